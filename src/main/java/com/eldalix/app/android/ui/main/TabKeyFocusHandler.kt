package com.eldalix.app.android.ui.main

import android.view.KeyEvent.ACTION_DOWN
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

class TabKeyFocusHandler(private val fragment: MainWebViewFragment) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.key == Key.Tab && keyEvent.nativeKeyEvent.action == ACTION_DOWN) {
            if (
                (fragment.isNativeHomeFlagOn && fragment.localeManager.userRegionIsUS()) ||
                (fragment.isNativeHomeFlagOn && fragment.localeManager.userRegionIsCA())
            ) {
                fragment.binding.nativeHomeContainer.requestFocus()
            } else {
                fragment.webViewFragmentHelper.mainWebViewClient.binding.webview.requestFocus()
            }
            return true
        }
        return false
    }
}
