/*
 * Serializable entry holding an optional row and column, each null when absent from input.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class PageComposerItem(
    var row: Row? = null,
    var column: Column? = null
)
