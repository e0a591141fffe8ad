/*
 * Builds the main screen from a ViewPager and a TabLayout bound to it. The pager's adapter creates
 * the recipes, favourites and shopping-list fragments by position. The tabs take their labels from
 * the adapter's page titles.
 */
package com.gartevel.namnamqb.vista;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.gartevel.namnamqb.R;
import com.gartevel.namnamqb.vista.tabs.TabFavoritos;
import com.gartevel.namnamqb.vista.tabs.TabNotasCompra;
import com.gartevel.namnamqb.vista.tabs.TabRecetas;

/**
 * Main screen: the recipes, favourites and shopping-list tabs; only the tab shown adds its
 * options menu to the action bar.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // This array sets both the page count (getCount) and the tab labels (getPageTitle). A
        // fourth title would give position 3, which falls to the default case in getItem and shows
        // a second shopping list.
        final String[] titulos = {getString(R.string.tab_recetas), getString(R.string.tab_favoritos),
                getString(R.string.tab_lista_compra)};
        ViewPager viewPager = findViewById(R.id.viewPager);
        // FragmentPagerAdapter calls getItem only the first time a position is needed. After that
        // it reuses the fragment it keeps in the FragmentManager, so these instances are not
        // rebuilt on every swipe.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: return new TabRecetas();
                    case 1: return new TabFavoritos();
                    // The default case serves position 2 and any position past the titles.
                    default: return new TabNotasCompra();
                }
            }

            @Override
            public int getCount() {
                return titulos.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titulos[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    } /** onCreate */
}
