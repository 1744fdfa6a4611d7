/*
 * Loads the address returned by getUrl() into a WebView with JavaScript turned on; by default that
 * address is the "url" extra.
 */
package com.talsalia.vtsgougj.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talsalia.vtsgougj.R;

/**
 * Shows the "url" extra in a WebView.
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
    }

    @Override
    public void loadData() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        WebView web_view = (WebView) findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to a
        // browser app.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getUrl());
    }

    /**
     * Protected so a subclass can supply another address while reusing this layout and setup.
     */
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
