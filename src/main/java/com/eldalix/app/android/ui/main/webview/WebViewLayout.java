/*
 * Exposes the views a web-view screen is built from: a progress bar and WebView declared non-null,
 * and a fingerprint button that may be null.
 */
package com.eldalix.app.android.ui.main.webview;

import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WebViewLayout {
    @NotNull
    ProgressBar getProgressBar();

    @NotNull
    WebView getWebView();

    @Nullable
    FloatingActionButton getFingerprintFloatingActionButton();
}
