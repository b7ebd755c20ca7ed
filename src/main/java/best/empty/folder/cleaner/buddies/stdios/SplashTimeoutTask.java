/*
 * Timeout runnable for the splash. If adReady is still set, it clears it, opens Best_HomeActivity
 * and finishes the splash, in the same way as the ad paths.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.content.Intent;

class SplashTimeoutTask implements Runnable {

    final SplashActivity activity;
    SplashTimeoutTask(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void run()
    {
        if(activity.adReady)
        {
            Intent intent = new Intent(activity, Best_HomeActivity.class);
            activity.adReady = false;
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
