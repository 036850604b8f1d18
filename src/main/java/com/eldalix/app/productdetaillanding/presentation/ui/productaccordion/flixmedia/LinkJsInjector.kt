/*
 * Injects a script that sends URLs out of the WebView page to a JavaScript object named
 * AndroidLink, which needs a postMessage taking a string, like LinkHandler's. Two paths feed it.
 * Click listeners on anchors are bound once per anchor and rebound as the body's children change.
 * An observer on the Flix modal forwards the modal iframe's URL. The host code decides where each
 * posted URL opens.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.flixmedia

import android.webkit.WebView

object LinkJsInjector {
    fun inject(webView: WebView) {
        webView.evaluateJavascript("""
            (function() {
                function resolveUrl(anchor) {
                    var candidates = [
                        anchor.getAttribute('data-href'),
                        anchor.getAttribute('data-url'),
                        anchor.getAttribute('data-link'),
                        anchor.getAttribute('data-redirect')
                    ];
                    for (var i = 0; i < candidates.length; i++) {
                        if (candidates[i] && candidates[i].indexOf('http') === 0) return candidates[i];
                    }
                    var href = anchor.href;
                    if (href && href.indexOf('javascript:') !== 0) return href;
                    return null;
                }

                // Watch for the Flix modal opening and capture the iframe URL.
                // The modal opens and closes in ~28ms due to click propagation,
                // so we intercept the iframe src change and send the URL to Android.
                function watchFlixModal() {
                    var modal = document.getElementById('flixModal') || document.querySelector('.flix-modal-overlay');
                    if (!modal || modal._androidModalWatched) return;
                    modal._androidModalWatched = true;

                    var modalObserver = new MutationObserver(function() {
                        var iframe = modal.querySelector('.flix-modal-iframe');
                        if (iframe && iframe.src && iframe.src.indexOf('http') === 0) {
                            var mainPageUrl = window.location.href;
                            if (iframe.src !== mainPageUrl) {
                                window.AndroidLink.postMessage(iframe.src);
                                // Hide modal and reset to prevent double-fire
                                modal.style.display = 'none';
                                iframe.src = '';
                            }
                        }
                    });
                    modalObserver.observe(modal, { attributes: true, subtree: true, childList: true });
                }

                // Poll for modal creation since Flix creates it dynamically after page load
                var pollCount = 0;
                var pollInterval = setInterval(function() {
                    watchFlixModal();
                    if (document.getElementById('flixModal') || document.querySelector('.flix-modal-overlay') || pollCount++ > 20) {
                        clearInterval(pollInterval);
                    }
                }, 500);

                function bindLinks() {
                    document.querySelectorAll('a').forEach(function(a) {
                        if (a._androidBound) return;
                        a._androidBound = true;
                        a.addEventListener('click', function(e) {
                            var url = resolveUrl(this);
                            if (url) {
                                e.preventDefault();
                                window.AndroidLink.postMessage(url);
                            }
                        });
                    });
                }
                bindLinks();
                var observer = new MutationObserver(function() { bindLinks(); });
                observer.observe(document.body, { childList: true, subtree: true });
            })();
        """, null)
    }
}
