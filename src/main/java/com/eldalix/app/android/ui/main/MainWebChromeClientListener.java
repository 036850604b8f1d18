package com.eldalix.app.android.ui.main;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Manages communication between the WebChromeClient and the hosting web view fragment.
 */
public interface MainWebChromeClientListener {
    /**
     * chrome client request to open file chooser dialog or activity
     */
    void openFileChooser(@NotNull ValueCallback<Uri[]> filePathCallback);

    /**
     * chrome client request set webpage title
     */
    void setWebViewTitle(@NotNull String title);

    /**
     * chrome client request to set webview non video view
     */
    void setCustomViewBaseWebView(@Nullable View view);

    /**
     * Title received callback
     */
    void onReceivedTitle();

    /**
     * Hides the header if available.
     *
     * @param view The WebView instance.
     * @param url The URL of the page.
     *
     */
    void hideHeaderIfAvailableCallBack(@NotNull WebView view, @NotNull String url);

    /**
     * Hides the footer menu if available.
     *
     * @param view The WebView instance.
     * @param url The URL of the page.
     *
     */
    void hideFooterIfAvailableCallBack(@NotNull WebView view, @NotNull String url);

    /**
     * For receiving click to pay payment message and moving to the click to pay fragment
     */
    void launchClickToPayFragment(@NotNull Message resultMSG);

    /**
     *  Set the action bar visibility
     * @param isVisibility whether the action bar is shown
     */
    void setActionBarVisibility(boolean isVisibility);
}
