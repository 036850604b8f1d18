/*
 * Models a serializable banner group that pairs background ad entries with foreground banner
 * groups, plus alignment strings for the background button and image.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON keys that are missing decode as null.
 */
@Serializable
data class BackgroundForegroundBannerGroup(
    @SerialName("background_banner_reference") val backgroundBannerRef: List<AdBuilderDto>? = null,
    @SerialName("foreground_banner_group") val foregroundBannerGroup: List<ForegroundBannerGroup>? = null,
    @SerialName("background_banner_button_alignment") val backgroundBannerButtonAlignment: String?=null,
    @SerialName("background_banner_image_alignment") val backgroundBannerImageAlignment: String?=null
    )
