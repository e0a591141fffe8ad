/*
 * Stand-in for the analytics SDK: the one version that the registry serves is built on AndroidX,
 * which collides with this app's support library. It writes each event to the log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    /** Sessions are not tracked here, so there is nothing to set. */
    public void setMinimumSessionDuration(long milliseconds) {
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "Evento: " + name + (params == null ? "" : " " + params));
    }
}
