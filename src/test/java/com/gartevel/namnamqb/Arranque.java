/*
 * Drives the app one activity after another, as a device would. The splash is built from a
 * launcher intent, the main looper is advanced past its delay, and the intent the splash started
 * becomes the intent for MainActivity. The results go to standard output and a PNG file rather
 * than into assertions.
 */
package com.gartevel.namnamqb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gartevel.namnamqb.vista.MainActivity;
import com.gartevel.namnamqb.vista.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in Robolectric as the launcher does (README: "Arrancar la app"): the splash, its
 * 3 s, then the main screen, whose tabs and first-tab rows it prints and whose screenshot it saves
 * as target/pantalla_principal.png. Not named like a test, so the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        Intent lanzador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, lanzador).setup().get();
        // idleFor runs the main-looper tasks due within 3 s, which covers the splash's delayed
        // start of the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getNextStartedActivity returns and removes the intent the splash started. Building
        // MainActivity from it passes the same extras a real start would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // A further 100 ms runs work posted during setup before the tabs and rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        TabLayout tabs = main.findViewById(R.id.tabs);
        System.out.println("Pantalla principal: " + main.getTitle());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Pestaña " + (i + 1) + ": " + tabs.getTabAt(i).getText());
        }
        RecyclerView filas = main.findViewById(R.id.rvMain);
        // getChildCount counts only the rows laid out on the 360×640 dp screen set in @Config, not
        // every item in the adapter.
        for (int i = 0; i < filas.getChildCount(); i++) {
            System.out.println("Fila " + (i + 1) + ": "
                    + ((TextView) filas.getChildAt(i).findViewById(R.id.tvCompany)).getText());
        }

        View pantalla = main.getWindow().getDecorView();
        // setup has already measured the decor view, so its width and height give the screenshot
        // size. GraphicsMode NATIVE makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        pantalla.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and each run overwrites the file. PNG is
        // lossless, so the quality value 100 has no effect.
        try (FileOutputStream png = new FileOutputStream("target/pantalla_principal.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Captura: target/pantalla_principal.png");
    }
}
