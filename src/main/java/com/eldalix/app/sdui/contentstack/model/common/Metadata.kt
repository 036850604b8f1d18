/*
 * Decoded `_metadata` object holding an optional uid, left null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class Metadata(
    val uid: String? = null,
)
