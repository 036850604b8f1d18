/*
 * Holds one ad set entry decoded from JSON with kotlinx.serialization, grouping display style,
 * product, category and ad content, heading and link, background, rotation and privacy settings
 * with entry metadata such as version and audit stamps.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.contentstack.model.common.AdContent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any key still decodes; uid falls back to an
 * empty string and adSetDisplayOptions to CenterDto. Properties without SerialName, such as
 * caption, are read from keys matching their Kotlin names, and the var properties can be
 * reassigned after decoding.
 */
@Serializable
data class AdSetCostcoDto(
    val uid: String = "",
    val title: String? = null,
    @SerialName("product_display_style")
    val productDisplayStyle: ProductDisplayStyle? = null,
    @SerialName("product_content")
    val productContent: ProductContent? = null,
    val locale: String? = null,
    @SerialName("item_type")
    var itemType : String? = null,
    @SerialName("ad_set_style")
    var adSetStyle : String? = null,
    @SerialName("ad_set_heading_and_costco_url")
    var adSetHeadingAndUrl  : AdSetHeadingAndUrl? = null,
    @SerialName("ad_set_background")
    val adSetBackground : AdSetBackground? = null,
    @SerialName("custom_background")
    val customBackground: Boolean? = null,
    @SerialName("category_content")
    var categoryContent: CategoryContent? = null,
    @SerialName("rotating_options")
    var rotatingOptions  : RotatingOptions? = null,
    @SerialName("ad_content")
    var adContent :List<AdContent>? = null,
    val tags: List<String>? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("created_by")
    val createdBy: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("updated_by")
    val updatedBy: String? = null,
    @SerialName("_version")
    val version: Int? = null,
    @SerialName("_in_progress")
    val inProgress: Boolean? = null,

    val caption : String? = null,
    var adSetDisplayOptions : AdSetDisplayOptionsDto? = AdSetDisplayOptionsDto.CenterDto,
    @SerialName("privacy_toggle")
    val privacyToggle: PrivacyToggle? = null
)
