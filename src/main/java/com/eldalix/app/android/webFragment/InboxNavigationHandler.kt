/*
 * Opens the inbox through the callback, then removes the given fragment from its parent fragment
 * manager half a second later, all inside one coroutine.
 */
package com.eldalix.app.android.webFragment

import androidx.fragment.app.Fragment
import com.eldalix.app.common.inbox.WebViewCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Helper class that handles inbox navigation.
 */
class InboxNavigationHandler {

    fun handle(
        fragment: Fragment,
        webViewCallback: WebViewCallback?,
        coroutineScope: CoroutineScope?
    ) {
        // A null scope skips everything, while a null callback still lets the fragment be removed.
        coroutineScope?.launch {
            webViewCallback?.launchInbox()
            delay(500)
            // The commit allowing state loss lets the removal go through even after the fragment
            // manager has saved its state.
            fragment.parentFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }
    }
}
