/*
 * Clicks every overflow-menu entry on each of the three tabs. Each click is checked for the intent
 * it starts and for the single analytics event it logs. describir reduces each started intent to
 * one comparable string, and the table pairs each menu id with its event name and expected string.
 */
package com.gartevel.namnamqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.gartevel.namnamqb.vista.MainActivity;
import com.gartevel.namnamqb.vista.menu.AjustesActivity;
import com.gartevel.namnamqb.vista.menu.InfoAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static String describir(Intent intent) {
        // Sharing goes through a chooser, so the action and text that matter are in the wrapped
        // EXTRA_INTENT, not in the chooser itself.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            Intent compartir = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            return compartir.getAction() + " " + compartir.getStringExtra(Intent.EXTRA_TEXT);
        }
        // Intents for the app's own screens carry a component and reduce to its class name. The
        // rest become action plus data URI, as in the VALORAR_APP row.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void cadaEntradaDelMenuAbreSuPantallaOEnlaceYRegistraSuEvento() {
        Object[][] entradas = {
                {R.id.mcompartirApp, "COMPARTIR_APP", Intent.ACTION_SEND + " Prueba las recetas de Ñam Ñam: https://play.google.com/store/apps/details?id=com.gartevel.namnamqb"},
                {R.id.mvalorarApp, "VALORAR_APP", Intent.ACTION_VIEW + " market://details?id=com.gartevel.namnamqb"},
                {R.id.minfoApp, "INFO_APP", InfoAppActivity.class.getName()},
                {R.id.majustesApp, "AJUSTES_APP", AjustesActivity.class.getName()},
                {R.id.mfacebook, "FACEBOOK", Intent.ACTION_VIEW + " https://facebook.example/app-recetas"},
                {R.id.minstagram, "INSTAGRAM", Intent.ACTION_VIEW + " https://instagram.example/app-recetas/"},
                {R.id.myoutube, "CANAL_YOUTUBE", Intent.ACTION_VIEW + " https://youtube.example/channel/canal-app-recetas"},
        };
        for (int pestania = 0; pestania < 3; pestania++) {
            // A fresh activity per tab keeps intents started on earlier tabs out of
            // getNextStartedActivity.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(pestania);
            Pruebas.idle();
            for (Object[] entrada : entradas) {
                // Clearing the log before each click makes the count below refer to this click
                // only. Exactly one "Evento: " line is expected under the FirebaseAnalytics tag.
                ShadowLog.clear();
                assertTrue(shadowOf(main).clickMenuItem((Integer) entrada[0]));
                String donde = "pestaña " + pestania + ", " + entrada[1];
                // donde is the assertion message, naming the tab and entry that failed.
                assertEquals(donde, entrada[2], describir(shadowOf(main).getNextStartedActivity()));
                List<ShadowLog.LogItem> eventos = ShadowLog.getLogsForTag("FirebaseAnalytics");
                assertEquals(donde, 1, eventos.size());
                assertEquals(donde, "Evento: " + entrada[1], eventos.get(0).msg);
            }
        }
    }
}
