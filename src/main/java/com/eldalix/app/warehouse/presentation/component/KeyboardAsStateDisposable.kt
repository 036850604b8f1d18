/*
 * Ties a global-layout listener to a Compose effect result, so disposing the effect removes that
 * listener from the view's tree observer.
 */
package com.eldalix.app.warehouse.presentation.component

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

private class KeyboardAsStateDisposable(
    private val view: View,
    private val onGlobalListener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
    }
}
