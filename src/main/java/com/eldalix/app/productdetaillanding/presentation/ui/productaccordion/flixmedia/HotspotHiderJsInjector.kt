/*
 * Hides Flix hotspot overlays in a WebView page by injecting a script. It works in two layers: a
 * stylesheet rule that matches current and future elements, and inline important styles that are
 * reapplied on DOM changes and on a timer.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.flixmedia

import android.webkit.WebView

object HotspotHiderJsInjector {
    fun inject(webView: WebView) {
        // The style tag goes into head, or into the root element when head is missing. The inline
        // pass covers only four of the stylesheet's six selectors and leaves out the id-prefix and
        // flix_hotspot class-substring ones. The observer watches body, or the root before body
        // exists, including attribute changes. The timer repeats hideHotspots every 500 ms for 21
        // ticks, about 10.5 seconds, to catch hotspots added without a watched mutation.
        webView.evaluateJavascript("""
            (function() {
                var style = document.createElement('style');
                style.textContent = '' +
                    '#flix_hotspots,' +
                    '.flix_hotspotV2,' +
                    '.flix_hs,' +
                    '[id^="flix_hotspot"],' +
                    '[class*="flix_hotspot"],' +
                    '[class*="flix_hs_hash"]' +
                    '{ display: none !important; visibility: hidden !important; width: 0 !important; height: 0 !important; overflow: hidden !important; }';
                (document.head || document.documentElement).appendChild(style);

                function hideHotspots() {
                    var selectors = ['#flix_hotspots', '.flix_hotspotV2', '.flix_hs', '[class*="flix_hs_hash"]'];
                    selectors.forEach(function(sel) {
                        document.querySelectorAll(sel).forEach(function(el) {
                            el.style.setProperty('display', 'none', 'important');
                            el.style.setProperty('visibility', 'hidden', 'important');
                        });
                    });
                }

                hideHotspots();

                var observer = new MutationObserver(function() { hideHotspots(); });
                observer.observe(document.body || document.documentElement, { childList: true, subtree: true, attributes: true });

                var retries = 0;
                var interval = setInterval(function() {
                    hideHotspots();
                    retries++;
                    if (retries > 20) clearInterval(interval);
                }, 500);
            })();
        """, null)
    }
}
