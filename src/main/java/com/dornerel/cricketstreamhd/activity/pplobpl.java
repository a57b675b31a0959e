package com.dornerel.cricketstreamhd.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

//the player for streams whose status is "yes": opens the "url" in a WebView
public class pplobpl extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient()); //stay in the app
        setContentView(webView);

        // "url" is the tapped stream's url, with '^' already turned back into '@'.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
