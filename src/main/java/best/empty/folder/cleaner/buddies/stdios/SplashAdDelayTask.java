/*
 * Delayed fallback after the splash interstitial fails to load. If adReady is still set, it clears
 * the flag, opens Best_HomeActivity and finishes the splash.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.content.Intent;

class SplashAdDelayTask
        implements Runnable {

    final SplashAdListener splashListener;

    SplashAdDelayTask(SplashAdListener splashlistener) {
        splashListener = splashlistener;
    }

    @Override
    public void run()
    {
        if(splashListener.splashActivity.adReady)
        {
            Intent intent = new Intent(splashListener.splashActivity,
                    Best_HomeActivity.class);
            // The flag is cleared before navigating, so only the first of this task, onAdClosed or
            // the timeout opens home; any later one finds it false.
            splashListener.splashActivity.adReady = false;
            splashListener.splashActivity.startActivity(intent);
            splashListener.splashActivity.finish();
        }
    }
}
