/*
 * Serializable wrapper for one optional StripItem, null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.Serializable

@Serializable
data class TopAndBottomStripItem(
    val strip: StripItem? = null,
)
