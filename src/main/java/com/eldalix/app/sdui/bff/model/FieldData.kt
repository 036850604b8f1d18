package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.Serializable

/**
 * Field data holding an optional image name.
 */
@Serializable
data class FieldData(
    val imageName: String? = null
)
