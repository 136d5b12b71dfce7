/*
 * Displays one web page. The action bar title and the URL both come from intent extras, and the
 * page loads into a WebView whose plain WebViewClient keeps navigation in place.
 */
package com.evvoza.chinesemooc.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.utils.Constants;

/**
 * Shows the page at the intent's URL under the title passed with it.
 */
public class MyWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Uses the String overload, so the extra is shown exactly as passed. The up button closes
        // the page through BaseActivity.
        setActionBar(getActionBar(), getIntent().getStringExtra(Constants.WEB_TITTLE_STR));
        WebView webView = (WebView) findViewById(R.id.web_view_wv);
        // Keeps links inside this view instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(Constants.URL));
    }
}
