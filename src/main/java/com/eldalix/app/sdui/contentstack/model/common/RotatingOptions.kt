/*
 * Groups four nullable carousel display flags mapped from snake_case JSON keys; each defaults to
 * null, so an absent key stays distinguishable from an explicit false.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RotatingOptions(
    @SerialName("multi_item_carousel") var multiItemCarousel: Boolean? = null,
    @SerialName("enable_autoplay") var enableAutoplay: Boolean? = null,
    @SerialName("enable_two_row_display") var enableTwoRowDisplay: Boolean? = null,
    @SerialName("enable_peek_a_boo") var enablePeekaboo: Boolean? = null
)
