/*
 * Shows a scrolling list of recipes of one kind, chosen by a string extra, with banner ads mixed
 * into the same list. onCreate builds the Receta objects from string resources. init then inserts
 * an AdView every ITEMS_PER_AD positions, starts loading those ads one after another, and hands
 * the mixed list to RecetaAdapter, which is why the list is typed List<Object>. A floating button
 * appears whenever the user scrolls up, hides itself two seconds later, and when tapped scrolls
 * smoothly back to the top.
 */
package com.gartevel.namnamqb.vista.recetas;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.gartevel.namnamqb.R;
import com.gartevel.namnamqb.controlador.recetas.RecetaAdapter;
import com.gartevel.namnamqb.modelo.Receta;
import com.gartevel.namnamqb.util.Act;
import com.gartevel.namnamqb.util.Const;
import com.gartevel.namnamqb.vista.tabs.TabRecetas;

import java.util.ArrayList;
import java.util.List;

/**
 * Setup order matters: the recipe list must be filled before init, because init inserts ads into
 * it, loads them and builds the adapter from it.
 */
public class BaseRecetasActivity extends AppCompatActivity {

    /**
     * The ad unit ID for the banner ads.
     */
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * The spacing between ads in the list.
     */
    public static final int ITEMS_PER_AD = 6;
    /**
     * Holds Receta and AdView items in display order. After addBannerAds, the ads sit at 0, 6, 12
     * and so on, so a recipe's index here is shifted by the ads before it; for example, the sixth
     * recipe (index 5 before ads) ends up at index 7.
     */
    private List<Object> listaImagenes;
    private RecyclerView.LayoutManager lManager;
    private RecyclerView recycler;
    private RecetaAdapter adapter;
    private Act act;
    private int screenSize;
    private FloatingActionButton fbSwipeTop;
    /**
     * Recipe kind read from the launching intent; forwarded to the adapter in init.
     */
    private String tipoReceta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recetas);

        Intent intent = getIntent();

        // The value is expected to be Const.DULCES or Const.SALADOS. A null value makes the String
        // switch throw NullPointerException, and any other value leaves listaImagenes unassigned,
        // although init reads it.
        tipoReceta = intent.getStringExtra(TabRecetas.KEY_B);

        // cargar los datos en funcion del tipo
        switch (tipoReceta) {
            case Const.DULCES:
                listaImagenes = getListaRecetasDulces();
                break;
            case Const.SALADOS:
                listaImagenes = getListaRecetasSaladas();
                break;
        }

        // The ads SDK is initialized before init, where the first AdView load is started.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        init();

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative dy means the content moved toward its start, that is, the user
                // scrolled up. Each such event shows the button and posts another hide 2 seconds
                // later; extra pending hides only hide a button that is already hidden.
                if (dy < 0) {
                    fbSwipeTop.show();
                    ocultarAutoSwipe(fbSwipeTop);
                }
            }
        });

        fbSwipeTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 holds the first banner ad, so scrolling to the top lands on that ad,
                // not on the first recipe.
                recycler.smoothScrollToPosition(0);
            }
        });

    }

    private void init() {
        // Keeps only the screen size bits of screenLayout, which are compared against the
        // SCREENLAYOUT_SIZE_* constants.
        screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        act = new Act(this);

        fbSwipeTop = findViewById(R.id.fbSwipeTop);
        recycler = findViewById(R.id.recyclerViewRecetas);
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip some relayouts.
        recycler.setHasFixedSize(true);

        lManager = new LinearLayoutManager(getBaseContext());
        recycler.setLayoutManager(lManager);

        // Ads are inserted before the adapter is created, so the adapter sees the final positions
        // from the start. This call must come before loadBannerAds, which expects an AdView at
        // index 0.
        addBannerAds();
        loadBannerAds();

        // The adapter receives this same list object, ads included, and must handle both item
        // types.
        adapter = new RecetaAdapter(listaImagenes, BaseRecetasActivity.this);
        recycler.setAdapter(adapter);

        //send el tipo de recaeta alas recetas
        adapter.setTipoReceta(tipoReceta);
    }

    /**
     * Builds the 14 sweet recipes. Each Receta gets a key such as "dulces_1", five strings read
     * from resources and a final literal. Every add uses the current size as its index, so it
     * appends and keeps that order.
     */
    private List<Object> getListaRecetasDulces() {
        List<Object> list = new ArrayList<>();
        list.add(0, new Receta("dulces_1",
                getTxt(R.string.dulces_1_brownie_titulo),
                getTxt(R.string.dulces_1_brownie_tiempo),
                getTxt(R.string.dulces_1_brownie_pers),
                getTxt(R.string.dulces_1_brownie_ingredientes),
                getTxt(R.string.dulces_1_brownie),
                "qPsqP7jfF1k"));
        list.add(1, new Receta("dulces_2",
                getTxt(R.string.dulces_2_bizcocho_avena_chocolate_titulo),
                getTxt(R.string.dulces_2_bizcocho_avena_chocolate_tiempo),
                getTxt(R.string.dulces_2_bizcocho_avena_chocolate_pers),
                getTxt(R.string.dulces_2_bizcocho_avena_chocolate_ingredientes),
                getTxt(R.string.dulces_2_bizcocho_avena_chocolate),
                "gttYYMvAvv8"));
        list.add(2, new Receta("dulces_3",
                getTxt(R.string.dulces_3_trenza_hojaldre_chocolate_titulo),
                getTxt(R.string.dulces_3_trenza_hojaldre_chocolate_tiempo),
                getTxt(R.string.dulces_3_trenza_hojaldre_chocolate_pers),
                getTxt(R.string.dulces_3_trenza_hojaldre_chocolate_ingredientes),
                getTxt(R.string.dulces_3_trenza_hojaldre_chocolate),
                "SdqiJYRARqE"));
        list.add(3, new Receta("dulces_4",
                getTxt(R.string.dulces_4_magdalenas_jugosas_titulo),
                getTxt(R.string.dulces_4_magdalenas_jugosas_tiempo),
                getTxt(R.string.dulces_4_magdalenas_jugosas_pers),
                getTxt(R.string.dulces_4_magdalenas_jugosas_ingredientes),
                getTxt(R.string.dulces_4_magdalenas_jugosas),
                "7pYlf8v9u9Y"));
        list.add(4, new Receta("dulces_5",
                getTxt(R.string.dulces_5_magdalenas_cacaopuro_titulo),
                getTxt(R.string.dulces_5_magdalenas_cacaopuro_tiempo),
                getTxt(R.string.dulces_5_magdalenas_cacaopuro_pers),
                getTxt(R.string.dulces_5_magdalenas_cacaopuro_ingredientes),
                getTxt(R.string.dulces_5_magdalenas_cacaopuro),
                "0gnvsCFEWhc"));
        list.add(5, new Receta("dulces_6",
                getTxt(R.string.dulces_6_bizcocho_cacao_puro_titulo),
                getTxt(R.string.dulces_6_bizcocho_cacao_puro_tiempo),
                getTxt(R.string.dulces_6_bizcocho_cacao_puro_pers),
                getTxt(R.string.dulces_6_bizcocho_cacao_puro_ingredientes),
                getTxt(R.string.dulces_6_bizcocho_cacao_puro),
                "7UJ64xGAXl4"));
        list.add(6, new Receta("dulces_7",
                getTxt(R.string.dulces_7_tarta_manzanas_titulo),
                getTxt(R.string.dulces_7_tarta_manzanas_tiempo),
                getTxt(R.string.dulces_7_tarta_manzanas_pers),
                getTxt(R.string.dulces_7_tarta_manzanas_ingredientes),
                getTxt(R.string.dulces_7_tarta_manzanas),
                "5j3XAkPW2mk"));
        list.add(7, new Receta("dulces_8",
                getTxt(R.string.dulces_8_bizchochitos_baniados_chocolate_cocorallado_titulo),
                getTxt(R.string.dulces_8_bizchochitos_baniados_chocolate_cocorallado_tiempo),
                getTxt(R.string.dulces_8_bizchochitos_baniados_chocolate_cocorallado_pers),
                getTxt(R.string.dulces_8_bizchochitos_baniados_chocolate_cocorallado_ingredientes),
                getTxt(R.string.dulces_8_bizchochitos_baniados_chocolate_cocorallado),
                "iRG1t4t8BIk"));
        list.add(8, new Receta("dulces_9",
                getTxt(R.string.dulces_9_tarta_flan_titulo),
                getTxt(R.string.dulces_9_tarta_flan_tiempo),
                getTxt(R.string.dulces_9_tarta_flan_pers),
                getTxt(R.string.dulces_9_tarta_flan_ingredientes),
                getTxt(R.string.dulces_9_tarta_flan),
                "xWeYxEloMGg"));
        list.add(9, new Receta("dulces_10",
                getTxt(R.string.dulces_10_biscocho_cacao_frutas_bosque_titulo),
                getTxt(R.string.dulces_10_biscocho_cacao_frutas_bosque_tiempo),
                getTxt(R.string.dulces_10_biscocho_cacao_frutas_bosque_pers),
                getTxt(R.string.dulces_10_biscocho_cacao_frutas_bosque_ingredientes),
                getTxt(R.string.dulces_10_biscocho_cacao_frutas_bosque),
                "5CXYCA-EpDg"));
        list.add(10, new Receta("dulces_11",
                getTxt(R.string.dulces_11_magdalenas_manzanas_canela_titulo),
                getTxt(R.string.dulces_11_magdalenas_manzanas_canela_tiempo),
                getTxt(R.string.dulces_11_magdalenas_manzanas_canela_pers),
                getTxt(R.string.dulces_11_magdalenas_manzanas_canela_ingredientes),
                getTxt(R.string.dulces_11_magdalenas_manzanas_canela),
                "TITOY1nyM5s"));
        list.add(11, new Receta("dulces_12",
                getTxt(R.string.dulces_12_petit_chinois_crema_vainilla_titulo),
                getTxt(R.string.dulces_12_petit_chinois_crema_vainilla_tiempo),
                getTxt(R.string.dulces_12_petit_chinois_crema_vainilla_pers),
                getTxt(R.string.dulces_12_petit_chinois_crema_vainilla_ingredientes),
                getTxt(R.string.dulces_12_petit_chinois_crema_vainilla),
                "Co5uzt_Xv2E"));
        list.add(12, new Receta("dulces_13",
                getTxt(R.string.dulces_13_tarta_kiss_titulo),
                getTxt(R.string.dulces_13_tarta_kiss_tiempo),
                getTxt(R.string.dulces_13_tarta_kiss_pers),
                getTxt(R.string.dulces_13_tarta_kiss_ingredientes),
                getTxt(R.string.dulces_13_tarta_kiss),
                "c_D_tYVkH1A"));
        list.add(13, new Receta("dulces_14",
                getTxt(R.string.dulces_14_tarta_dulce_leche_nueces_tostadas_titulo),
                getTxt(R.string.dulces_14_tarta_dulce_leche_nueces_tostadas_tiempo),
                getTxt(R.string.dulces_14_tarta_dulce_leche_nueces_tostadas_pers),
                getTxt(R.string.dulces_14_tarta_dulce_leche_nueces_tostadas_ingredientes),
                getTxt(R.string.dulces_14_tarta_dulce_leche_nueces_tostadas),
                "VYeNbt7Q9Hw"));

        return list;
    }

    /**
     * Builds the 13 savory recipes in the same shape, with keys "salados_1" to "salados_13" and
     * strings from the saladas_ resources.
     */
    private List<Object> getListaRecetasSaladas() {
        List<Object> list = new ArrayList<>();
        list.add(0, new Receta("salados_1",
                getTxt(R.string.saladas_1_macarrones_queso_titulo),
                getTxt(R.string.saladas_1_macarrones_queso_tiempo),
                getTxt(R.string.saladas_1_macarrones_queso_pers),
                getTxt(R.string.saladas_1_macarrones_queso_ingredientes),
                getTxt(R.string.saladas_1_macarrones_queso),
                "jSS8RXm99VQ"));
        list.add(1, new Receta("salados_2",
                getTxt(R.string.saladas_2_delicidas_pollo_lima_titulo),
                getTxt(R.string.saladas_2_delicidas_pollo_lima_tiempo),
                getTxt(R.string.saladas_2_delicidas_pollo_lima_pers),
                getTxt(R.string.saladas_2_delicidas_pollo_lima_ingredientes),
                getTxt(R.string.saladas_2_delicidas_pollo_lima),
                "MbaYRzGjKqo"));
        list.add(2, new Receta("salados_3",
                getTxt(R.string.saladas_3_costillas_barbacoa_titulo),
                getTxt(R.string.saladas_3_costillas_barbacoa_tiempo),
                getTxt(R.string.saladas_3_costillas_barbacoa_pers),
                getTxt(R.string.saladas_3_costillas_barbacoa_ingredientes),
                getTxt(R.string.saladas_3_costillas_barbacoa),
                "Ne4FH7WjXyY"));
        list.add(3, new Receta("salados_4",
                getTxt(R.string.saladas_4_panecillos_rellenos_titulo),
                getTxt(R.string.saladas_4_panecillos_rellenos_tiempo),
                getTxt(R.string.saladas_4_panecillos_rellenos_pers),
                getTxt(R.string.saladas_4_panecillos_rellenos_ingredientes),
                getTxt(R.string.saladas_4_panecillos_rellenos),
                "i1Mxsykp1Lc"));
        list.add(4, new Receta("salados_5",
                getTxt(R.string.saladas_5_pimientos_rellenos_titulo),
                getTxt(R.string.saladas_5_pimientos_rellenos_tiempo),
                getTxt(R.string.saladas_5_pimientos_rellenos_pers),
                getTxt(R.string.saladas_5_pimientos_rellenos_ingredientes),
                getTxt(R.string.saladas_5_pimientos_rellenos),
                "XjC-CBHIQec"));
        list.add(5, new Receta("salados_6",
                getTxt(R.string.saladas_6_alitas_ajillo_titulo),
                getTxt(R.string.saladas_6_alitas_ajillo_tiempo),
                getTxt(R.string.saladas_6_alitas_ajillo_pers),
                getTxt(R.string.saladas_6_alitas_ajillo_ingredientes),
                getTxt(R.string.saladas_6_alitas_ajillo),
                "ojd91ol6h3U"));
        list.add(6, new Receta("salados_7",
                getTxt(R.string.saladas_7_pechuga_pollo_rellena_titulo),
                getTxt(R.string.saladas_7_pechuga_pollo_rellena_tiempo),
                getTxt(R.string.saladas_7_pechuga_pollo_rellena_pers),
                getTxt(R.string.saladas_7_pechuga_pollo_rellena_ingredientes),
                getTxt(R.string.saladas_7_pechuga_pollo_rellena),
                "4hCut5EeGX8"));
        list.add(7, new Receta("salados_8",
                getTxt(R.string.saladas_8_espaguetis_bacon_titulo),
                getTxt(R.string.saladas_8_espaguetis_bacon_tiempo),
                getTxt(R.string.saladas_8_espaguetis_bacon_pers),
                getTxt(R.string.saladas_8_espaguetis_bacon_ingredientes),
                getTxt(R.string.saladas_8_espaguetis_bacon),
                "M4YaDipWqNI"));
        list.add(8, new Receta("salados_9",
                getTxt(R.string.saladas_9_pollo_verduras_parmesano_titulo),
                getTxt(R.string.saladas_9_pollo_verduras_parmesano_tiempo),
                getTxt(R.string.saladas_9_pollo_verduras_parmesano_pers),
                getTxt(R.string.saladas_9_pollo_verduras_parmesano_ingredientes),
                getTxt(R.string.saladas_9_pollo_verduras_parmesano),
                "3oBYR91F-E4"));
        list.add(9, new Receta("salados_10",
                getTxt(R.string.saladas_10_arroz_setas_parmesano_titulo),
                getTxt(R.string.saladas_10_arroz_setas_parmesano_tiempo),
                getTxt(R.string.saladas_10_arroz_setas_parmesano_pers),
                getTxt(R.string.saladas_10_arroz_setas_parmesano_ingredientes),
                getTxt(R.string.saladas_10_arroz_setas_parmesano),
                "zjxUhi7Dngc"));
        list.add(10, new Receta("salados_11",
                getTxt(R.string.saladas_11_pizza_casera_titulo),
                getTxt(R.string.saladas_11_pizza_casera_tiempo),
                getTxt(R.string.saladas_11_pizza_casera_pers),
                getTxt(R.string.saladas_11_pizza_casera_ingredientes),
                getTxt(R.string.saladas_11_pizza_casera),
                "vmewA4jzid8"));
        list.add(11, new Receta("salados_12",
                getTxt(R.string.saladas_12_tagliatelle_pollo_champiniones_titulo),
                getTxt(R.string.saladas_12_tagliatelle_pollo_champiniones_tiempo),
                getTxt(R.string.saladas_12_tagliatelle_pollo_champiniones_pers),
                getTxt(R.string.saladas_12_tagliatelle_pollo_champiniones_ingredientes),
                getTxt(R.string.saladas_12_tagliatelle_pollo_champiniones),
                "gvQE7QNfNss"));
        list.add(12, new Receta("salados_13",
                getTxt(R.string.saladas_13_ensalada_pollo_aguacate_titulo),
                getTxt(R.string.saladas_13_ensalada_pollo_aguacate_tiempo),
                getTxt(R.string.saladas_13_ensalada_pollo_aguacate_pers),
                getTxt(R.string.saladas_13_ensalada_pollo_aguacate_ingredientes),
                getTxt(R.string.saladas_13_ensalada_pollo_aguacate),
                "XCYbo8wu46M"));

        return list;
    }


    /**
     * Hides the button after 2000 ms on a Handler bound to the calling thread's looper, which is
     * the main thread when called from the scroll listener. The parameter shadows the field and is
     * declared final so the Runnable can capture it.
     */
    public void ocultarAutoSwipe(final FloatingActionButton fbSwipeTop) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                fbSwipeTop.hide();
            }
        }, 2000);
    }

    /**
     * Reads a string resource by id. It needs the Activity's resources, so it works only once the
     * Activity has a context, which is already true in onCreate.
     */
    private String getTxt(int idTexto) {
        return getResources().getString(idTexto);
    }


    /**
     * Add banner ads to the list items array list.
     */
    private void addBannerAds() {
        // Loop through the items array and place a new banner ad every ITEMS_PER_AD positions,
        // starting at the first position of the items List.
        for (int i = 0; i <= listaImagenes.size(); i += ITEMS_PER_AD) {
            // The condition uses <= and reads the size again each pass, and that size grows by one
            // with every insert. With 14 sweet recipes, ads go to 0, 6 and 12, and the loop stops
            // at i=18 with 17 items; with 13 savory recipes, the ads are also at 0, 6 and 12,
            // ending with 16 items. Because the ad takes one of the 6 slots, at most five recipes
            // follow each ad, and an empty list still gets one ad at 0.
            final AdView adView = new AdView(this.getBaseContext());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AD_UNIT_ID);
            // Inserting shifts every later item one place right, which is how the next ad lands
            // after five recipes.
            listaImagenes.add(i, adView);
        }
    }

    /**
     * Sets up and loads the ads.
     */
    private void loadBannerAds() {
        // Load the first banner ad in the items list (subsequent ads will be loaded automatically
        // in sequence).
        loadBannerAd(0);
    }

    /**
     * Loads the banner ads in the items list.
     */
    private void loadBannerAd(final int index) {

        // Ends the chain once the index passes the end; with 17 items the chain loads 0, 6 and 12,
        // then stops at 18.
        if (index >= listaImagenes.size()) {
            return;
        }

        Object item = listaImagenes.get(index);
        // Relies on addBannerAds having placed an AdView at every multiple of ITEMS_PER_AD below
        // the list size; any other item there throws ClassCastException.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad" + " ad.");
        }

        // The listener is attached before loadAd, so the callback that advances to the next ad
        // cannot be missed.
        final AdView adView = (AdView) item;

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            // Ads load strictly one at a time: the next request starts only after this one reports
            // success or failure.
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous banner ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadBannerAd(index + ITEMS_PER_AD);
            }

            // errorCode is ignored; one failed ad does not stop the ads after it, so the chain
            // ends only at the end of the list.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                loadBannerAd(index + ITEMS_PER_AD);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

}
