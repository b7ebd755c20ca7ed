/*
 * Ad listener for the splash interstitial that decides when the splash moves on to
 * Best_HomeActivity. The ad is shown only once it is loaded and adReady is still true. A load
 * failure schedules a fallback after 3000 ms. Closing the ad navigates at once.
 */
package best.empty.folder.cleaner.buddies.stdios;

import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {

    final SplashActivity splashActivity;

    SplashAdListener(SplashActivity splashactivity) {
        splashActivity = splashactivity;
    }

    @Override
    public void onAdLoaded()
    {
        // Both isLoaded() and adReady must hold before show() is called.
        if(splashActivity.interstitialAd.isLoaded() && splashActivity.adReady)
        {
            splashActivity.interstitialAd.show();
        }
    }

    /**
     * The new Handler is bound to the looper of the thread that calls this, so SplashAdDelayTask
     * runs on that thread about 3000 ms later.
     */
    @Override
    public void onAdFailedToLoad(int i)
    {
        (new Handler()).postDelayed(new SplashAdDelayTask(this), 3000L);
    }

    @Override
    public void onAdClosed()
    {
        // The same adReady guard as the delay and timeout tasks, so home is opened at most once.
        if(splashActivity.adReady)
        {
            Intent intent = new Intent(splashActivity, Best_HomeActivity.class);
            splashActivity.adReady = false;
            splashActivity.startActivity(intent);
            splashActivity.finish();
        }
    }
}
