/*
 * Same single optional uid field as Metadata; absent uid decodes to null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.Serializable

@Serializable
data class MetadataX(
    val uid: String? = null
)
