/*
 * Wraps a Context to build Intents and start other screens with them. Most methods target an
 * explicit activity class, some adding the NEW_TASK flag, caller-chosen flags or extras. Two
 * methods instead open a URL in a browser or an email-app chooser. The public key constants let
 * receiving activities read back the extras put here.
 */
package com.gartevel.namnamqb.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gartevel.namnamqb.modelo.Receta;

public class Act {
    /**
     * Every Intent is built from this context and started through it, so it must outlive the calls
     * made on this object.
     */
    private final Context context;

    /**
     * Extra keys that receiving activities must use with the matching getter, for example
     * getIntExtra for NR_EXTRA.
     */
    public static final String TIPO_RECETA_EXTRA = "tipoRecetaExtra";
    public static final String NR_EXTRA = "nrExtra";
    public static final String YOUTUBE_ID_VIDEO_EXTRA = "videoRecetaExtra";

    public Act(Context context) {
        this.context = context;
    }

    /** Lanza actividad */
    public void lanzaAct(Class<?> actClass){
        Intent intent = new Intent(context, actClass);
        // NEW_TASK lets startActivity succeed when the context is not an Activity, such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    /** Lanza actividad del reproductor de youtube */
    public void lanzaActVideoYoutube(Class<?> actClass, String idVideo){
        Intent intent = new Intent(context, actClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(YOUTUBE_ID_VIDEO_EXTRA, idVideo);
        context.startActivity(intent);
    }
    
    /** Lanza actividad con número y tipo de receta como extras */
    public void lanzaActIntExtra(Class<?> actClass, int nr, String tipoReceta){
        Intent intent = new Intent(context, actClass);
        intent.putExtra(NR_EXTRA, nr);
        intent.putExtra(TIPO_RECETA_EXTRA, tipoReceta);
        context.startActivity(intent);
    }
    
    /** Lanza actividad con receta como extra */
    public void lanzaActRecetaExtra(Class<?> actClass, Receta receta, String key, int nr){
        Intent intent = new Intent(context, actClass);
        // These extras use literal keys, not the constants above, so receivers must read "receta",
        // "tipoReceta" and "nrReceta". Receta must be Serializable or Parcelable for this putExtra
        // overload to compile.
        intent.putExtra("receta", receta);
        intent.putExtra("tipoReceta", key);
        intent.putExtra("nrReceta", nr);
        context.startActivity(intent);
    }

    /** Lanza act con la combinación de dos flags */
    public void lanzaActFlags(Class<?> actClass, int flag, int extra) {
        Intent intent = new Intent(context, actClass);
        // Bitwise OR merges both flags, e.g. CLEAR_TOP | NEW_TASK. setFlags replaces any flags the
        // Intent already had.
        intent.setFlags(flag | extra);
        context.startActivity(intent);
    }
    
    /** Lanza actividad */
    public void lanzaActB(Class<?> actClass, String key, String categoria){
        Intent intent = new Intent(context, actClass);
        intent.putExtra(key, categoria);
        context.startActivity(intent);
    }
    
    /** Lanza actividad para abrir un link en el navegador */
    public void lanzaWeb(String webURL) {
        // Uri.parse does not validate the text. If no installed app handles ACTION_VIEW for it,
        // startActivity throws ActivityNotFoundException.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(webURL));
        context.startActivity(i);
    }

    /** Envía un email a la cuenta de contacto */
    public void enviarCorreo() {
        // SENDTO with a mailto URI limits the chooser to email apps, with the contact address
        // prefilled as recipient.
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO,
        Uri.fromParts("mailto", Links.EMAIL, null));
        context.startActivity(Intent.createChooser(emailIntent, "Enviar correo"));
    }
}
