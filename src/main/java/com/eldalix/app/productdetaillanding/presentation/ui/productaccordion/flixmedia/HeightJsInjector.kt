/*
 * Injects a script that reports page content height to a JavaScript object named AndroidHeight,
 * which needs a postMessage taking a number, like HeightHandler's.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.flixmedia

import android.webkit.WebView

object HeightJsInjector {
    fun inject(webView: WebView) {
        // Body scrollHeight is used, falling back to the root element's when it is 0. Height is
        // sent at once, on DOM changes and resizes, and every 500 ms for 11 ticks (stopping once
        // retries reaches 11), so late-loading content is still measured.
        webView.evaluateJavascript("""
            (function() {
                function sendHeight() {
                    var h = document.body.scrollHeight || document.documentElement.scrollHeight;
                    window.AndroidHeight.postMessage(h);
                }
                sendHeight();

                var observer = new MutationObserver(function() { sendHeight(); });
                observer.observe(document.body, { childList: true, subtree: true, attributes: true });

                var retries = 0;
                var interval = setInterval(function() {
                    sendHeight();
                    retries++;
                    if(retries > 10) clearInterval(interval);
                }, 500);

                window.addEventListener('resize', sendHeight);
            })();
        """, null)
    }
}
