package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.AdTargetingPlacementBlock
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerDto
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerEntry
import com.eldalix.app.sdui.contentstack.model.common.AppHeaderEntriesDto
import com.eldalix.app.sdui.contentstack.model.common.BelowFeatureTile
import com.eldalix.app.sdui.contentstack.model.common.Color
import com.eldalix.app.sdui.contentstack.model.common.TopStrip
import com.eldalix.app.sdui.contentstack.model.common.screen.AdTargetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AnnouncementAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AppHeaderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BannerButtonAlignment
import com.eldalix.app.sdui.contentstack.model.common.screen.BelowFeatureTileRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailAccordionColorModel
import com.eldalix.app.sdui.contentstack.model.common.screen.RowScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScaffoldRepoContent
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.BannerImageAlignment
import com.eldalix.app.sdui.util.AdType
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import java.util.Locale

fun AdTargetingPlacementBlock.mapToAdTargetingPlacementRepoModel() =
    AdTargetRepoModel(
        this.isTargetedAdsEnabled
    )

/**
 * Matching is exact and case-sensitive. Null or any unlisted value falls back to FULL_WIDTH_AD.
 */
fun String?.mapToAdType() = when (this) {
    "one_fourth" -> AdType.ONE_FOURTH_AD
    "one_third" -> AdType.ONE_THIRD_AD
    "half" -> AdType.HALF_AD
    "one_fourth_mix" -> AdType.SQUARE_VARIANT
    else -> AdType.FULL_WIDTH_AD
}

fun AnnouncementBannerEntry?.mapToAnnouncementAd(
    homeConfigProvider: HomeRemoteConfigProvider?
): ScaffoldRepoContent? {
    // A missing entry produces no content rather than an empty model.
    if (this == null) return null
    // Colors from the config provider are applied after the base model is built. A null
    // referenceLink counts as false for openURLInNewWindow.
    return mapColorIntoAnnouncementAdRepoModel(
        AnnouncementAdRepoModel(
            contentStackUid = this.uid,
            titleProductNames = this.title,
            accessibilityText = this.notificationMessage,
            select = this.select,
            externalSite = this.announcementCostcoUrl?.url,
            internalSite = this.announcementCostcoUrl?.externalSite,
            privacyToggleEnabled = this.privacyToggle,
            openURLInNewWindow = this.announcementCostcoUrl?.referenceLink == true,
            pageId = this.announcementCostcoUrl?.pageID,
            contentTypeUid = this.announcementCostcoUrl?.contentTypeUid
        )
    , homeConfigProvider)
}

fun AnnouncementBannerDto?.mapToAnnouncementAdRepoModel(
    homeConfigProvider: HomeRemoteConfigProvider
): AnnouncementAdRepoModel? {
    // The safe cast gives null instead of throwing when the mapped content is not an
    // AnnouncementAdRepoModel, and also when the DTO or its entry is null.
    return (this?.entry?.mapToAnnouncementAd(homeConfigProvider)) as? AnnouncementAdRepoModel
}

/**
 * Maps an [AppHeaderEntriesDto] entry into an [AppHeaderRepoModel].
 *
 * The row contents are null when the DTO or its banner list is missing.
 *
 * @param homeRemoteConfigProvider provider used to resolve runtime banner styling
 * @return populated [AppHeaderRepoModel]
 */
fun AppHeaderEntriesDto?.mapToAppHeaderRepoModel(
    homeRemoteConfigProvider: HomeRemoteConfigProvider?
): AppHeaderRepoModel {
    // top_announcement_banners can be null, empty, or contain nulls.
    val topBanners: ArrayList<ScaffoldRepoContent>? = this?.topAnnouncementBanners
        ?.filterNotNull()
        ?.let { nonNullBanners ->
            ArrayList<ScaffoldRepoContent>().apply {
                // Each banner may add zero or more row contents, in list order. A list holding
                // only nulls gives an empty list, not null.
                nonNullBanners.forEach { banner ->
                    addAll(banner.mapToTopBanners(homeRemoteConfigProvider))
                }
            }
        }

    // rowContents is null only when the DTO or its banner list is missing.
    return AppHeaderRepoModel(
        rowScaffoldRepoModel = RowScaffoldRepoModel(
            rowContents = topBanners
        )
    )
}

fun String?.mapToBannerImageAlignment(): BannerImageAlignment {
    // Matching ignores case. Null or any other value maps to TOP.
    return when (this?.lowercase(Locale.getDefault())) {
        "middle" -> BannerImageAlignment.MIDDLE
        "bottom" -> BannerImageAlignment.BOTTOM
        else -> BannerImageAlignment.TOP
    }
}

fun String?.mapToBannerButtonAlignment(): BannerButtonAlignment {
    // Only an exact "horizontal" maps to HORIZONTAL. Null, other casing or any other value maps to
    // VERTICAL.
    return when (this) {
        "horizontal" -> BannerButtonAlignment.HORIZONTAL
        else -> BannerButtonAlignment.VERTICAL
    }
}

fun Color.mapToBulletDetailAccordionColorModel(): BulletDetailAccordionColorModel {
    return BulletDetailAccordionColorModel(
        backgroundColor = this.backgroundColor?.hex,
        color1 = this.backgroundGradientColor?.color1?.hex,
        color2 = this.backgroundGradientColor?.color2?.hex,
        gradientType = this.backgroundGradientStyle?.let {
            // gradientType stays null when no gradient style is set. Any missing color level
            // leaves its hex field null.
            mapGradientStyle(it)
        },
        textColor = this.textColor?.hex
    )
}

fun TopStrip.mapToBulletCardTopStrip(): TopAndBottomStripComponentModel {
    return TopAndBottomStripComponentModel(
        backgroundColor = this.fontAndBackgroundColor?.backgroundColor?.hex,
        color1 = this.fontAndBackgroundColor?.backgroundGradientColor?.color1?.hex,
        color2 = this.fontAndBackgroundColor?.backgroundGradientColor?.color2?.hex,
        gradientType = this.fontAndBackgroundColor?.backgroundGradientStyle?.let {
            // Every field is null when fontAndBackgroundColor is absent, except text.
            mapGradientStyle(it)
        },
        text = this.text,
        textColor = this.fontAndBackgroundColor?.textColor?.hex
    )
}

fun BelowFeatureTile.mapToBelowFeatureTileRepoModel(): BelowFeatureTileRepoModel =
    BelowFeatureTileRepoModel(
        policyText = this.disclaimerCaption,
        policyTextColor = this.textColor?.hex,
        buttonConfig = this.buttonConfig?.mapToButtonConfigRepoModel()
    )
