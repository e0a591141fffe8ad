/*
 * Robolectric tests that walk the app from the main screen into category lists, a recipe's detail,
 * favorites and the video player, checking what each screen shows. Each step taps a view, reads
 * the intent the current screen started, and builds that screen with Pruebas.siguiente.
 * Pruebas.idle runs the main looper after each step so posted layout and click work take effect
 * before anything is asserted. The helpers chain together: abrirCategoria opens a list from a new
 * main screen, and abrirReceta taps a row of any list, with fila used to make sure that row is
 * bound.
 */
package com.gartevel.namnamqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevel.namnamqb.util.Pref;
import com.gartevel.namnamqb.vista.MainActivity;
import com.gartevel.namnamqb.vista.recetas.BaseRecetasActivity;
import com.gartevel.namnamqb.vista.recetas.RecetaActivity;
import com.gartevel.namnamqb.vista.recetas.VideoYoutubeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RecetasTest {
    /**
     * The item view type the tests expect on banner rows; recipe rows are expected to report 0.
     */
    private static final int BANNER = 1;

    private static RecyclerView.ViewHolder fila(RecyclerView lista, int posicion) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the list
        // is scrolled there first and the looper is run so the layout pass happens.
        lista.scrollToPosition(posicion);
        Pruebas.idle();
        return lista.findViewHolderForAdapterPosition(posicion);
    }

    private static String titulo(RecyclerView lista, int posicion, int idTitulo) {
        return ((TextView) fila(lista, posicion).itemView.findViewById(idTitulo)).getText().toString();
    }

    /** Taps the picture of a category on the recipes tab and returns the list it opens. */
    private static BaseRecetasActivity abrirCategoria(int posicion) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Pruebas.idle();
        RecyclerView categorias = main.findViewById(R.id.rvMain);
        // getChildAt counts laid-out children, so it matches the adapter position only while the
        // new list still sits at its top.
        categorias.getChildAt(posicion).findViewById(R.id.ivLogo).performClick();
        return Pruebas.siguiente(main, BaseRecetasActivity.class);
    }

    private static RecetaActivity abrirReceta(Activity lista, RecyclerView filas, int posicion) {
        fila(filas, posicion).itemView.performClick();
        return Pruebas.siguiente(lista, RecetaActivity.class);
    }

    @Test
    public void categoriasAbrenSusListasConBannersCadaSeisPosiciones() throws Exception {
        BaseRecetasActivity dulces = abrirCategoria(0);
        assertEquals("dulces_", dulces.getIntent().getStringExtra("key_tipo_recetas"));
        RecyclerView lista = dulces.findViewById(R.id.recyclerViewRecetas);
        RecyclerView.Adapter<?> adapter = lista.getAdapter();
        // 14 recipes plus one banner at each position where i % 6 == 0, which in 17 rows is 0, 6
        // and 12, so 3 banners.
        assertEquals(14 + 3, adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            assertEquals("posición " + i, i % 6 == 0 ? BANNER : 0, adapter.getItemViewType(i));
        }
        assertEquals("Brownie", titulo(lista, 1, R.id.txtTituloRecetas));
        ImageView foto = fila(lista, 1).itemView.findViewById(R.id.img);
        // The photo arrives from another thread; esperar polls for at most about two seconds and
        // returns quietly on timeout, so the next line is what fails if the photo never shows up.
        Pruebas.esperar(() -> foto.getDrawable() != null);
        assertTrue(foto.getDrawable() != null);
        // Position 16 is the last of 17 rows, so this checks that the last recipe comes after the
        // banners.
        assertEquals("Tarta de dulce de leche y nueces tostadas", titulo(lista, 16, R.id.txtTituloRecetas));

        RecyclerView salados = abrirCategoria(1).findViewById(R.id.recyclerViewRecetas);
        // 13 recipes plus banners at 0, 6 and 12 give 16 rows.
        assertEquals(13 + 3, salados.getAdapter().getItemCount());
        assertEquals("Macarrones con queso", titulo(salados, 1, R.id.txtTituloRecetas));
    }

    @Test
    public void recetaMuestraSusTextosEnLaFuenteYElTamanioGuardados() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Both preferences are written with commit, which is synchronous, before the recipe screen
        // is built, so it finds them when it is created.
        app.getSharedPreferences(Pref.PREFERENCIAS_TAMANIO_FUENTE, Context.MODE_PRIVATE).edit()
                .putInt(Pref.TAMANIO_FUENTE_CONFIG, 30).commit();
        app.getSharedPreferences(Pref.PREFERENCIAS_TIPO_FUENTE, Context.MODE_PRIVATE).edit()
                .putInt(Pref.TIPO_FUENTE_CONFIG, 2).commit();
        BaseRecetasActivity dulces = abrirCategoria(0);
        // Position 0 is a banner, so position 2 is the second recipe, which matches the dulces_2
        // image checked below.
        RecetaActivity receta = abrirReceta(dulces, dulces.findViewById(R.id.recyclerViewRecetas), 2);

        TextView titulo = receta.findViewById(R.id.txtTituloReceta);
        assertEquals("Bizcocho de avena y chocolate", titulo.getText());
        assertEquals("50 min", ((TextView) receta.findViewById(R.id.txtTiempoReceta)).getText());
        assertEquals("8 personas", ((TextView) receta.findViewById(R.id.txtPersonasReceta)).getText());
        assertTrue(((TextView) receta.findViewById(R.id.txtIngredientesReceta)).getText().toString().startsWith("150 g de copos de avena"));
        assertTrue(((TextView) receta.findViewById(R.id.txtPasosReceta)).getText().toString().startsWith("1. Tritura la avena."));
        assertEquals(R.drawable.dulces_2, shadowOf(((ImageView) receta.findViewById(R.id.imgReceta)).getDrawable()).getCreatedFromResId());
        // The stored size 30 is in sp, so it is turned into pixels with the screen's metrics to
        // compare against getTextSize.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, receta.getResources().getDisplayMetrics());
        assertEquals(px, titulo.getTextSize(), 0.01);
        assertSame(Typeface.SERIF, titulo.getTypeface());
    }

    @Test
    public void favoritosSeMarcanSeAbrenSeQuitanYSeVacian() {
        ActivityController<MainActivity> controlador = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controlador.get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        Pruebas.idle();
        RecyclerView favoritos = main.findViewById(R.id.rvFavoritos);
        assertEquals(0, favoritos.getAdapter().getItemCount());

        BaseRecetasActivity dulces = abrirCategoria(0);
        RecetaActivity receta = abrirReceta(dulces, dulces.findViewById(R.id.recyclerViewRecetas), 1);
        TextView boton = receta.findViewById(R.id.btnFavorito);
        assertEquals("Añadir a favoritos", boton.getText());
        boton.performClick();
        assertEquals("Quitar de favoritos", boton.getText());
        // The favorites list only shows the change after the main screen is paused and resumed, so
        // each change is followed by this cycle.
        controlador.pause().resume();
        Pruebas.idle();
        // 2 rows: a banner at position 0 and the newly added recipe at position 1.
        assertEquals(2, favoritos.getAdapter().getItemCount());
        assertEquals(BANNER, favoritos.getAdapter().getItemViewType(0));
        assertEquals("Brownie", titulo(favoritos, 1, R.id.txtTituloRecetasFavoritos));

        // Opening from the favorites list must land on the same recipe, already marked as a
        // favorite.
        RecetaActivity otraVez = abrirReceta(main, favoritos, 1);
        assertEquals("Brownie", ((TextView) otraVez.findViewById(R.id.txtTituloReceta)).getText());
        TextView quitar = otraVez.findViewById(R.id.btnFavorito);
        assertEquals("Quitar de favoritos", quitar.getText());
        quitar.performClick();
        assertEquals("Añadir a favoritos", quitar.getText());
        controlador.pause().resume();
        Pruebas.idle();
        assertEquals(0, favoritos.getAdapter().getItemCount());

        // The button now reads "Añadir a favoritos", so this tap adds the recipe back and gives
        // the menu action below something to clear.
        quitar.performClick();
        controlador.pause().resume();
        Pruebas.idle();
        assertEquals(2, favoritos.getAdapter().getItemCount());
        shadowOf(main).clickMenuItem(R.id.action_eliminar_notas);
        // The menu item asks for confirmation; only the positive button empties the list, and here
        // the count drops without a pause and resume.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Pruebas.idle();
        assertEquals(0, favoritos.getAdapter().getItemCount());
    }

    @Test
    public void botonDeVideoAbreElReproductorConElVideoDeLaReceta() {
        BaseRecetasActivity salados = abrirCategoria(1);
        RecetaActivity receta = abrirReceta(salados, salados.findViewById(R.id.recyclerViewRecetas), 1);
        receta.findViewById(R.id.btnVideo).performClick();
        VideoYoutubeActivity video = Pruebas.siguiente(receta, VideoYoutubeActivity.class);
        // The player's WebView is expected as the first child of the content view.
        WebView webView = (WebView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/jSS8RXm99VQ", shadowOf(webView).getLastLoadedUrl());
    }
}
