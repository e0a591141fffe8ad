package com.gartevel.namnamqb.vista.recetas;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.gartevel.namnamqb.util.Act;

/**
 * Plays the recipe's video, whose id comes under Act.YOUTUBE_ID_VIDEO_EXTRA, from YouTube's embed
 * address in a WebView.
 */
public class VideoYoutubeActivity extends AppCompatActivity {
    public static final String URL_EMBED = "https://www.youtube.com/embed/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // El reproductor de la página necesita JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(URL_EMBED + getIntent().getStringExtra(Act.YOUTUBE_ID_VIDEO_EXTRA));
    } /** onCreate */
}
