/*
 * Provides a composable that takes a SafeFocus and renders nothing, usable as an empty placeholder
 * wherever such a lambda is required.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import androidx.compose.runtime.Composable

import com.eldalix.app.ui.util.a11y.SafeFocus

@Suppress("VisibilityModifier", "LambdaNaming")
internal object `ComposableSingletons$WarehouseCardComponentKt` {
    val `lambda$-257769708`: @Composable (SafeFocus) -> Unit = {
        // Renders nothing for the given focus
    }
}
