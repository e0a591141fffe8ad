/*
 * Stand-in for the mobile ads SDK, which no package registry reachable here serves: the banner
 * size that the app asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
