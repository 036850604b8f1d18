/*
 * Serializable holder for an optional image name, null when the field is absent.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.Serializable

@Serializable
data class FieldData(
    val imageName: String? = null
)
