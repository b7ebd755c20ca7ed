/*
 * Click handler on the exit screen that starts Best_HomeActivity and then finishes the exit
 * activity, so pressing back from home does not return to it.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.content.Intent;
import android.view.View;

class ExitButtonListener implements android.view.View.OnClickListener {
    final Best_ExitActivity activity;

    ExitButtonListener(Best_ExitActivity bestexitactivity) {
        activity = bestexitactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), Best_HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
