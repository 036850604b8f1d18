/*
 * Describes one ad set block decoded from JSON with kotlinx.serialization, mapping the payload's
 * snake_case keys onto Kotlin properties through @SerialName. Every property has a default, so a
 * key missing from the payload decodes to that default instead of failing, and nested blocks such
 * as the heading, background, banner group and ad content stay null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdSetCostcoDto(
    val uid: String = "",
    val title: String? = null,
    @SerialName("product_display_style") val productDisplayStyle: ProductDisplayStyle? = null,
    @SerialName("product_content") val productContent: ProductContent? = null,
    val locale: String? = null,

    @SerialName("item_type")
    var itemType: String? = null,

    @SerialName("ad_set_style")
    var adSetStyle: String? = null,

    @SerialName("ad_set_heading_and_costco_url")
    var adSetHeadingAndUrl: AdSetHeadingAndUrl? = null,

    @SerialName("ad_set_background")
    val adSetBackground: AdSetBackground? = null,

    /**
     * Toggle to enable the background/foreground banner mode
     */
    @SerialName("enable_background_foreground_banner")
    val enableBackgroundForegroundBanner: Boolean? = null,

    @SerialName("background_foreground_banner_group")
    val backgroundForegroundBannerGroup: BackgroundForegroundBannerGroup? = null,

    @SerialName("custom_background")
    val customBackground: Boolean? = null,

    @SerialName("category_content")
    var categoryContent: CategoryContent? = null,

    @SerialName("rotating_options")
    var rotatingOptions: RotatingOptions? = null,

    @SerialName("static_options")
    var staticOptions: StaticOptions? = null,

    @SerialName("ad_content")
    var adContent: List<AdContent> ? = null,

    @SerialName("multi_ad")
    var multiAd: MultiAdContent? = null,

    val tags: List<String> ? = null,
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
    val caption: String? = null,

    var adSetDisplayOptions: com.eldalix.app.sdui.contentstack.model.common.AdSetDisplayOptionsDto? = com.eldalix.app.sdui.contentstack.model.common.AdSetDisplayOptionsDto.CenterDto,
    @SerialName("privacy_toggle") val privacyToggle: PrivacyToggle? = null,
    @SerialName("platform_config_block") val platformConfigBlock: PlatformConfigBlock? = null,
)
