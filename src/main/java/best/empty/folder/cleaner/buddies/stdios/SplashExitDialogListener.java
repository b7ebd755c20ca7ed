/*
 * Click listener for a splash dialog. The positive button runs the activity's permission check
 * again, and the negative button closes the splash.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.content.DialogInterface;

class SplashExitDialogListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    SplashExitDialogListener(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Any other button, such as neutral, is ignored.
        switch(i)
        {
            default:
                return;

            case DialogInterface.BUTTON_POSITIVE:
                // Returning keeps the splash open while checkPermissions runs.
                activity.checkPermissions();
                return;

            case DialogInterface.BUTTON_NEGATIVE:
                // This only asks the runtime to collect garbage, which it may ignore, before the
                // splash finishes.
                System.gc();
                activity.finish();
                break;
        }
    }
}
