package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.Serializable

/**
 * Wrapper for a strip item.
 */
@Serializable
data class TopAndBottomStripItem(
    val strip: Strip? = null
)
