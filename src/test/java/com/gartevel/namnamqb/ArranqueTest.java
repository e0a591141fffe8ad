/*
 * Checks start-up. The splash opens MainActivity and finishes only once its 3 s delay has passed.
 * The main screen has three tabs, and the first tab lists exactly two categories.
 */
package com.gartevel.namnamqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gartevel.namnamqb.vista.MainActivity;
import com.gartevel.namnamqb.vista.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ArranqueTest {

    @Test
    public void splashAbreLaPantallaPrincipalTrasTresSegundos() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2900 ms nothing has started and the splash is not finishing. The extra 100 ms below
        // reaches 3000 ms, when MainActivity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Pruebas.siguiente(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pantallaPrincipalMuestraTresPestanasYLasDosCategorias() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Pruebas.idle();

        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Recetas", tabs.getTabAt(0).getText());
        assertEquals("Favoritos", tabs.getTabAt(1).getText());
        assertEquals("Lista de la compra", tabs.getTabAt(2).getText());

        RecyclerView categorias = main.findViewById(R.id.rvMain);
        // The adapter count fixes exactly two categories. The two rows then check their order,
        // Dulces before Salados.
        assertEquals(2, categorias.getAdapter().getItemCount());
        assertEquals("Dulces", ((TextView) categorias.getChildAt(0).findViewById(R.id.tvCompany)).getText());
        assertEquals("Salados", ((TextView) categorias.getChildAt(1).findViewById(R.id.tvCompany)).getText());
    }
}
