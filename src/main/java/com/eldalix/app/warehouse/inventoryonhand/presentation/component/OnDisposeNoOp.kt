/*
 * DisposableEffect result for effects that have nothing to undo on disposal.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.DisposableEffectResult

class OnDisposeNoOp : DisposableEffectResult {
    override fun dispose() {
        // No-op
    }
}
