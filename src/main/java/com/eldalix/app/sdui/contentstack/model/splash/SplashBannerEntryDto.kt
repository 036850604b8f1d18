package com.eldalix.app.sdui.contentstack.model.splash

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One splash_banner entry as the delivery API returns it. Every field has a default, so an entry
 * missing any key still decodes.
 */
@Serializable
data class SplashBannerEntryDto(
    val uid: String = "",
    val title: String? = null,
    val locale: String? = null,
    @SerialName("start_date")
    val startDate: String? = null,
    @SerialName("end_date")
    val endDate: String? = null,
    val image: List<Image>? = null,
    @SerialName("image_asset")
    val imageAsset: String? = null,
    @SerialName("splash_banner_alt_text")
    val splashBannerAltText: String? = null,
)
