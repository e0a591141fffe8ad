/*
 * Stand-in for the mobile ads SDK, which no package registry reachable here serves. The ad
 * service is not rebuilt: there is no ad server, so the banner stays empty and every load answers
 * its listener that no ad was loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** The code the listener gets when no ad could be had. */
    private static final int SIN_ANUNCIO = 3;

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(SIN_ANUNCIO);
        }
    }
}
