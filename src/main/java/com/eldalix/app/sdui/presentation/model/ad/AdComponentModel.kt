package com.eldalix.app.sdui.presentation.model.ad

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.AdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageUrlModel
import com.eldalix.app.sdui.contentstack.model.common.screen.OverlayContentComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.util.AdType
import com.eldalix.app.sdui.util.GradientType
import kotlinx.serialization.Serializable

/**
 * The var fields read below, such as adIndex, itemCuration and adSetHeadingTitle, are read each
 * time analytics is built, so changes made after construction appear in the string.
 */
@Serializable
data class AdComponentModel(
    var adIndex: Int, // this index is used for analytics
    val adMobileImage: String?,
    val imageModel: ImageUrlModel?,
    val urlForLargerViewPort: String?,
    val navigationUrl: String? = null,
    val isExternalSite: Boolean? = null,
    val adType: AdType? = null,
    val topStripeData: TopAndBottomStripComponentModel? = null,
    val bottomStripeData: TopAndBottomStripComponentModel? = null,
    val topTextBannerData: TopAndBottomStripComponentModel? = null,
    val bottomTextBannerData: TopAndBottomStripComponentModel? = null,
    val overlayTextBlockData: OverlayContentComponentModel? = null,
    val adAltText: String? = null,
    val useMobileImageAltText: Boolean? = false,
    val adMobileAltText: String? = null,
    var itemCuration: String? = null,
    var adSetStyle: String? = null,
    var adSetHeadingTitle: String? = null,
    val disclaimer: String? = null,
    val disclaimerMarkdown: String? = null,
    var caption: CaptionModel? = null,
    val isSponsoredEnabled: Boolean = false,
    val backgroundColor: String? = null,
    val backgroundGradientColor1: String? = null,
    val backgroundGradientColor2: String? = null,
    val title: String? = null,
    val gradientType: GradientType? = null,
    val accupixelUrl: String? = null,
    val onViewBeaconUrl: String? = null,
    val redirectBeaconUrl: String? = null,
    val scaffoldIndex: Int,
    val zoneId: String? = null,
    val privacyToggle: PrivacyToggle? = null,
    val isPartOfGallery: Boolean = false,
    val destinationURL: String? = null,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null,
    val isAutoPlayEnabled: Boolean? = false,
    val totalSize: Int? = null,
    val isVideo: Boolean? = false,
    var thumbnailUrl: String? = null,
    var aboveAndBelowTheAdStyle: String? = null,
    var borderColor: String? = null,
    var shadowColor: String? = null,
    var borderColorType: String? = null,
    var customBackgroundEnabled: Boolean? = null,
    var titleBgColor: String? = null,
    var bodyBgColor: String? = null,
    var titleBgTransparency: String? = null,
    var bodyBgTransparency: String? = null,
) : AdSdUiComponentType() {
    // The builder's eventType picks the branch, and every branch reports adIndex + 1 as a 1-based
    // position, so adIndex 0 is sent as 1.
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String =
        when (analyticsBuilder.eventType) {
            // CLP ads pass their own event type and append only navigationUrl, with no
            // external-site flag.
            SDUIComponentTypeEnum.ClpAdComponentAnalyticsEventType ->
                analyticsBuilder.appendEspotAnalytics(
                    itemPosition = adIndex + 1, // we use index +1 because in analytics we start from 1
                    cs_custom = itemCuration,
                    cs_custom2 = "block",
                    espotNameString = adSetHeadingTitle,
                    espotSlotId = title,
                    eventType = SDUIComponentTypeEnum.ClpAdComponentAnalyticsEventType
                ).appendUrl(navigationUrl)
                .build()
            // Tab ads use the tab-section builder, and title goes in twice, as the slot id and as
            // the last positional argument.
            SDUIComponentTypeEnum.TabAdComponent -> analyticsBuilder.appendEspotAnalyticsTabSection(
                itemPosition = adIndex + 1, // we use index +1 because in analytics we start from 1
                cs_custom = itemCuration,
                cs_custom2 = "block",
                espotNameString = adSetHeadingTitle,
                espotSlotId = title,
                title
            ).appendUrl(navigationUrl)
            .build()
            // Search ads pass isExternalSite to appendUrl, with null treated as false.
            SDUIComponentTypeEnum.SearchAdComponentAnalyticsEventType -> {
                analyticsBuilder.appendEspotAnalytics(
                    itemPosition = adIndex + 1, // we use index +1 because in analytics we start from 1
                    cs_custom = itemCuration,
                    cs_custom2 = "block",
                    espotNameString = adSetHeadingTitle,
                    espotSlotId = title,
                    eventType = SDUIComponentTypeEnum.SearchAdComponentAnalyticsEventType
                ).appendUrl(navigationUrl, isExternalSite ?: false)
                .build()
            }

            // Campaign buttons send adSetStyle as cs_custom2 instead of "block", pass no eventType
            // and append no URL.
            SDUIComponentTypeEnum.CampaignButtonAdComponentType -> {
                analyticsBuilder.appendEspotAnalytics(
                    itemPosition = adIndex + 1,
                    cs_custom = itemCuration,
                    cs_custom2 = adSetStyle,
                    espotNameString = adSetHeadingTitle,
                    espotSlotId = title
                ).build()
            }

            else -> {
                // Elvis binds tighter than ">", so this reads (compareTo ?: 0) > 0: "slider" only
                // when totalSize is above 1 and autoplay is true, e.g. 3 with autoplay gives
                // "slider", 1 or null gives "block".
                val cs_custom2 = if (totalSize?.compareTo(1) ?: 0 > 0 && isAutoPlayEnabled == true) "slider" else "block"
                // Only this branch adds the AdButler id from destinationURL, chained before the
                // URL.
                analyticsBuilder.appendEspotAnalytics(
                    itemPosition = adIndex + 1, // we use index +1 because in analytics we start from 1
                    cs_custom = itemCuration,
                    cs_custom2 = cs_custom2,
                    espotNameString = adSetHeadingTitle,
                    espotSlotId = title
                ).appendAdButlerId(destinationURL)
                .appendUrl(navigationUrl, isExternalSite ?: false)
                .build()
            }
        }
}
