package com.gartevel.namnamqb.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gartevel.namnamqb.R;

public class ValoraComparte {
    private final Context context;

    public ValoraComparte(Context context) {
        this.context = context;
    }

    /** Comparte el enlace de la app en la tienda */
    public void comparteApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.compartir_texto)
                + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.compartir_app)));
    }

    /** Abre la página de la app en la tienda para valorarla */
    public void valoraApp() {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
