/*
 * Tests the shopping-list notes through MainActivity's third tab, EditorNotasActivity and
 * NotesProvider. Notes are set up and counted directly through the content resolver. The UI tests
 * build the editor from the intent the tab requested, save, and hand the editor's result back to
 * MainActivity. NotasVigiladas stands in for the provider to capture the cursors the tab opens.
 * Other tests cover the editor's cancel and delete paths, the row format, and the provider's
 * single-note URIs and query arguments.
 */
package com.gartevel.namnamqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gartevel.namnamqb.dbnotas.NotesCursorAdapter;
import com.gartevel.namnamqb.dbnotas.NotesDBOpenHelper;
import com.gartevel.namnamqb.dbnotas.NotesProvider;
import com.gartevel.namnamqb.vista.MainActivity;
import com.gartevel.namnamqb.vista.notas.EditorNotasActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotasTest {
    /**
     * The application's resolver reaches NotesProvider, so notas() and nota() see the same table
     * as the screens do.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private MainActivity main;
    private ListView lista;

    private void abrirListaCompra() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        Pruebas.idle();
        lista = main.findViewById(R.id.listaNotas);
    }

    /** Opens the editor that the shopping-list tab has just started, types and saves. */
    private EditorNotasActivity escribir(String titulo, String texto) {
        // The tab starts the editor for a result. The recorded request supplies both the intent to
        // build the editor from and the one to answer.
        ShadowActivity.IntentForResult pedido = shadowOf(main).getNextStartedActivityForResult();
        EditorNotasActivity editor = Robolectric.buildActivity(EditorNotasActivity.class, pedido.intent).setup().get();
        ((TextView) editor.findViewById(R.id.txtEntradaTitulo)).setText(titulo);
        ((TextView) editor.findViewById(R.id.txtEntradaTexto)).setText(texto);
        editor.findViewById(R.id.btnGuardarNota).performClick();
        // Robolectric does not pass results between activities on its own, so the editor's result
        // code is handed to main by hand, as a device would deliver it.
        shadowOf(main).receiveResult(pedido.intent, shadowOf(editor).getResultCode(), null);
        return editor;
    }

    private int notas() {
        // With no projection or selection this counts every stored note, and try-with-resources
        // closes the cursor.
        try (Cursor cursor = resolver.query(NotesProvider.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private Uri nota(String titulo, String texto) {
        ContentValues valores = new ContentValues();
        valores.put(NotesDBOpenHelper.NOTE_TITLE, titulo);
        valores.put(NotesDBOpenHelper.NOTE_TEXT, texto);
        // insert returns the new note's own URI, which later tests use to reach that note alone.
        return resolver.insert(NotesProvider.CONTENT_URI, valores);
    }

    @Test
    public void notaSeGuardaSeListaSeCambiaYSeBorraAlVaciarla() throws Exception {
        abrirListaCompra();
        View vacia = main.findViewById(R.id.layoutNoHayListaCompra);
        // With no notes, the empty-list block is visible.
        assertEquals(View.VISIBLE, vacia.getVisibility());

        main.findViewById(R.id.fabAddNote).performClick();
        escribir("Súper", "Leche y pan");
        // The adapter size (getCount) and the laid-out rows (getChildCount) are checked
        // separately, because a row must exist on screen before its title can be read.
        Pruebas.esperar(() -> lista.getCount() == 1);
        assertEquals(View.GONE, vacia.getVisibility());
        Pruebas.esperar(() -> lista.getChildCount() == 1);
        assertEquals("Súper", ((TextView) lista.getChildAt(0).findViewById(R.id.txtTitle)).getText());

        // Tapping the row reopens that note, and saving changed text updates it. notas() stays at
        // 1 instead of gaining a second note.
        lista.performItemClick(lista.getChildAt(0), 0, lista.getItemIdAtPosition(0));
        escribir("Súper", "Leche, pan y huevos");
        Pruebas.esperar(() -> "Leche, pan y huevos".equals(
                ((TextView) lista.getChildAt(0).findViewById(R.id.txtTexto)).getText().toString()));
        assertEquals(1, notas());

        lista.performItemClick(lista.getChildAt(0), 0, lista.getItemIdAtPosition(0));
        // Saving with the text emptied deletes the note even though the title "Súper" is kept, and
        // the "Nota eliminada" toast follows.
        escribir("Súper", "");
        assertEquals(0, notas());
        assertEquals("Nota eliminada", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void borrarTodasLasNotasVaciaLaListaYMuestraElBloqueVacio() throws Exception {
        nota("Súper", "Leche");
        // A note with an empty title still counts, so two notes hide the empty block.
        nota("", "Fruta");
        abrirListaCompra();
        Pruebas.esperar(() -> lista.getCount() == 2);
        assertEquals(View.GONE, main.findViewById(R.id.layoutNoHayListaCompra).getVisibility());

        shadowOf(main).clickMenuItem(R.id.action_eliminar_notas);
        // Only the dialog's positive button deletes; the test presses it directly.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Pruebas.esperar(() -> lista.getCount() == 0);
        assertEquals(0, notas());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutNoHayListaCompra).getVisibility());
    }

    /** Keeps each cursor asked for with a list of columns, as the tab's check of stored notes does. */
    public static class NotasVigiladas extends NotesProvider {
        final List<Cursor> cursores = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            // Cursors are kept exactly as returned, so isClosed later shows whether the caller
            // closed them.
            if (projection != null) cursores.add(cursor);
            return cursor;
        }
    }

    @Test
    public void comprobarNotasGuardadasCierraSuCursor() throws Exception {
        // setupContentProvider registers NotasVigiladas under NotesProvider's authority, so the
        // tab's queries reach this subclass.
        NotasVigiladas proveedor = Robolectric.setupContentProvider(NotasVigiladas.class, NotesProvider.CONTENT_URI.getAuthority());
        abrirListaCompra();
        // Opening the tab makes exactly two queries with columns, and both cursors must be closed
        // by then.
        assertEquals(2, proveedor.cursores.size());
        for (Cursor cursor : proveedor.cursores) assertTrue(cursor.isClosed());
    }

    @Test
    public void editorDescartaNotasNuevasCortasDejaLasSinCambiosYBorraDesdeSuMenu() {
        EditorNotasActivity nueva = Robolectric.buildActivity(EditorNotasActivity.class).setup().get();
        ((TextView) nueva.findViewById(R.id.txtEntradaTexto)).setText(" a ");
        // A new note whose text is " a " is discarded: the result is CANCELED, the editor
        // finishes, and no row is stored.
        nueva.findViewById(R.id.btnGuardarNota).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(nueva).getResultCode());
        assertTrue(nueva.isFinishing());
        assertEquals(0, notas());

        Uri uri = nota("Súper", "Leche");
        // The "Note" extra carries the note's URI. Saving it unchanged also returns CANCELED and
        // finishes.
        Intent editar = new Intent().putExtra("Note", uri);
        EditorNotasActivity igual = Robolectric.buildActivity(EditorNotasActivity.class, editar).setup().get();
        igual.findViewById(R.id.btnGuardarNota).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(igual).getResultCode());
        assertTrue(igual.isFinishing());

        EditorNotasActivity borrar = Robolectric.buildActivity(EditorNotasActivity.class, editar).setup().get();
        // Deleting from the editor's own menu returns RESULT_OK and leaves 0 notes.
        shadowOf(borrar).clickMenuItem(R.id.action_delete_note);
        assertEquals(Activity.RESULT_OK, shadowOf(borrar).getResultCode());
        assertEquals(0, notas());
    }

    @Test
    public void listaMuestraLaFechaSinSegundosYOcultaElTituloVacio() {
        nota("", "Fruta");
        try (Cursor cursor = resolver.query(NotesProvider.CONTENT_URI, null, null, null, null)) {
            cursor.moveToFirst();
            // Drives the adapter directly, with no activity, using a cursor positioned on the only
            // row.
            NotesCursorAdapter adapter = new NotesCursorAdapter(RuntimeEnvironment.getApplication(), cursor, 0);
            View fila = adapter.getView(0, null, null);
            assertEquals(View.GONE, fila.findViewById(R.id.txtTitle).getVisibility());
            String fecha = ((TextView) fila.findViewById(R.id.txtDate)).getText().toString();
            // The date shows a four-digit year, two-digit month, day, hour and minute, and no
            // seconds field.
            assertTrue(fecha, fecha.matches("Creado: \\d{4}-\\d{2}-\\d{2} / \\d{2}:\\d{2}"));
        }
    }

    @Test
    public void direccionDeUnaNotaLeeCambiaYBorraSoloEsaNota() {
        nota("Súper", "Leche");
        Uri segunda = nota("Mercado", "Fruta");
        // Querying the note's own URI returns just that row, not the whole table.
        try (Cursor cursor = resolver.query(segunda, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Mercado", cursor.getString(cursor.getColumnIndex(NotesDBOpenHelper.NOTE_TITLE)));
        }

        ContentValues valores = new ContentValues();
        valores.put(NotesDBOpenHelper.NOTE_TEXT, "Peras");
        // update and delete on the single-note URI each affect exactly one row, so only the first
        // note, "Leche", remains.
        assertEquals(1, resolver.update(segunda, valores, null, null));
        assertEquals(1, resolver.delete(segunda, null, null));
        try (Cursor cursor = resolver.query(NotesProvider.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Leche", cursor.getString(cursor.getColumnIndex(NotesDBOpenHelper.NOTE_TEXT)));
        }
    }

    @Test
    public void consultaUsaSusArgumentosColumnasYOrden() {
        nota("Súper", "Leche");
        nota("Mercado", "Fruta");
        nota("Mercado", "Pescado");
        String[] columnas = {NotesDBOpenHelper.NOTE_TEXT};
        // Projection, selection, arguments and sort order all reach the database. The two
        // "Mercado" notes come back with only the text column, and DESC puts "Pescado" before
        // "Fruta".
        try (Cursor cursor = resolver.query(NotesProvider.CONTENT_URI, columnas,
                NotesDBOpenHelper.NOTE_TITLE + "=?", new String[]{"Mercado"}, NotesDBOpenHelper.NOTE_TEXT + " DESC")) {
            assertEquals(1, cursor.getColumnCount());
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Pescado", cursor.getString(0));
        }
    }
}
