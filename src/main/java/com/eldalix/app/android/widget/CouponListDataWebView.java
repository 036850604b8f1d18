/*
 * A WebView that shows one offer's HTML under a base URL built from the offer id. Its touch
 * handling is reduced to performClick, which always returns false.
 */
package com.eldalix.app.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CouponListDataWebView extends WebView {

    private String mCurrentOfferId;
    private String currentHtml;

    public CouponListDataWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CouponListDataWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponListDataWebView(Context context) {
        super(context);
    }

    public void loadData(String offerHtml, String offerId) {
            // Each offer loads under its own base URL ending in its id, with no history URL.
            this.loadDataWithBaseURL("file:///internal/placeholder/" + offerId, offerHtml, "text/html", "utf-8", null);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return false;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // Each touch goes to performClick, and the false result marks the event as not consumed,
        // so the WebView's own touch handling never runs.
        return performClick();
    }
}
