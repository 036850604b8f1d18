/*
 * Holds one splash component for kotlinx.serialization, with items nesting child components of the
 * same type.
 */
package com.eldalix.app.splash.data.model

import kotlinx.serialization.Serializable

/**
 * Only uid, type and splashAdAltText have no defaults, so decoding input that lacks any of them
 * fails.
 */
@Serializable
data class SplashComponent(
    val uid: String,
    val type: String,
    val locale: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val imageAsset: String? = null,
    var imageUrl: String? = null,
    var imageTitle: String? = null,
    var splashAdAltText: String,
    val items: List<SplashComponent>? = null
)
