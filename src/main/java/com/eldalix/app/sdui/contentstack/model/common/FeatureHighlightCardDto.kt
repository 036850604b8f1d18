/*
 * Describes a content card decoded from JSON with kotlinx.serialization, mapping snake_case keys
 * onto Kotlin properties. Properties without @SerialName, such as locale, title, url, tags and
 * uid, use the property name itself as the JSON key. Nested objects decode through their own
 * types. The one exception is button_group, which is decoded by
 * EmptyObjectToButtonConfigSerializer rather than the default list serializer.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.EmptyObjectToButtonConfigSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureHighlightCardDto(
    @SerialName("feature_title") val featureTitle: String? = null,
    @SerialName("hide_feature_icons") val hideFeatureIcons: Boolean? = null,
    @SerialName("feature_icon_group") val featureIconGroup: List<FeatureIconGroupItem?>? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("_in_progress") val inProgress: Boolean? = null,
    @SerialName("card_styling") val cardStyling: CardStyling? = null,
    val locale: String? = null,
    val title: String? = null,
    @SerialName("_content_type_uid") val contentTypeUid: String? = null,
    @SerialName("created_by") val createdBy: String? = null,
    val url: String? = null,
    @SerialName("select_card_style_variant") val selectCardStyleVariant: String? = null,
    @SerialName("use_header_section") val useHeaderSection: Boolean? = null,
    @SerialName("card_row_config") val dynamicRowConfig: DynamicRowConfig? = null,
    @SerialName("tiles_button_dynamic_row_config") val tilesButtonConfig: TilesButtonDynamicRowConfig? = null,
    @SerialName("header_section") val headerSection: FeatureCardHeaderSection? = null,
    @SerialName("body_section_config") val bodySectionConfig: BodySectionConfig? = null,
    @SerialName("text_content") val textContent: List<BottomStripText>? = null,
    @SerialName("below_feature_tiles") val belowFeatureTile: BelowFeatureTile? = null,
    @SerialName("feature_tiles") val featureTiles: List<FeatureTile>? = null,
    val tags: List<String>? = null,
    @SerialName("button_group")
    @Serializable(with = EmptyObjectToButtonConfigSerializer::class)
    val buttonGroup: List<ButtonConfig>? = null,
    @SerialName("image_with_legend") val imageWithLegend: ImageWithLegend? = null,
    val uid: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("feature_caption") val featureCaption: String? = null,
    @SerialName("image_group") val imageGroup: ImageGroup? = null,
    @SerialName("updated_by") val updatedBy: String? = null,
    @SerialName("_version") val version: Int? = null,
    @SerialName("privacy_toggle") val privacyToggle: PrivacyToggle? = null,
    @SerialName("platform_config_block") val platformConfigBlock: PlatformConfigBlock? = null,
    @SerialName("card_link") val cardLink: FeatureHighlightCardLink? = null
)
