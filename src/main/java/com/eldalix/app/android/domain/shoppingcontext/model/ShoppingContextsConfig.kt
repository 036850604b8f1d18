/*
 * Wraps a list of IntermediateShoppingContext entries as one configuration value.
 */
package com.eldalix.app.android.domain.shoppingcontext.model

data class ShoppingContextsConfig(
    val contexts: List<IntermediateShoppingContext>,
)
