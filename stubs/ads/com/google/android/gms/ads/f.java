package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request builder (the ad service is not rebuilt here): a() gives
 * the request, which carries nothing.
 */
public class f {
    public f a() {
        return this;
    }
}
