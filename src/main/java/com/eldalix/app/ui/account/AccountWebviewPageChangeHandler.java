/*
 * Receives account WebView events: prepareSession gets the view and a URL that may be null, while
 * the title and URL change callbacks always get a non-null URL.
 */
package com.eldalix.app.ui.account;

import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountWebviewPageChangeHandler {

    void prepareSession(@NotNull WebView webView, @Nullable String url);

    void onTitleChanged(@NotNull String url);

    void onUrlChanged(@NotNull String url, @NotNull WebView webView);
}
