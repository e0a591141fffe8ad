/*
 * Stand-in for the mobile ads SDK, which no package registry reachable here serves. There is no ad
 * server behind it: it only lets the app's banner code run.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Nothing to set up: there is no ad service to reach. */
    public static void initialize(Context context, String applicationId) {
    }
}
