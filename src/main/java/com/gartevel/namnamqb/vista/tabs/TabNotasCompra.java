/*
 * Shows the stored shopping notes in a list that a CursorLoader fills from NotesProvider, and
 * opens EditorNotasActivity to add or edit a note. Both editor launches use EDITOR_REQUEST_CODE.
 * When the editor returns OK, onActivityResult re-queries through restartLoader and hides the
 * empty-list placeholder. comprobarDatosDB runs when the view is created and on every resume, and
 * it only makes that placeholder visible when the provider returns no rows. The options menu adds
 * a confirmed delete-all action to the shared entries, each of which logs an analytics event
 * before sharing, rating, opening the info or settings screen, or opening a web page.
 */
package com.gartevel.namnamqb.vista.tabs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevel.namnamqb.R;
import com.gartevel.namnamqb.dbnotas.NotesCursorAdapter;
import com.gartevel.namnamqb.dbnotas.NotesDBOpenHelper;
import com.gartevel.namnamqb.dbnotas.NotesProvider;
import com.gartevel.namnamqb.util.Act;
import com.gartevel.namnamqb.util.ConstFirebaseAnalytics;
import com.gartevel.namnamqb.util.Mensaje;
import com.gartevel.namnamqb.util.ValoraComparte;
import com.gartevel.namnamqb.vista.menu.AjustesActivity;
import com.gartevel.namnamqb.vista.menu.InfoAppActivity;
import com.gartevel.namnamqb.vista.notas.EditorNotasActivity;

public class TabNotasCompra extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private ListView listaNotas;
    private View noHayListaCompra;
    private FloatingActionButton fabAddNote;
    private Button btnAddListaCompra;
    /**
     * Starts with no cursor. onLoadFinished swaps in the loader's cursor and onLoaderReset swaps
     * it back to null, so the list lets go of the loader's cursor once the loader is reset.
     */
    private CursorAdapter cursorAdapter; // para que muestre los datos en la listview
    /**
     * Used by both editor launches and checked in onActivityResult; a result with any other
     * request code is ignored.
     */
    private static final int EDITOR_REQUEST_CODE = 100; // un receptor de peticiones
    private ValoraComparte valComp;
    private Act act;
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true); // añadir Fragment Menu
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vistaGlobal = inflater.inflate(R.layout.fragment_lista_compra, container, false);
        // Must run first, because it creates cursorAdapter and finds the views that
        // comprobarDatosDB, restartLoader and the listeners below use.
        init(vistaGlobal);
        MobileAds.initialize(this.getContext(), "ca-app-pub-0000000000000000~0000000000");
        initAd(vistaGlobal);
        comprobarDatosDB();
        // Starts loader 0. Its cursor reaches the list later, through onLoadFinished.
        restartLoader();

        // Clique en la lista de notas
        listaNotas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getContext(), EditorNotasActivity.class);
                // CursorAdapter passes the row's _id column as id, so id 7 gives CONTENT_URI +
                // "/7", the URI of that single note.
                Uri uri = Uri.parse(NotesProvider.CONTENT_URI + "/" + id); // el id de la nota
                // editarNota starts the same editor without this extra.
                i.putExtra(NotesProvider.CONTENT_ITEM_TYPE, uri);
                startActivityForResult(i, EDITOR_REQUEST_CODE);
            }
        });

        fabAddNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editarNota();
            }
        });

        // The empty-list button and the floating button both call editarNota, so they behave the
        // same.
        btnAddListaCompra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editarNota();
            }
        });
        return vistaGlobal;
    }

    private void initAd(View vistaGlobal){
        // Anuncio principal
        AdView adViewTop = vistaGlobal.findViewById(R.id.adViewTop);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewTop.loadAd(adRequest);
    }

    private void init(View vistaGlobal) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Analytics does not count sessions shorter than 5000 ms, that is 5 seconds.
        firebaseAnalytics.setMinimumSessionDuration(5000);
        // Created with a null cursor and flags 0, so it shows nothing until swapCursor hands it
        // data.
        cursorAdapter = new NotesCursorAdapter(getContext(), null, 0);
        btnAddListaCompra = vistaGlobal.findViewById(R.id.btnAddListaCompra);
        fabAddNote = vistaGlobal.findViewById(R.id.fabAddNote);
        noHayListaCompra = vistaGlobal.findViewById(R.id.layoutNoHayListaCompra);
        act = new Act(getContext());
        valComp = new ValoraComparte(getContext());
        listaNotas = vistaGlobal.findViewById(R.id.listaNotas); // Listview de las notas
        listaNotas.setAdapter(cursorAdapter); // enchufar el Cursoradapter al Listview
    }

    private void editarNota() {
        Intent i = new Intent(getContext(), EditorNotasActivity.class);
        startActivityForResult(i, EDITOR_REQUEST_CODE);
    }

    @Override
    public void onResume() {
        super.onResume();
        comprobarDatosDB();
    }

    private void comprobarDatosDB() {
        try {
            ContentResolver cr = getContext().getContentResolver();
            Cursor result = cr.query(NotesProvider.CONTENT_URI, NotesDBOpenHelper.ALL_COLUMNS,
                    null, null, null, null);
            boolean exists = false;
            // The first moveToNext returns true only if there is at least one row, and the loop
            // breaks right after it. So exists ends up true exactly when the query returned a row,
            // and false for an empty result.
            while (result.moveToNext()) {
                exists = true;
                break;
            }
            result.close();
            // Only ever shows the placeholder; when notes exist, its visibility is left as it was.
            if (!exists) {
                noHayListaCompra.setVisibility(View.VISIBLE);
                Log.e("YYY", "RESULT ONCREATE");

            }
        } catch (NullPointerException e) {
            // Reached if the fragment has no context or the query returns a null cursor; the
            // placeholder check is then skipped.
            e.printStackTrace();
        }
    }

    /**
     * Inserts one row built from the title and the text. The returned URI's last segment is the
     * new row's id, which is logged.
     */
    private void insertNote(String nuevoTitulo, String nuevoTexto) {
        ContentValues values = new ContentValues();
        values.put(NotesDBOpenHelper.NOTE_TITLE, nuevoTitulo); // notatit en la def de las tablas
        values.put(NotesDBOpenHelper.NOTE_TEXT, nuevoTexto); // nota en la def de las tablas
        Uri noteUri = getActivity().getContentResolver()
                .insert(NotesProvider.CONTENT_URI, values);
        Log.e("XXX", "Nota insertada: " + noteUri.getLastPathSegment());
    }

    private void borrarTodasLasNotas() {
        // Deletion runs only for the positive button; the negative button and dismissing the
        // dialog change nothing.
        DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // With a null selection, every note at CONTENT_URI is deleted.
                        getActivity().getContentResolver().delete(NotesProvider.CONTENT_URI, null, null);
                        // Re-query so the list empties, then show the placeholder, since no notes
                        // remain.
                        restartLoader();
                        noHayListaCompra.setVisibility(View.VISIBLE);
                        Mensaje.durCorta(getContext(), "Notas eliminadas");
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Both buttons share dialogClick, which tells them apart by the which argument.
        builder.setMessage("¿Quieres borrar todas las notas?").setPositiveButton("Sí", dialogClick)
                .setNegativeButton(getString(android.R.string.no), dialogClick).show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void restartLoader() {
        // Reuses id 0. Restarting drops the old loader's data and calls onCreateLoader again, so a
        // change made in the editor or by the delete shows up. The new rows arrive asynchronously
        // in onLoadFinished; notifyDataSetChanged only redraws the cursor the adapter already
        // holds.
        getLoaderManager().restartLoader(0, null, this);
        cursorAdapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Null projection, selection, arguments and sort order, so the loader returns every column
        // of every note in the provider's order.
        return new CursorLoader(getContext(), NotesProvider.CONTENT_URI, null, null, null, null);
    }

    // Al finalizar la carga
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // swapCursor hands back the old cursor without closing it, because the loader owns and
        // closes the cursors it delivers.
        cursorAdapter.swapCursor(data); // data es el cursor con todos los datos
    }

    // Cargador reseteado
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        cursorAdapter.swapCursor(null);
    }

    // Recibir el callback desde el editor
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == EDITOR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            restartLoader();
            // An OK result means the editor saved something, so the list is no longer treated as
            // empty.
            if (noHayListaCompra.getVisibility() == View.VISIBLE) noHayListaCompra.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_a, menu);
        // Forced visible for this tab; TabRecetas inflates the same menu_a without touching this
        // item.
        menu.findItem(R.id.action_eliminar_notas).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every handled entry logs its analytics event before acting and returns true. An unknown
        // item falls through to the superclass.
        switch (item.getItemId()) {
            case R.id.action_eliminar_notas:
                firebaseAnalytics.logEvent(ConstFirebaseAnalytics.ELIMINAR_LISTA_FAVORITOS, null);
                borrarTodasLasNotas();
                return true;
            case R.id.mcompartirApp: {
                firebaseAnalytics.logEvent(ConstFirebaseAnalytics.COMPARTIR_APP, null);
                valComp.comparteApp();
                return true;
            }
            case R.id.mvalorarApp:
                firebaseAnalytics.logEvent(ConstFirebaseAnalytics.VALORAR_APP, null);
                valComp.valoraApp();
                return true;
            case R.id.minfoApp: {
                firebaseAnalytics.logEvent(ConstFirebaseAnalytics.INFO_APP, null);
                act.lanzaAct(InfoAppActivity.class);
                return true;
            }
            case R.id.majustesApp:
                firebaseAnalytics.logEvent(ConstFirebaseAnalytics.AJUSTES_APP, null);
                act.lanzaAct(AjustesActivity.class);
                return true;
            case R.id.mfacebook:
                firebaseAnalytics.logEvent(ConstFirebaseAnalytics.FACEBOOK, null);
                // The three web entries differ only in their event name and in the link passed to
                // act.lanzaWeb.
                act.lanzaWeb("https://facebook.example/app-recetas");
                return true;
            case R.id.minstagram:
                firebaseAnalytics.logEvent(ConstFirebaseAnalytics.INSTAGRAM, null);
                act.lanzaWeb("https://instagram.example/app-recetas/");
                return true;
            case R.id.myoutube:
                firebaseAnalytics.logEvent(ConstFirebaseAnalytics.CANAL_YOUTUBE, null);
                act.lanzaWeb("https://youtube.example/channel/canal-app-recetas");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
