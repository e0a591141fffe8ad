/*
 * Static helpers that build and immediately show a Toast. They differ only in short versus long
 * display duration.
 */
package com.gartevel.namnamqb.util;

import android.content.Context;
import android.widget.Toast;

public class Mensaje {
    
    /** Muestra un mensaje corto */
    public static void durCorta(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    
    /** Muestra un mensaje largo */
    public static void durLarga(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
