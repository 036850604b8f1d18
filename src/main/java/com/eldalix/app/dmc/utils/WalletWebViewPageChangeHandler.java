/*
 * Receives URL and title changes from a WebView and prepares a session for a WebView with an
 * optional URL. It also sets or hides a header based on a title string.
 */
package com.eldalix.app.dmc.utils;

import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WalletWebViewPageChangeHandler {
    void onUrlChanged(@NotNull String newUrl);

    void onTitleChanged(@NotNull String newTitle);

    void prepareSession(@NotNull WebView webView, @Nullable String url);

    void setHeader(@NotNull String newTitle);

    void hideHeaderIfAvailable(@NotNull WebView webView, @NotNull String newTitle);
}
