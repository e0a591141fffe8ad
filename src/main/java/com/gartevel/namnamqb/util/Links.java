/*
 * Contact email and three web addresses. Act.enviarCorreo builds its mailto URI from EMAIL.
 */
package com.gartevel.namnamqb.util;

public class Links {
    public static final String EMAIL = "contacto@recetas.example";

    public static final String FACEBOOK = "https://facebook.recetas.example/pagina";
    public static final String INSTAGRAM = "https://instagram.recetas.example/pagina/";
    public static final String YOUTUBE = "https://youtube.recetas.example/channel/CANAL_ID";
}
