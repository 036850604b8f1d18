/*
 * Disposable effect result whose dispose does nothing, for effects that need no cleanup.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import androidx.compose.runtime.DisposableEffectResult

private class NoOpDisposableEffect : DisposableEffectResult {
    override fun dispose() = Unit
}
