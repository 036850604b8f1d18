/*
 * Defines the serializable model for one ad-builder entry, mapping the entry's snake_case JSON
 * keys onto Kotlin properties through @SerialName. Every property has a default, so
 * kotlinx.serialization treats each key as optional and decoding does not fail when a key is
 * absent. The image, mobile image and product link fields go through the imported custom
 * serializers instead of the default list serializer.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.EmptyObjectToListSerializer
import com.eldalix.app.sdui.util.ImageObjectToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null, except enableMobileImageVariation, enableCustomBackground,
 * useMobileImageAltText and enableSponsored, which default to false, so a missing flag reads as
 * off rather than unknown. Only uid and contentTypeUid are var, so callers can set them after
 * decoding while the rest stay fixed. Several property names differ from their keys, such as
 * background_group mapping to background and text_content_overlay_styles mapping to
 * textContentOverlayStylesItems, so lookups by JSON key must use the SerialName value. The strip,
 * banner and overlay lists allow null elements.
 */
@Serializable
data class AdBuilderDto(
    var uid: String = "",
    @SerialName("_content_type_uid")
    var contentTypeUid: String? = null,
    @SerialName("text_content")
    val textContent: List<TextContent>? = null,
    @SerialName("ad_type") val adType: String? = null,
    val caption: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("_in_progress") val inProgress: Boolean? = null,
    val locale: String? = null,
    val title: String? = null,
    @SerialName("enable_caption") val enableCaption: Boolean? = null,
    @Serializable(with = ImageObjectToListSerializer::class)
    @SerialName("mobile_image") val mobileImage: List<ImageItem>? = null,
    @SerialName("enable_product_linked") val enableProductLinked: Boolean? = null,
    @SerialName("product_link") @Serializable(with = EmptyObjectToListSerializer::class) val productLink: List<Product>? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("enable_text_content") val enableTextContent: Boolean? = null,
    @SerialName("enable_mobile_image_variation") val enableMobileImageVariation: Boolean? = false,
    @SerialName("_version") val version: Int? = null,
    val disclaimer: String? = null,
    @SerialName("disclaimer_markdown") val disclaimerMarkdown: String? = null,
    @SerialName("enable_custom_background") val enableCustomBackground: Boolean? = false,
    @SerialName("text_content_placement") val textContentPlacement: String? = null,
    @Serializable(with = ImageObjectToListSerializer::class)
    val image: List<ImageItem>? = null,
    @SerialName("image_alt_text") val imageAltText: String? = null,
    @SerialName("use_mobile_image_alt_text") val useMobileImageAltText: Boolean? = false,
    @SerialName("mobile_image_alt_text") val mobileImageAltText: String? = null,
    @SerialName("enable_disclaimer") val enableDisclaimer: Boolean? = null,
    @SerialName("created_by") val createdBy: String? = null,
    val url: String? = null,
    @SerialName("top_and_bottom_strip") val topAndBottomStrip: List<TopAndBottomStripItem?>? = null,
    @SerialName("top_and_bottom_text_banner") val topAndBottomTextBanner: List<TopAndBottomTextBanner?>? = null,
    @SerialName("costco_url") val customizedLink: CustomizedLink? = null,
    @SerialName("text_content_overlay_styles") val textContentOverlayStylesItems: List<TextContentOverlayStylesItem?>? = null,
    @SerialName("text_content_above_below_the_ad_styles") val textContentAboveBelowTheAdStyles: List<TextContentAboveBelowTheAdStyles>? = null,
    @SerialName("background_group") val background: Background? = null,
    @SerialName("updated_by") val updatedBy: String? = null,
    @SerialName("enable_sponsored") val enableSponsored: Boolean? = false,
    @SerialName("privacy_toggle") val privacyToggle: PrivacyToggle? = null,
    @SerialName("platform_config_block") val platformConfigBlock: PlatformConfigBlock? = null
)
