/*
 * Wraps a trigger scheme's URL patterns, kept as uncompiled regex strings.
 */
package com.eldalix.app.android.domain.shoppingcontext.model

data class ShoppingContextTriggerScheme(
    val urlRegexes: List<String>
)
