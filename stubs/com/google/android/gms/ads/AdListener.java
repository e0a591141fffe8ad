/*
 * Stand-in for the mobile ads SDK, which no package registry reachable here serves: what an
 * AdView tells about each load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
