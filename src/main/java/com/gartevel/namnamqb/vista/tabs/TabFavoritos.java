/*
 * Shows the recipes stored as favourites, with a banner every BaseRecetasActivity.ITEMS_PER_AD
 * positions as in the recipe lists, through ImagenAdapterFavoritos, which opens a recipe on a tap.
 * The list is read again on every resume, so a favourite marked or removed on a recipe shows at
 * once. The options menu is menu_a with a confirmed entry that empties the favourites.
 */
package com.gartevel.namnamqb.vista.tabs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevel.namnamqb.R;
import com.gartevel.namnamqb.controlador.favoritos.ImagenAdapterFavoritos;
import com.gartevel.namnamqb.dbfavoritos.DataBaseFavoritos;
import com.gartevel.namnamqb.util.Act;
import com.gartevel.namnamqb.util.ConstFirebaseAnalytics;
import com.gartevel.namnamqb.util.Mensaje;
import com.gartevel.namnamqb.util.ValoraComparte;
import com.gartevel.namnamqb.vista.menu.AjustesActivity;
import com.gartevel.namnamqb.vista.menu.InfoAppActivity;
import com.gartevel.namnamqb.vista.recetas.BaseRecetasActivity;

import java.util.List;

public class TabFavoritos extends Fragment {

    /**
     * Gets a new adapter on each load instead of having its list updated.
     */
    private RecyclerView rvFavoritos;
    private ValoraComparte valComp;
    private Act act;
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true); // añadir Fragment Menu
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vistaGlobal = inflater.inflate(R.layout.fragment_favoritos, container, false);
        init(vistaGlobal);
        return vistaGlobal;
    }

    private void init(View vistaGlobal) {
        // init runs from onCreateView, so these fields are created again whenever the view is.
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        firebaseAnalytics.setMinimumSessionDuration(5000);
        rvFavoritos = vistaGlobal.findViewById(R.id.rvFavoritos);
        rvFavoritos.setLayoutManager(new LinearLayoutManager(getContext()));
        act = new Act(getContext());
        valComp = new ValoraComparte(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        cargarFavoritos();
    }

    /** Lee los favoritos de la base de datos y los muestra con un banner cada ITEMS_PER_AD */
    private void cargarFavoritos() {
        // A short-lived connection is opened and closed around the read. The list returned is
        // still used and extended after cerrar.
        DataBaseFavoritos dataBaseFavoritos = new DataBaseFavoritos(getContext());
        List<Object> listaFavoritos = dataBaseFavoritos.getCursorFavoritos();
        dataBaseFavoritos.cerrar();
        // The condition reads the size as it grows with each insert. If ITEMS_PER_AD were 3,
        // favourites F1–F4 give: i=0 inserts A at 0, giving [A,F1,F2,F3,F4]; i=3 inserts A at 3,
        // giving [A,F1,F2,A,F3,F4]; i=6 is not below 6, so the loop stops. That is a banner
        // followed by two favourites, repeated. An empty list gets no banner.
        for (int i = 0; i < listaFavoritos.size(); i += BaseRecetasActivity.ITEMS_PER_AD) {
            AdView adView = new AdView(getContext());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(BaseRecetasActivity.AD_UNIT_ID);
            // Each banner starts loading its ad when it is created, before the list shows it.
            adView.loadAd(new AdRequest.Builder().build());
            listaFavoritos.add(i, adView);
        }
        // The list mixes AdView and favourite objects, hence List<Object>, and the adapter
        // receives it as is.
        rvFavoritos.setAdapter(new ImagenAdapterFavoritos(listaFavoritos, getActivity()));
    }

    private void borrarFavoritos() {
        DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // One listener serves both buttons. Only the positive one acts, so "No" just
                // dismisses the dialog.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DataBaseFavoritos dataBaseFavoritos = new DataBaseFavoritos(getContext());
                    // After the table is emptied, cargarFavoritos reloads with size 0, so no
                    // banner is added and the list is empty.
                    dataBaseFavoritos.borrarTablaFavoritos();
                    dataBaseFavoritos.cerrar();
                    cargarFavoritos();
                    Mensaje.durCorta(getContext(), "Favoritos eliminados");
                }
            }
        };
        new AlertDialog.Builder(getContext()).setMessage("¿Quieres borrar todos los favoritos?")
                .setPositiveButton("Sí", dialogClick)
                .setNegativeButton(getString(android.R.string.no), dialogClick).show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_a, menu);
        // menu_a is also used by the other tabs. Here the action_eliminar_notas entry is shown,
        // and in this tab it empties favourites rather than notes.
        menu.findItem(R.id.action_eliminar_notas).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled entry logs its analytics event, acts, and returns true; any other id goes
        // to the superclass. MenuTest expects exactly one event per click on every tab.
        switch (item.getItemId()) {
            case R.id.action_eliminar_notas:
                firebaseAnalytics.logEvent(ConstFirebaseAnalytics.ELIMINAR_LISTA_FAVORITOS, null);
                borrarFavoritos();
                return true;
            case R.id.mcompartirApp:
                firebaseAnalytics.logEvent(ConstFirebaseAnalytics.COMPARTIR_APP, null);
                valComp.comparteApp();
                return true;
            case R.id.mvalorarApp:
                firebaseAnalytics.logEvent(ConstFirebaseAnalytics.VALORAR_APP, null);
                valComp.valoraApp();
                return true;
            case R.id.minfoApp:
                firebaseAnalytics.logEvent(ConstFirebaseAnalytics.INFO_APP, null);
                act.lanzaAct(InfoAppActivity.class);
                return true;
            case R.id.majustesApp:
                firebaseAnalytics.logEvent(ConstFirebaseAnalytics.AJUSTES_APP, null);
                act.lanzaAct(AjustesActivity.class);
                return true;
            case R.id.mfacebook:
                firebaseAnalytics.logEvent(ConstFirebaseAnalytics.FACEBOOK, null);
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
