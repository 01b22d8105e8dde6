/*
 * Shows a disclaimer page by loading a fixed web address into a WebView with JavaScript enabled.
 */
package com.product.tef;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class Disclaimer extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
        webView = findViewById(R.id.webView1);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is switched on before the page loads, so scripts on the page can run from its
        // first render.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("https://disclaimer.example/pub");


    }
}
