package com.gartevel.namnamqb.util;

import android.content.SharedPreferences;

public class Pref {

    public static final String TAMANIO_FUENTE_CONFIG = "tamanioFuenteKey";
    public static final String PREFERENCIAS_TAMANIO_FUENTE = "tamanio_fuente_prefs";

    public static final String TIPO_FUENTE_CONFIG = "tipoFuenteKey";
    public static final String PREFERENCIAS_TIPO_FUENTE = "tipo_fuente_prefs";

    public static final String COLOR_FUENTE_CONFIG = "colorFuenteKey";
    public static final String PREFERENCIAS_COLOR_FUENTE = "color_fuente_prefs";

    /** Devuelve el tamaño de texto guardado como preferencia
     */
    public static int getTextSize(SharedPreferences sPrefTamanioFuente) {
        // Returns -1 when unset, so callers must treat negatives as no saved size.
        return sPrefTamanioFuente.getInt(Pref.TAMANIO_FUENTE_CONFIG, -1);
    }

    /** Devuelve el tipo de fuente de la receta guardado como preferencia
     */
    public static int getTextFont(SharedPreferences sPrefTipoFuente) {
        // Default 0 matches setTextFONT case 0, Typeface.DEFAULT.
        return sPrefTipoFuente.getInt(Pref.TIPO_FUENTE_CONFIG, 0);
    }

    /** Devuelve el color de texto guardado como preferencia
     */
    public static int getTextColor(SharedPreferences sPrefColorFuente) {
        // Default 0 is stored as an int; as an ARGB value it would be transparent black.
        return sPrefColorFuente.getInt(Pref.COLOR_FUENTE_CONFIG, 0);
    }
}
