/*
 * Defines a flat, serializable payload model that holds category fields, ad fields, banner and
 * strip fields, and product fields together in one type. It reuses nested category and ad-set
 * types from the common model package alongside image, color, link and content-item types from
 * this package, so a single decode can describe any of these block shapes.
 */
package com.eldalix.app.sdui.bff.model

import com.eldalix.app.sdui.contentstack.model.common.AdSetBackground
import com.eldalix.app.sdui.contentstack.model.common.AdSetHeadingAndUrl
import com.eldalix.app.sdui.contentstack.model.common.CategoryContentDto
import com.eldalix.app.sdui.contentstack.model.common.CategoryUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so kotlinx.serialization leaves any absent key
 * as null and accepts an explicit JSON null as well. Callers should therefore read only the fields
 * their block uses. SerialName maps the snake_case keys to different property names, for example
 * "text_content" to adContent and "background_group" to background. Lists are List<T?>?, so both
 * the list and each entry may be null: [null, {...}] decodes to two items, the first one null. The
 * enable flags are Boolean? rather than Boolean, which means a missing flag stays null instead of
 * becoming false.
 */
@Serializable
data class CostcoNativeJson (
    @SerialName("category_icon")
    val categoryIcon: List<CdnUrl?>? = null,
    @SerialName("category_costco_url") val categoryUrl: CategoryUrl? = null,
    @SerialName("category_content") val categoryContent: CategoryContentDto? = null,
    @SerialName("ad_set_heading_and_costco_url") val adSetHeadingAndUrl: AdSetHeadingAndUrl? = null,
    @SerialName("ad_set_background") val adSetBackground: AdSetBackground? = null,

    @SerialName("background_color") val backgroundColor: BackgroundColor? = null,
    @SerialName("image") val image: ImageResponse? = null,
    @SerialName("text_content_placement") val adContentPlacement: String? = null,
    @SerialName("image_alt_text") val adAltText: String? = null,
    @SerialName("text_content") val adContent: List<AdContentItem?>? = null,
    @SerialName("caption") val caption: String? = null,
    @SerialName("enable_disclaimer") val enableDisclaimer: Boolean? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("url") val url: String? = null,
    @SerialName("enable_caption") val enableCaption: Boolean? = null,
    @SerialName("mobile_view") val mobileView: String? = null,
    @SerialName("top_and_bottom_strip") val topAndBottomStrip: List<TopAndBottomStripItem?>? = null,
    @SerialName("top_and_bottom_text_banner") val topAndBottomTextBanner: List<TopAndBottomTextBannerItem?>? = null,
    @SerialName("customized_link") val customizedLink: CustomizedLink? = null,
    @SerialName("enable_product_linked") val enableProductLinked: Boolean? = null,
    @SerialName("text_content_overlay_styles") val adContentOverlayStyles: List<AdContentOverlayStylesItem?>? = null,
    @SerialName("enable_text_content") val enableContent: Boolean? = null,
    @SerialName("background_group") val background: Background? = null,
    @SerialName("mobile_image") val mobileImage: ImageResponse? = null,
    @SerialName("enable_mobile_image_variation") val enableMobileImageVariation: Boolean? = null,
    @SerialName("enable_sponsored") val enableSponsored: Boolean? = null,
    @SerialName("enable_custom_background") val enableCustomBackground: Boolean? = null,
    @SerialName("custom_background") val customBackground: Boolean? = null,
    @SerialName("disclaimer") val disclaimer: String? = null,

    @SerialName("product_link") val productLink: List<String?>? =null,
    @SerialName("ad_type") val adType: String? = null,
    @SerialName("products") val products: List<Products?>? = null,
 )
