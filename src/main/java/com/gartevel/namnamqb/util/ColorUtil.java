package com.gartevel.namnamqb.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ColorUtil {

    /**
    * Obtiene un color identificado por su id
    *
    * @param context del cual se busca el color
    * @param color id del color
    */
    public static int getColor(Context context, int color) {
        // The argument is a color resource id, not a color value; the result is a packed ARGB int.
        return ContextCompat.getColor(context, color);
    }
}
