/*
 * Shows one blog article in a WebView using the link, title and share link passed as intent
 * extras, and offers the share link through a share chooser. Links tapped inside the page load in
 * the same WebView, and an interstitial ad is shown as soon as it has loaded.
 */
package com.valrolin.learnpharmacyathome.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ShareCompat;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valrolin.learnpharmacyathome.R;

public class BlogActivity extends BaseActivity {
    private String title;
    private String link;
    private String shortLink;
    @BindView(R.id.BlogWV)
    WebView BlogWV;
    /**
     * BlogActivity_ViewBinding wires this to R.id.blog_fab; shortLink is sent as plain text
     * through the system chooser titled "Share Article".
     */
    @OnClick
    void blogFabClick(){
        ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setChooserTitle("Share Article")
                .setText(shortLink)
                .startChooser();

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        ButterKnife.bind(this);
        getIntent().getStringExtra("id");
        link = getIntent().getStringExtra("link");
        shortLink = getIntent().getStringExtra("shortLink");
        title = getIntent().getStringExtra("title");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);
        BlogWV.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing it to a browser.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        BlogWV.getSettings().setJavaScriptEnabled(true);
        // The suffix "amp" is joined to link with no separator, so link must already end where
        // that suffix belongs.
        BlogWV.loadUrl(link+"amp");

        //interstitial ad, shown as soon as it has loaded
        InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_inters_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Because show is called from onAdLoaded, the ad covers the article as soon as it finishes
        // loading.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                mInterstitialAd.show();
                Log.d("BlogActivity->","Add Loaded");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity runs its own teardown.
        BlogWV.destroy();
        super.onDestroy();
    }


}
