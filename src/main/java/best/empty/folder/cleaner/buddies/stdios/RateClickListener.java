/*
 * A tap opens the store page of the activity's own package through openStorePage, so the same
 * market-then-web fallback applies here.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.view.View;

class RateClickListener implements android.view.View.OnClickListener {
    final Best_ExitActivity activity;

    RateClickListener(Best_ExitActivity bestexitactivity) {
        activity = bestexitactivity;
    }

    @Override
    public void onClick(View view) {
        RecomodedItemClickListener.openStorePage(activity, activity.getPackageName());
    }
}
