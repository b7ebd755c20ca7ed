package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (the ad service is not rebuilt here). Named as the app
 * calls it: a() is "loaded", b() is "closed". Each does nothing until the app overrides it.
 */
public class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
