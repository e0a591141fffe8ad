/*
 * Shows a splash layout whose background AnimationDrawable runs while the screen is visible. After
 * 3000 ms it starts MainActivity through Act and finishes itself. init must run before
 * cambiarColorBackground because it assigns anim. The pause, resume and destroy callbacks stop or
 * start the animation, and onDestroy also drops the pending launch.
 */
package com.gartevel.namnamqb.vista;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.gartevel.namnamqb.R;
import com.gartevel.namnamqb.util.Act;

public class SplashActivity extends AppCompatActivity {
    private LinearLayout container;
    private AnimationDrawable anim;
    private Act act;
    /**
     * Created with the activity on the main thread, so the delayed Runnable runs on the UI thread
     * and onDestroy can cancel it through this same handler.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        
        init();
        cambiarColorBackground();

        // Transcurridos 3s, se lanza la actividad Main
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                act.lanzaAct(MainActivity.class);
                // Finishing removes the splash from the back stack, so Back from the main screen
                // does not return here.
                finish();
            }
        }, 3000);
    } /** onCreate */

    private void init() {
        act = new Act(this);
        container = findViewById(R.id.splashLLayout);
        // The cast requires the layout background to be an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        anim = (AnimationDrawable) container.getBackground();
    } /** init */
    
    private void cambiarColorBackground() {
        // Each frame change fades in over 1500 ms and the outgoing frame fades out over 500 ms.
        anim.setEnterFadeDuration(1500);
        anim.setExitFadeDuration(500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (anim != null && anim.isRunning()) {
            anim.stop();
        }
    } /** onPause */
    
    @Override
    protected void onResume() {
        super.onResume();
        if (anim != null && !anim.isRunning()) {
            // Starting the animation here rather than in onCreate runs it once the window is
            // visible. The isRunning check avoids a restart on repeated resumes.
            anim.start();
        }
    } /** onResume */
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the 3 s cancels the pending launch of the main screen.
        handler.removeCallbacksAndMessages(null);
        if (anim != null && anim.isRunning()) {
            anim.stop();
        }
    } /** onDestroy */
}
