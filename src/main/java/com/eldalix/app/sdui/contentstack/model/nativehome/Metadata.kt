/*
 * Serializable holder for an optional uid; a missing key decodes to null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.Serializable

@Serializable
data class Metadata(
    val uid: String? = null
)
