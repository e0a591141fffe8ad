/*
 * Stand-in for the mobile ads SDK, which no package registry reachable here serves: the request
 * that AdView.loadAd takes.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
