/*
 * Holds one third-party ad set entry decoded from JSON with kotlinx.serialization. It carries the
 * heading, curation settings, product and category content, rotation, background, privacy, link
 * and platform options, along with entry metadata such as version, author and timestamps. The
 * nested types come from the shared common content models, so this class only maps keys and does
 * no work of its own.
 */
package com.eldalix.app.sdui.presentation.model.adset.ad

import com.eldalix.app.sdui.contentstack.model.common.AdSetBackground
import com.eldalix.app.sdui.contentstack.model.common.AdSetHeadingAndUrl
import com.eldalix.app.sdui.contentstack.model.common.BackgroundForegroundBannerGroup
import com.eldalix.app.sdui.contentstack.model.common.CategoryContent
import com.eldalix.app.sdui.contentstack.model.common.CustomizedLink
import com.eldalix.app.sdui.contentstack.model.common.PlatformConfigBlock
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.ProductContent
import com.eldalix.app.sdui.contentstack.model.common.ProductDisplayStyle
import com.eldalix.app.sdui.contentstack.model.common.RotatingOptions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload that lacks any key still decodes: absent keys become
 * null, and uid becomes an empty string. Each SerialName maps a snake_case or underscore-prefixed
 * key, such as _version or _content_type_uid, onto a camelCase property. The properties declared
 * var, such as itemCuration, thirdPartyCuration and rotatingOptions, can be reassigned after
 * decoding, while the rest are fixed once the object is built.
 */
@Serializable
data class AdSetThirdPartyDto(

    @SerialName("ad_set_heading_and_costco_url")
    var adSetHeadingAndUrl: AdSetHeadingAndUrl? = null,

    @SerialName("item_curation") var itemCuration: String? = null,
    @SerialName("item_type") var itemType: String? = null,
    val locale: String? = null,
    @SerialName("product_display_style") val productDisplayStyle: ProductDisplayStyle? = null,
    val title: String? = null,
    val uid: String = "",

    @SerialName("third_party_curation")
    var thirdPartyCuration: ThirdPartyCuration? = null,

    @SerialName("ad_set_style") var adSetStyle: String? = null,

    @SerialName("_version") val version: Int? = null,
    @SerialName("_in_progress") val inProgress: Boolean? = null,

    val caption: String? = null,
    @SerialName("created_by") val createdBy: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    val tags: List<String>? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("updated_by") val updatedBy: String? = null,

    @SerialName("product_content") val productContent: ProductContent? = null,
    @SerialName("category_content")
    var categoryContent: CategoryContent? = null,

    @SerialName("rotating_options")
    var rotatingOptions: RotatingOptions? = null,

    @SerialName("custom_background") val customBackground: Boolean? = null,
    @SerialName("ad_set_background") val adSetBackground: AdSetBackground? = null,

    @SerialName("privacy_toggle") val privacyToggle: PrivacyToggle? = null,

    @SerialName("customized_link") val customizedLink: CustomizedLink? = null,

    @SerialName("platform_config_block") val platformConfigBlock: PlatformConfigBlock? = null,

    @SerialName("enable_background_foreground_banner") val enableBackgroundForegroundBanner: Boolean? = null,
    @SerialName("background_foreground_banner_group") val backgroundForegroundBannerGroup: BackgroundForegroundBannerGroup? = null,

    @SerialName("_content_type_uid") val contentTypeUid: String? = null
)
