/*
 * Models one referenced content entry as a kotlinx.serialization data class, decoded from JSON
 * whose snake_case keys are mapped onto camelCase properties through SerialName. Every property
 * has a default, so any key missing from the payload falls back to that default instead of failing
 * the decode, and one class can carry the fields of many entry kinds (banners, feature cards,
 * tiles, announcements) with the unused ones left empty. Image, product link and button group
 * fields go through custom serializers instead of the default list handling. Properties declared
 * with var can be changed after decoding, while val properties keep their decoded values.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.contentstack.model.common.screen.ComponentSizeDto
import com.eldalix.app.sdui.util.EmptyObjectToButtonConfigSerializer
import com.eldalix.app.sdui.util.EmptyObjectToListSerializer
import com.eldalix.app.sdui.util.ImageObjectToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Most properties default to null, but uid defaults to an empty string and four Boolean flags
 * (enableMobileImageVariation, enableCustomBackground, useMobileImageAltText, enableSponsored)
 * default to false, so an absent key yields false while an explicit JSON null still yields null
 * because the types stay nullable. componentSizeDto has no SerialName, so it reads the literal key
 * "componentSizeDto" and is separate from componentSize, which comes from "component_size". The
 * customizedLink property reads the key "costco_url", so its name does not match the JSON key. As
 * a data class, equals, hashCode and copy cover every constructor property, including the var
 * ones, so changing uid or embeddedItems after decoding changes equality and hash results.
 */
@Serializable
data class BaseContentReferenceDto(

    var uid: String = "",

    @SerialName("_content_type_uid")
    var contentTypeUid: String? = null,
    @SerialName("text_content")
    val textContent: List<BaseContentTextContent>? = null,

    @SerialName("ad_type")
    val adType: String? = null,

    val caption: String? = null,

    @SerialName("created_at")
    val createdAt: String? = null,

    @SerialName("_in_progress")
    val inProgress: Boolean? = null,

    val locale: String? = null,

    val title: String? = null,

    @SerialName("enable_caption")
    val enableCaption: Boolean? = null,

    @Serializable(
        with = ImageObjectToListSerializer::class
    )
    @SerialName("mobile_image")
    val mobileImage: List<ImageItem>? = null,

    @SerialName("enable_product_linked")
    val enableProductLinked: Boolean? = null,

    @Serializable(
        with = EmptyObjectToListSerializer::class
    )
    @SerialName("product_link")
    val productLink: List<Product>? = null,

    @SerialName("updated_at")
    val updatedAt: String? = null,

    @SerialName("enable_text_content")
    val enableTextContent: Boolean? = null,

    @SerialName("enable_mobile_image_variation")
    val enableMobileImageVariation: Boolean? = false,

    @SerialName("_version")
    val version: Int? = null,

    val disclaimer: String? = null,

    @SerialName("enable_custom_background")
    val enableCustomBackground: Boolean? = false,

    @SerialName("text_content_placement")
    val textContentPlacement: String? = null,

    @Serializable(
        with = ImageObjectToListSerializer::class
    )
    val image: List<ImageItem>? = null,

    @SerialName("image_alt_text")
    val imageAltText: String? = null,

    @SerialName("use_mobile_image_alt_text")
    val useMobileImageAltText: Boolean? = false,

    @SerialName("mobile_image_alt_text")
    val mobileImageAltText: String? = null,

    @SerialName("enable_disclaimer")
    val enableDisclaimer: Boolean? = null,

    @SerialName("created_by")
    val createdBy: String? = null,

    val url: String? = null,

    @SerialName("top_and_bottom_strip")
    val topAndBottomStrip: List<TopAndBottomStripItem?>? = null,

    @SerialName("top_and_bottom_text_banner")
    val topAndBottomTextBanner: List<TopAndBottomTextBanner?>? = null,

    @SerialName("costco_url")
    val customizedLink: CustomizedLink? = null,

    @SerialName("text_content_overlay_styles")
    val textContentOverlayStylesItems: List<TextContentOverlayStylesItem?>? = null,

    @SerialName("background_group")
    val background: Background? = null,

    @SerialName("updated_by")
    val updatedBy: String? = null,

    @SerialName("enable_sponsored")
    val enableSponsored: Boolean? = false,

    @SerialName("privacy_toggle")
    val privacyToggle: PrivacyToggle? = null,

    @SerialName("platform_config_block")
    val platformConfigBlock: PlatformConfigBlock? = null,

    var componentSizeDto: ComponentSizeDto? = null,

    @SerialName("component_size")
    val componentSize: ComponentSize? = null,

    @SerialName("rich_text_editor")
    var richTextEditor: String? = null,

    @SerialName("feature_title")
    val featureTitle: String? = null,

    @SerialName("hide_feature_icons")
    val hideFeatureIcons: Boolean? = null,

    @SerialName("feature_icon_group")
    val featureIconGroup: List<FeatureIconGroupItem?>? = null,

    @SerialName("card_styling")
    val cardStyling: CardStyling? = null,

    @SerialName("select_card_style_variant")
    val selectCardStyleVariant: String? = null,

    @SerialName("use_header_section")
    val useHeaderSection: Boolean? = null,

    @SerialName("card_row_config")
    val dynamicRowConfig: DynamicRowConfig? = null,

    @SerialName("tiles_button_dynamic_row_config")
    val tilesButtonConfig: TilesButtonDynamicRowConfig? = null,

    @SerialName("header_section")
    val headerSection: FeatureCardHeaderSection? = null,

    @SerialName("body_section_config")
    val bodySectionConfig: BodySectionConfig? = null,

    @SerialName("below_feature_tiles")
    val belowFeatureTile: BelowFeatureTile? = null,

    @SerialName("feature_tiles")
    val featureTiles: List<FeatureTile>? = null,

    val tags: List<String>? = null,

    @SerialName("button_group")
    @Serializable(with = EmptyObjectToButtonConfigSerializer::class)
    val buttonGroup: List<ButtonConfig>? = null,

    @SerialName("image_with_legend")
    val imageWithLegend: ImageWithLegend? = null,

    @SerialName("feature_caption")
    val featureCaption: String? = null,

    @SerialName("image_group")
    val imageGroup: ImageGroup? = null,

    @SerialName("card_link")
    val cardLink: FeatureHighlightCardLink? = null,

    @SerialName("ACL")
    var acl: ACL? = null,

    @SerialName("announcement_costco_url")
    var announcementCostcoUrl: AnnouncementCostcoUrl? = null,

    @SerialName("notification_message")
    var notificationMessage: String? = null,

    var select: String? = null,

    @SerialName("publish_details")
    var publishDetails: PublishDetails? = null,

    @SerialName("_embedded_items")
    var embeddedItems: EmbeddedItems? = null
)
