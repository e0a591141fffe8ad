/*
 * Reports whether the device has a connected network by asking the system ConnectivityManager
 * through the held activity.
 */
package com.gartevel.namnamqb.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetConn {
    private Activity activity;
    
    public NetConn(Activity activity) {
        this.activity = activity;
    }
    
    /** Consulta al ConnectivityManager si hay una red activa y conectada */
    public boolean hayNet() {
        NetworkInfo ninfo = ((ConnectivityManager) activity.getBaseContext().getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        
        // getActiveNetworkInfo returns null when there is no default network, so that case yields
        // false.
        return (ninfo != null && ninfo.isConnected());
    }
}
