/*
 * Serializable wrapper holding one optional strip, which is null when the JSON omits it.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.Serializable

@Serializable
data class TopAndBottomStripItem(
    val strip: Strip? = null
)
