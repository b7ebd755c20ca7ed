package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service's interstitial (the ad service is not rebuilt here). There is no ad
 * network, so every load fails: the listener set by then hears onAdFailedToLoad through the main
 * thread's queue, d() (is loaded) stays false and g() (show) shows nothing.
 */
public class i {
    static final int ERROR_CODE_NETWORK_ERROR = 2;
    private AdListener listener;

    public i(Context context) {
    }

    public void a(String unitId) {
    }

    public void a(AdListener adListener) {
        listener = adListener;
    }

    public void a(f request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public boolean d() {
        return false;
    }

    public void g() {
    }
}
