/*
 * A no-argument callback that sets the shared MutableState flag to true, and later calls leave it
 * true.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productVariant

import androidx.compose.runtime.MutableState

internal class ProductVariantSelectionInteraction(
    private val userInteracted: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        userInteracted.value = true
    }
}
