package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * API Response
 */
@Serializable
data class CostcoNativeJson (

    val image: ImageResponse? = null,
    @SerialName("text_content_placement")
    val adContentPlacement: String? = null,
    @SerialName("image_alt_text")
    val adAltText: String? = null,
    @SerialName("text_content")
    val adContent: List<AdContentItem?>? = null,
    val caption: String? = null,
    @SerialName("enable_disclaimer")
    val enableDisclaimer: Boolean? = null,
    val title: String? = null,
    val url: String? = null,
    @SerialName("enable_caption")
    val enableCaption: Boolean? = null,
    @SerialName("mobile_view")
    val mobileView: String? = null,
    @SerialName("top_and_bottom_strip")
    val topAndBottomStrip: List<TopAndBottomStripItem?>? = null,
    @SerialName("top_and_bottom_text_banner")
    val topAndBottomTextBanner: List<TopAndBottomTextBannerItem?>? = null,
    @SerialName("customized_link")
    val customizedLink: CustomizedLink? = null,
    @SerialName("enable_product_linked")
    val enableProductLinked: Boolean? = null,
    @SerialName("text_content_overlay_styles")
    val adContentOverlayStyles: List<AdContentOverlayStylesItem?>? = null,
    @SerialName("enable_text_content")
    val enableContent: Boolean? = null,
    @SerialName("background_group")
    val background: Background? = null,
    @SerialName("mobile_image")
    val mobileImage: ImageResponse? = null,
    @SerialName("enable_mobile_image_variation")
    val enableMobileImageVariation: Boolean? = null,
    @SerialName("enable_sponsored")
    val enableSponsored: Boolean? = null,
    @SerialName("enable_custom_background")
    val enableCustomBackground: Boolean? = null,
    val disclaimer: String? = null,
    @SerialName("product_link")
    val productLink: List<String?>? = null,
    @SerialName("ad_type")
    val adType: String? = null

)
