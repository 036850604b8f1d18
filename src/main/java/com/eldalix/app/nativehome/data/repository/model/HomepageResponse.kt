/*
 * Serializable homepage payload with three optional lists, each null when missing from the input.
 */
package com.eldalix.app.nativehome.data.repository.model

import com.eldalix.app.sdui.bff.model.BffCriteoResponseDto
import kotlinx.serialization.Serializable

@Serializable
data class HomepageResponse(
    val adbutlerData: List<AdButlerDataItem?>? = null,
    val criteoData: List<BffCriteoResponseDto?>? = null,
    val productCarouselData: List<BffCurateProductResponseDto?>? = null
)
