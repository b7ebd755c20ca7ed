package best.empty.folder.cleaner.buddies.stdios;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class HomeAdListener extends AdListener {

    final Best_HomeActivity activity;

    HomeAdListener(Best_HomeActivity besthomeactivity) {
        activity = besthomeactivity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    /**
     * onAdClosed() opens the exit screen and finishes the home activity. onAdLoaded() and load
     * failures do nothing.
     */
    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity.getApplicationContext(), Best_ExitActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
