/*
 * Fixed string identifiers whose values equal their own constant names. Five name app actions and
 * three name external channels.
 */
package com.gartevel.namnamqb.util;

public class ConstFirebaseAnalytics {

    public static final String VALORAR_APP = "VALORAR_APP";
    public static final String COMPARTIR_APP = "COMPARTIR_APP";
    public static final String ELIMINAR_LISTA_FAVORITOS = "ELIMINAR_LISTA_FAVORITOS";
    public static final String AJUSTES_APP = "AJUSTES_APP";
    public static final String INFO_APP = "INFO_APP";

    public static final String FACEBOOK = "FACEBOOK";
    public static final String INSTAGRAM = "INSTAGRAM";
    public static final String CANAL_YOUTUBE = "CANAL_YOUTUBE";
}
