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
        // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE. Any other button, such
        // as neutral (-3), is ignored.
        switch(i)
        {
            default:
                return;

            case -1:
                activity.checkPermissions();
                return;

            case -2:
                System.gc();
                activity.finish();
                break;
        }
    }
}
