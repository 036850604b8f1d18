/*
 * Serializable holder for one variant string, decoded with kotlinx.serialization.
 */
package com.eldalix.app.ui.remoteconfig.model

import kotlinx.serialization.Serializable

/**
 * The snake_case property name is used directly as the serialized key.
 */
@Serializable
data class AbTesting(
    val image_share_save_variant: String
)
