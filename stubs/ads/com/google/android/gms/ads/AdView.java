package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner (the ad service is not rebuilt here): a plain empty view
 * that layouts inflate; a(request) loads nothing, as there is no ad network.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(f request) {
    }
}
