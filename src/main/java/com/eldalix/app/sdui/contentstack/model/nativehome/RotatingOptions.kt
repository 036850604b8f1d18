/*
 * Carries three optional carousel display flags decoded from snake_case JSON keys.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each flag defaults to null, so an absent key stays distinct from an explicit false.
 */
@Serializable
data class RotatingOptions(
    @SerialName("multi_item_carousel")
    var multiItemCarousel: Boolean? = null,
    @SerialName("enable_autoplay")
    var enableAutoplay: Boolean? = null,
    @SerialName("enable_two_row_display")
    var enableTwoRowDisplay: Boolean? = null,
)
