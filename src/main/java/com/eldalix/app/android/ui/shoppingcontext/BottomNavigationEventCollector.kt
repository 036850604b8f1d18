/*
 * Routes bottom-navigation click events collected from a flow to the shopping context fragment.
 * URL and JavaScript actions drive its web view, and a share action starts a share.
 */
package com.eldalix.app.android.ui.shoppingcontext

import com.eldalix.app.android.ui.shoppingcontext.model.UiBottomNavigationButtonClickedEvent

import kotlinx.coroutines.flow.FlowCollector

internal class BottomNavigationEventCollector(private val fragment: ShoppingContextFragment) : FlowCollector<UiBottomNavigationButtonClickedEvent> {
    override suspend fun emit(value: UiBottomNavigationButtonClickedEvent) {
        when (value) {
            is UiBottomNavigationButtonClickedEvent.UrlAction -> {
                fragment.binding.shoppingContextWebView.loadUrl(value.url)
            }

            is UiBottomNavigationButtonClickedEvent.JavascriptAction -> {
                // The result callback is null, so any value the script returns is ignored.
                fragment.binding.shoppingContextWebView.evaluateJavascript(value.javascript, null)
            }

            is UiBottomNavigationButtonClickedEvent.ShareAction -> {
                fragment.launchShareIntent()
            }
        }
    }
}
