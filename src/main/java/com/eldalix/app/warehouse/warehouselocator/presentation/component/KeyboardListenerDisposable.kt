/*
 * Removes a view's global-layout listener when a Compose DisposableEffect is disposed, so the
 * listener does not outlive the effect.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

internal class KeyboardListenerDisposable(
    private val view: View,
    private val onGlobalListener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {

    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
    }

}
