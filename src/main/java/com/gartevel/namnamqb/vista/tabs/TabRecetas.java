/*
 * Shows a vertical list of recipe categories, each row an image and a name from
 * R.array.lista_nombres_principal, and opens BaseRecetasActivity for the category tapped. init
 * fills the image array and attaches MyAdapter, which binds name and image by the same position. A
 * tap on a row's image maps position 0 or 1 to a prefix sent under KEY_B. The options menu reuses
 * menu_a with the same share, rate, info, settings and web entries as the notes tab, each logged
 * to analytics first.
 */
package com.gartevel.namnamqb.vista.tabs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevel.namnamqb.R;
import com.gartevel.namnamqb.util.Act;
import com.gartevel.namnamqb.util.Const;
import com.gartevel.namnamqb.util.ConstFirebaseAnalytics;
import com.gartevel.namnamqb.util.ValoraComparte;
import com.gartevel.namnamqb.vista.menu.AjustesActivity;
import com.gartevel.namnamqb.vista.menu.InfoAppActivity;
import com.gartevel.namnamqb.vista.recetas.BaseRecetasActivity;

public class TabRecetas extends Fragment {

    private int[] imagenes;
    private RecyclerView rvMain;
    private ValoraComparte valComp;
    /**
     * Extra key under which the category prefix is passed to BaseRecetasActivity; public so other
     * classes can use the same key.
     */
    public static final String KEY_B = "key_tipo_recetas";
    private Act act;
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); // añadir Fragment Menu
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vistaGlobal = inflater.inflate(R.layout.fragment_recetas, container, false);
        init(vistaGlobal);
        return vistaGlobal;
    }

    private void init(View vistaGlobal) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        firebaseAnalytics.setMinimumSessionDuration(5000);
        rvMain = vistaGlobal.findViewById(R.id.rvMain);
        // Only indexes 0 and 1 are set. They must match the first two names in
        // lista_nombres_principal, because binding reads both arrays at the same position.
        imagenes = new int[18];
        imagenes[0] = R.drawable.ic_cake; // Dulces
        imagenes[1] = R.drawable.ic_burger; // Salados

        // getItemCount uses the length of the name array, so row n shows names[n] together with
        // imagenes[n].
        MyAdapter myAdapter = new MyAdapter(this.getResources().getStringArray(R.array.lista_nombres_principal), imagenes);
        // Vertical and not reversed, so row 0 sits at the top.
        rvMain.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvMain.setAdapter(myAdapter);
        act = new Act(getContext());
        valComp = new ValoraComparte(getContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_a, menu);
        // No items are changed here, so this tab shows menu_a as the resource defines it.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each entry logs its analytics event first and returns true once handled. Anything else
        // goes to the superclass.
        switch (item.getItemId()) {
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


    /**
     * Holds the name and image arrays passed in. The row count comes from the names alone, and
     * position n binds listaNombres[n] and listaImagenes[n].
     */
    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        String[] listaNombres;
        int[] listaImagenes;

        public MyAdapter(String[] listaNombres, int[] listaImagenes) {
            this.listaNombres = listaNombres;
            this.listaImagenes = listaImagenes;
        }

        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false); // inflar xml
            return new MyViewHolder(view); // enviar datos c/pos
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            // The position is read from the holder. VectorDrawableCompat builds the image from the
            // resource id with no theme.
            holder.logo.setImageDrawable(VectorDrawableCompat.create(getResources(), listaImagenes[holder.getAdapterPosition()], null));
            holder.logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time instead of being kept from bind, so a reused holder
                    // reports the row it shows now. Only 0 and 1 launch anything; any other
                    // position matches no case and does nothing.
                    int curPos = holder.getAdapterPosition(); // posicion actual
                    String ini = "";
                    switch (curPos) {
                        case 0: // dulces
                            ini = Const.DULCES;
                            Log.e("1º TabRecetas: ", ini);
                            firebaseAnalytics.logEvent("RECETAS_DULCES", null);
                            // For example, tapping the first row sends "dulces_" under KEY_B; the
                            // second row sends "salados_".
                            act.lanzaActB(BaseRecetasActivity.class, KEY_B, ini);
                            break;
                        case 1: // salados
                            ini = Const.SALADOS;
                            Log.e("1º TabRecetas: ", ini);
                            firebaseAnalytics.logEvent("RECETAS_SALADAS", null);
                            act.lanzaActB(BaseRecetasActivity.class, KEY_B, ini);
                            break;
                    }
                }
            });
            // Only the image is clickable; the name is just set as text.
            holder.name.setText(listaNombres[position]);
        }

        @Override
        public int getItemCount() {
            // The row count comes only from the names, so imagenes needs an entry for each name.
            return listaNombres.length;
        }
    }

    /**
     * Looks up ivLogo and tvCompany once per inflated row, so binding does not search the view
     * tree again.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.logo = itemView.findViewById(R.id.ivLogo);
            this.name = itemView.findViewById(R.id.tvCompany);
        }
    }
}
