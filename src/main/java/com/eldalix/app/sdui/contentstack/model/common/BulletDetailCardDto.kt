/*
 * Holds the decoded form of one bullet detail card entry as kotlinx.serialization reads it, with
 * header, feature, footer and disclaimer sections, card link, privacy toggle, platform settings
 * and entry metadata, all passed on unchanged as nested types.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except uid defaults to null, so JSON lacking a key still decodes, but a missing
 * uid fails decoding. The feature and header section lists accept null entries, while a null
 * inside featureFooterContent or the disclaimer colour list fails decoding.
 */
@Serializable
data class BulletDetailCardDto(
    @SerialName("card_link") val cardLink: CardLink? = null,
    @SerialName("top_strip") val topStrip: TopStrip? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("_in_progress") val inProgress: Boolean? = null,
    val title: String? = null,
    @SerialName("feature_section_content") val featureSectionContent: List<FeatureSectionContentItem?>? = null,
    val locale: String? = null,
    @SerialName("created_by") val createdBy: String? = null,
    val url: String? = null,
    @SerialName("feature_section_config") val featureSectionConfig: FeatureSectionConfig? = null,
    val uid: String,
    @SerialName("_content_type_uid") val contentTypeUid: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("updated_by") val updatedBy: String? = null,
    @SerialName("enable_card_link") val enableCardLink: Boolean? = null,
    @SerialName("privacy_toggle") val privacyToggle: PrivacyToggle? = null,
    @SerialName("header_section_content") val headerSectionContent: List<HeaderSectionContentItem?>? = null,
    @SerialName("_version") val version: Int? = null,
    @SerialName("header_section_config") val headerSectionConfig: HeaderSectionConfig? = null,
    @SerialName("feature_footer_content") val featureFooterContent: List<FeatureFooterContent>? = null,
    val disclaimer: String? = null,
    @SerialName("feature_footer_disclaimer_font_color_background_color")
    val featureFooterDisclaimerFontColorBackgroundColor: List<FeatureFooterDisclaimerFontColorBackgroundColor>? = null,
    @SerialName("platform_config_block") val platformConfigBlock: PlatformConfigBlock? = null,
)
