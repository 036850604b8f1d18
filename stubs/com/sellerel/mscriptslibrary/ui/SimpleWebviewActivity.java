// Replacement for the pharmacy web library's (com.sellerel.mscriptslibrary) plain page screen, which no
// registry serves: SellerelActivity opens it with the extra "pageToLoad" for a page's "weblink" message.
package com.sellerel.mscriptslibrary.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class SimpleWebviewActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String page = getIntent().getStringExtra("pageToLoad");
        if (page != null) {
            webView.loadUrl(page);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
