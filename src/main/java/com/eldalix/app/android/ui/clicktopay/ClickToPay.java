/*
 * Contract for showing a click-to-pay WebView inside a caller's RelativeLayout, removing it again,
 * adjusting a merchant WebView's settings, and reporting closure through Listener.
 */
package com.eldalix.app.android.ui.clicktopay;

import android.content.Context;
import android.os.Message;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.jetbrains.annotations.NotNull;

public interface ClickToPay {

    void setListener(@NotNull Listener listener);

    /**
     * The Message is supplied by the caller and is named as the carrier for the web result.
     */
    void showClickToPayWebView(
            @NotNull Context context,
            @NotNull RelativeLayout rootView,
            @NotNull Message resultWebMessage
    );

    void removeClickToPayWebView(@NotNull RelativeLayout rootView);

    void updateMerchantWebViewSettings(@NotNull WebView webView);

    /**
     * Registered through setListener.
     */
    interface Listener {
        void onWindowClosed();
    }
}
