package com.eldalix.app.android.ui.main;

import android.webkit.WebView;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Manages communication between the WebViewClient class and MainFragment.
 */
public interface MainWebViewClientListener {

    /**
     * URL loading started
     */
    void loadPageStarted(@NotNull String url);

    /**
     * URL loading Ended
     */
    void loadPageFinished();

    /**
     * URL loading receive error
     */
    void onReceivedError();

    /**
     * URL loading error Offline wrapper
     */
    void showOfflineWrapper();

    /**
     * purchase Completed Page Started Loading
     */
    void purchaseCompletedPageStartedLoading();

    /**
     * Handles when a purchase is completed and the page finishes loading.
     */
    void purchaseCompletedPageFinishedLoading();

    /**
     * URL loading error No internet access
     */
    void onNoNetworkError();

    /**
     * Whenever updated Url Pass call Back
     */
    void onUrlChanged(@NotNull String url);

    /**
     * set card title call back
     */
    void setCardTitleCallBack(@NotNull String title);

    /**
     * update Cart Count CallBack
     */
    void updateCartCountCallBack();

    /**
     * Update Merchant Webview Settings
     *
     * @param webView WebView which need some settings update
     */
    void updateMerchantWebViewSettings(@NotNull WebView webView);

    /**
     * When user Redirect to sign in in wallet Settings
     *
     * @param url sign in url string
     * @param webView WebView that requested the sign in
     */
    void walletSettingsSignIn(@NotNull String url, @NotNull WebView webView);

    /**
     * Verify me fallback for the given tab position
     */
    void verifyMeFallbackTab(int position);

    /**
     * Provides the purchase URL
     */
    @NotNull
    Function0<String> getGetPurchaseUrl();

    /**
     * Open child fragment
     */
    void openChildFragment(@NotNull String url, @NotNull String title, boolean isMerchantLink);

    /**
     * Saves last visited URL
     *
     * @param url url string of page
     */
    void saveLastVisitedUrl(@NotNull String url);

    /**
     * Redirects to the shopping context for the given URL
     *
     * @param url location url string
     * @return true if Redirect
     */
    boolean redirectToTheShoppingContext(@NotNull String url);
}
