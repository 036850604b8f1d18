package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.Serializable

/**
 * Homepage response with AdButler, Criteo and product carousel data.
 */
@Serializable
data class HomepageResponse(
    val adbutlerData: List<AdButlerDataItem?>? = null,
    val criteoData: List<BffCriteoResponseDto?>? = null,
    val productCarouselData: List<BffCurateProductResponseDto?>? = null
)
