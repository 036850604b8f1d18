/*
 * Holds the list of shopping contexts, which Gson builds through the
 * ShoppingContextsConfigDeserializer registered in GsonModule.
 */
package com.eldalix.app.android.data.shoppingcontext.model

data class ShoppingContextsConfigDto(
    val contexts: List<ShoppingContextDto>,
)
