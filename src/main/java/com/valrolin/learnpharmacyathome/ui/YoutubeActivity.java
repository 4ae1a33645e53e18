/*
 * Plays a YouTube video by loading its embed URL, built from the vid extra, in a WebView with
 * JavaScript on.
 */
package com.valrolin.learnpharmacyathome.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import base.BaseActivity;

import com.valrolin.learnpharmacyathome.R;

/** Shows the video "vid" in a WebView on its embed page. */
public class YoutubeActivity extends BaseActivity {
    private WebView youtubeWV;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        youtubeWV = findViewById(R.id.youtubeWV);
        // The embed player needs JavaScript.
        youtubeWV.getSettings().setJavaScriptEnabled(true);
        youtubeWV.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("vid"));
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, so the WebView stops and releases its resources
        // together with the activity.
        youtubeWV.destroy();
        super.onDestroy();
    }
}
