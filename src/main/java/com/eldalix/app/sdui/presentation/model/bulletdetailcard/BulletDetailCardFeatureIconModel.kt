/*
 * Serializable, mutable holder for one feature icon entry with image, alt text, tag, titles and
 * rating count.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization accepts input where any of these keys
 * is absent.
 */
@Serializable
data class BulletDetailCardFeatureIconModel(
    var iconUrl: String? = null,
    var iconAltText: String? = null,
    var tag: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var numRatings: Double? = null
)
