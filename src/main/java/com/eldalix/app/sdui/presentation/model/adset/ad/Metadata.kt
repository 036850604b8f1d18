/*
 * Wraps an optional uid for serialization; a missing field defaults to null.
 */
package com.eldalix.app.sdui.presentation.model.adset.ad

import kotlinx.serialization.Serializable

@Serializable
data class Metadata(
    val uid: String? = null
)
