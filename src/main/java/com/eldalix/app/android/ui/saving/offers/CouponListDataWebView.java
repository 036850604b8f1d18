package com.eldalix.app.android.ui.saving.offers;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView with the customized loadData method
 */
public class CouponListDataWebView extends WebView {
    public CouponListDataWebView(Context context) {
        super(context);
    }

    public CouponListDataWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponListDataWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Loads the HTML with a base URL unique to the given offer.
     *
     * @param html    the HTML to display
     * @param offerId the offer identifier appended to the base URL
     */
    public void loadData(String html, String offerId) {
        // Each offer gets its own base URL, so relative links resolve against it. A null offerId
        // becomes the text "null" in the URL. No history URL is kept.
        loadDataWithBaseURL("file:///internal/placeholder/" + offerId, html, "text/html", "utf-8", null);
    }
}
