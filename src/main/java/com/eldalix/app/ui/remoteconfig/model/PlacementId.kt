/*
 * Serializable model with one required string, whose JSON key is exactly SearchCarousel, capital S
 * included.
 */
package com.eldalix.app.ui.remoteconfig.model

import kotlinx.serialization.Serializable

@Serializable
data class PlacementId(
    val SearchCarousel: String,
)
