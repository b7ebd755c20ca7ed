/*
 * Sends a tap on Yes to the activity's onBackPressed, so any change to what Back does on the exit
 * screen changes this button as well.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.view.View;

class YesClickListener implements android.view.View.OnClickListener {
    final Best_ExitActivity activity;

    YesClickListener(Best_ExitActivity bestexitactivity) {
        activity = bestexitactivity;
    }

    @Override
    public void onClick(View view) {
        // Yes ends the app just as Back does on this screen.
        activity.onBackPressed();
    }
}
