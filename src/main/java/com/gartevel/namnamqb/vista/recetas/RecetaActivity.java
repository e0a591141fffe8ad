/*
 * Reads the recipe, its type and its number from the launching intent. init then looks up that
 * pair in the favourites table to set the flag and the button text, before the recipe is drawn and
 * the saved font applied. A favourite is matched by type and number together, and cambiarFavorita
 * inserts or deletes by that pair and then flips the flag. The favourites database opened in init
 * stays open until onDestroy closes it.
 */
package com.gartevel.namnamqb.vista.recetas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevel.namnamqb.R;
import com.gartevel.namnamqb.dbfavoritos.DataBaseFavoritos;
import com.gartevel.namnamqb.modelo.Receta;
import com.gartevel.namnamqb.modelo.RecetaFavorita;
import com.gartevel.namnamqb.util.Act;
import com.gartevel.namnamqb.util.FontStyle;
import com.gartevel.namnamqb.util.Mensaje;
import com.gartevel.namnamqb.util.Pref;

/**
 * Shows one recipe in the font and size saved in AjustesActivity, marks or unmarks it as a
 * favourite under its type and number, and opens its video.
 */
public class RecetaActivity extends AppCompatActivity {
    private Receta receta;
    private String tipoReceta;
    private int nrReceta;
    private boolean esFavorita;
    private Button btnFavorito;
    private DataBaseFavoritos dataBaseFavoritos;
    private Act act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receta);

        // Claves con las que Act.lanzaActRecetaExtra guarda los extras
        Intent intent = getIntent();
        receta = (Receta) intent.getSerializableExtra("receta");
        tipoReceta = intent.getStringExtra("tipoReceta");
        // Without the extra the number is 0, and the favourite lookup then compares against 0.
        nrReceta = intent.getIntExtra("nrReceta", 0);

        // init must come first, because it creates act, dataBaseFavoritos and btnFavorito, which
        // the listeners below and cambiarFavorita use.
        init();
        mostrarReceta();
        aplicarFuente();

        btnFavorito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cambiarFavorita();
            }
        });
        findViewById(R.id.btnVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the video id is passed on; Act builds the intent for VideoYoutubeActivity.
                act.lanzaActVideoYoutube(VideoYoutubeActivity.class, receta.getVideoID());
            }
        });
    } /** onCreate */

    private void init() {
        act = new Act(this);
        dataBaseFavoritos = new DataBaseFavoritos(this);
        btnFavorito = findViewById(R.id.btnFavorito);
        // Scans the stored favourites, whose list holds RecetaFavorita objects, hence the cast. A
        // match needs both fields: type "dulces_" with number 1 does not match "salados_" with
        // number 1. The loop does not stop at a match, so duplicate rows only set the same flag
        // again.
        for (Object favorita : dataBaseFavoritos.getCursorFavoritos()) {
            RecetaFavorita recetaFavorita = (RecetaFavorita) favorita;
            if (recetaFavorita.getTipoRecetaDB().equals(tipoReceta) && recetaFavorita.getNrRecetaDB() == nrReceta) {
                esFavorita = true;
            }
        }
        btnFavorito.setText(esFavorita ? R.string.quitar_favorita : R.string.marcar_favorita);
    } /** init */

    private void mostrarReceta() {
        // Besides the title, the image is found by name: getIdentifier turns the drawable name
        // from getImagen into a resource id, or 0 when no drawable has that name.
        setTitle(receta.getTitulo());
        ((ImageView) findViewById(R.id.imgReceta)).setImageResource(
                getResources().getIdentifier(receta.getImagen(), "drawable", getPackageName()));
        ((TextView) findViewById(R.id.txtTituloReceta)).setText(receta.getTitulo());
        ((TextView) findViewById(R.id.txtTiempoReceta)).setText(receta.getTiempo());
        ((TextView) findViewById(R.id.txtPersonasReceta)).setText(receta.getNrPers());
        ((TextView) findViewById(R.id.txtIngredientesReceta)).setText(receta.getTextoIngredientes());
        ((TextView) findViewById(R.id.txtPasosReceta)).setText(receta.getTextoReceta());
    } /** mostrarReceta */

    /** Aplica el tipo y el tamaño de fuente guardados en los ajustes */
    private void aplicarFuente() {
        FontStyle fontStyle = new FontStyle(this);
        // Type and size are kept in two separate preference files, the same ones AjustesActivity
        // writes.
        SharedPreferences sPrefTipoFuente = getSharedPreferences(Pref.PREFERENCIAS_TIPO_FUENTE, MODE_PRIVATE);
        SharedPreferences sPrefTamanioFuente = getSharedPreferences(Pref.PREFERENCIAS_TAMANIO_FUENTE, MODE_PRIVATE);
        fontStyle.setTextFONT(Pref.getTextFont(sPrefTipoFuente));
        int tamanioFuente = Pref.getTextSize(sPrefTamanioFuente);
        // A negative size leaves the layout's own text sizes. Any value from 0 up is handed to
        // FontStyle for the views under the content root.
        if (tamanioFuente >= 0) {
            fontStyle.replaceFontsSize(findViewById(android.R.id.content), tamanioFuente);
        }
    } /** aplicarFuente */

    private void cambiarFavorita() {
        if (esFavorita) {
            // Deletes by type and number, so every stored copy of this recipe goes, as
            // DataBaseFavoritosTest checks with duplicates.
            dataBaseFavoritos.borrarRecetaFavorita(tipoReceta, nrReceta);
            Mensaje.durCorta(this, "Receta quitada de favoritos");
        } else {
            // Stores the recipe's fields next to its type and number, not just a reference to it.
            dataBaseFavoritos.insertarRecetaFavoritos(receta.getImagen(), tipoReceta, nrReceta, receta.getTitulo(),
                    receta.getTextoIngredientes(), receta.getTextoReceta(), receta.getTiempo(), receta.getNrPers(),
                    receta.getVideoID());
            Mensaje.durCorta(this, "Receta añadida a favoritos");
        }
        // The flag and the label change after the database call, so the next tap performs the
        // opposite action.
        esFavorita = !esFavorita;
        btnFavorito.setText(esFavorita ? R.string.quitar_favorita : R.string.marcar_favorita);
    } /** cambiarFavorita */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the connection opened in init. It is kept open for the activity's whole life so
        // the favourite can be toggled repeatedly.
        dataBaseFavoritos.cerrar();
    } /** onDestroy */
}
