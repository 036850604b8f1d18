package com.eldalix.app.android.ui.clicktopay;

import android.content.Context;
import android.net.http.SslError;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.eldalix.app.android.util.webview.WebViewUtil;

import org.jetbrains.annotations.NotNull;

import javax.inject.Inject;

/**
 * ClickToPayModule's ClickToPay (written from the interface, its callers and the first commit's
 * factory, whose constructor it keeps). The merchant page opens the payment in a second window:
 * the window the web view asked for (resultWebMessage, from onCreateWindow) becomes a web view in
 * the given layout, and closing it (window.close()) removes it and tells the listener.
 */
public class MastercardClickToPay implements ClickToPay {
    @Nullable
    private final CookieManager cookieManager;
    private final WebViewUtil webViewUtil;
    @Nullable
    private Listener listener;
    @Nullable
    private WebView paymentWebView;

    @Inject
    public MastercardClickToPay(@Nullable CookieManager cookieManager, WebViewUtil webViewUtil) {
        this.cookieManager = cookieManager;
        this.webViewUtil = webViewUtil;
    }

    @Override
    public void setListener(@NotNull Listener listener) {
        this.listener = listener;
    }

    @Override
    public void showClickToPayWebView(@NotNull Context context, @NotNull RelativeLayout rootView,
                                      @NotNull Message resultWebMessage) {
        removeClickToPayWebView(rootView);
        WebView webView = new WebView(context);
        updateMerchantWebViewSettings(webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                webViewUtil.handleSslError(handler, error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                removeClickToPayWebView(rootView);
                if (listener != null) {
                    listener.onWindowClosed();
                }
            }
        });
        rootView.addView(webView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        paymentWebView = webView;
        // The opener's window request is answered with this web view.
        if (resultWebMessage.obj instanceof WebView.WebViewTransport) {
            ((WebView.WebViewTransport) resultWebMessage.obj).setWebView(webView);
            resultWebMessage.sendToTarget();
        }
    }

    @Override
    public void removeClickToPayWebView(@NotNull RelativeLayout rootView) {
        if (paymentWebView != null) {
            rootView.removeView(paymentWebView);
            paymentWebView.destroy();
            paymentWebView = null;
        }
    }

    /**
     * The merchant page may open windows from script and needs its third-party cookies.
     */
    @Override
    public void updateMerchantWebViewSettings(@NotNull WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        if (cookieManager != null) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
    }
}
