package com.eldalix.app.sdui.contentstack.model.common.mapper

import android.util.Log
import com.eldalix.app.sdui.contentstack.model.common.ContentModel
import com.eldalix.app.sdui.contentstack.model.common.GhostTileBlock
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardDto
import com.eldalix.app.sdui.contentstack.model.common.TopAnnouncementBannersDto
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScaffoldRepoContent
import com.eldalix.app.sdui.contentstack.model.common.screen.TieredOfferCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TopLeftBannerRepoModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.OverlayTileBlockModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.SectionBMarkdownText
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardAlignment
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardConfigurationModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardContentItemType
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardContentModel
import com.eldalix.app.sdui.util.getMarkDownType
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider

/*
 * Consecutive ghost tiles and consecutive overlay tiles are grouped into the
 * last content item of the same type; any other item starts a new group.
 */
@Suppress("ComplexCondition")
fun TieredOfferCardDto.mapToTieredOfferCardRepoModel(
    source: String?,
): TieredOfferCardRepoModel {

    // Null content gives a null list. Empty content gives an empty list.
    val tieredOfferCardContentModelList: ArrayList<TieredOfferCardContentModel>? = this.content?.let { tieredOfferCardContents ->
        val contentModels = arrayListOf<TieredOfferCardContentModel>()
        var ghostTileBlocks = arrayListOf<GhostTileBlock>()
        var overlayTileBlocks = arrayListOf<OverlayTileBlockModel>()
        // The grouping depends on order. A ghost, markdown, ghost sequence yields three items, not
        // two.
        tieredOfferCardContents.forEach { tieredOfferCardContentDto ->
            tieredOfferCardContentDto.markdownText?.let { markdownTextModel ->
                contentModels.add(
                    TieredOfferCardContentModel(
                        tieredOfferCardContentItemType = TieredOfferCardContentItemType.MARKDOWN,
                        markdownText = SectionBMarkdownText(
                            markdownTextColor = markdownTextModel.color.mapToTieredOfferCardColor(),
                            markdownText = markdownTextModel.markdownText,
                            textType = markdownTextModel.selectTextType.getMarkDownType(),
                            selectSemantics = markdownTextModel.selectSemanticsType,
                        ),
                    ),
                )
            }
            // One DTO may carry markdown, a tile block and an overlay block. They are handled in
            // that order, so markdown in the same DTO ends any running ghost group, and an overlay
            // always opens a new group after a ghost tile.
            tieredOfferCardContentDto.tileBlock?.let { tileBlockModel ->
                if (contentModels.isNotEmpty() && contentModels[contentModels.lastIndex].tieredOfferCardContentItemType == TieredOfferCardContentItemType.GHOST_TILE) {
                    // This list is the one already held by the last ghost-tile model, so the tile
                    // is appended to that group rather than starting a new item.
                    ghostTileBlocks.add(
                        GhostTileBlock(
                            boldNormalText = tileBlockModel.boldTextField,
                            ghostNormalText = tileBlockModel.normalTextField,
                        ),
                    )
                    if (contentModels.isNotEmpty()) {
                        contentModels[contentModels.lastIndex] =
                            contentModels[contentModels.lastIndex].copy(
                                ghostTileBlocks = ghostTileBlocks,
                            )
                    } else {
                        Log.e("ApiDataToRepoModelMapper", "Attempted to update last element of an empty list.")
                    }
                } else {
                    // A fresh list is needed here: the previous group's model still holds the old
                    // list, and appending to it would change that group.
                    ghostTileBlocks = arrayListOf()
                    ghostTileBlocks.add(
                        GhostTileBlock(
                            boldNormalText = tileBlockModel.boldTextField,
                            ghostNormalText = tileBlockModel.normalTextField,
                        ),
                    )
                    contentModels.add(
                        TieredOfferCardContentModel(
                            tieredOfferCardContentItemType = TieredOfferCardContentItemType.GHOST_TILE,
                            ghostTileBlocks = ghostTileBlocks,
                        ),
                    )
                }
            }
            tieredOfferCardContentDto.overlayTileBlock?.let { overlayTileBlockModel ->
                if (contentModels.isNotEmpty() && contentModels[contentModels.lastIndex].tieredOfferCardContentItemType == TieredOfferCardContentItemType.OVERLAY_TIlE) {
                    // This list is the one already held by the last overlay-tile model, so the
                    // tile joins that group rather than starting a new item.
                    overlayTileBlocks.add(
                        OverlayTileBlockModel(
                            overlayIcon = overlayTileBlockModel.overlayIcon?.firstOrNull(),
                            overlayIconAltText = overlayTileBlockModel.overlayIconAltText,
                            overlayText = overlayTileBlockModel.overlayText,
                            overlayTextColor = overlayTileBlockModel.overlayColor?.mapToTieredOfferCardColor(),
                            markdownText = overlayTileBlockModel.markdown,
                            markdownTextColor = overlayTileBlockModel.markdownColor?.mapToTieredOfferCardColor(),
                        ),
                    )
                    if (contentModels.isNotEmpty()) {
                        contentModels[contentModels.lastIndex] =
                            contentModels[contentModels.lastIndex].copy(
                                overlayTileBlocks = overlayTileBlocks,
                            )
                    } else {
                        Log.e("ApiDataToRepoModelMapper", "Attempted to update the last element of an empty list.")
                    }
                } else {
                    // A fresh list is needed here: the previous overlay group's model still holds
                    // the old list, and appending to it would change that group.
                    overlayTileBlocks = arrayListOf()
                    overlayTileBlocks.add(
                        OverlayTileBlockModel(
                            overlayIcon = overlayTileBlockModel.overlayIcon?.firstOrNull(),
                            overlayIconAltText = overlayTileBlockModel.overlayIconAltText,
                            overlayText = overlayTileBlockModel.overlayText,
                            overlayTextColor = overlayTileBlockModel.overlayColor?.mapToTieredOfferCardColor(),
                            markdownText = overlayTileBlockModel.markdown,
                            markdownTextColor = overlayTileBlockModel.markdownColor?.mapToTieredOfferCardColor(),
                        ),
                    )
                    contentModels.add(
                        TieredOfferCardContentModel(
                            tieredOfferCardContentItemType = TieredOfferCardContentItemType.OVERLAY_TIlE,
                            overlayTileBlocks = overlayTileBlocks,
                        ),
                    )
                }
            }
        }
        contentModels
    }

    // With no config the card configuration stays null rather than falling back to defaults.
    val contentConfigurationModel = this.contentConfig?.let {
        TieredOfferCardConfigurationModel(
            backgroundColor = it.contentColor?.fontAndBackgroundColor?.backgroundColor?.hex,
            backgroundGradientStartColor = it.contentColor?.fontAndBackgroundColor?.backgroundGradientColor?.color1?.hex,
            backgroundGradientEndColor = it.contentColor?.fontAndBackgroundColor?.backgroundGradientColor?.color2?.hex,
            backgroundGradientType = it.contentColor?.fontAndBackgroundColor?.backgroundGradientStyle?.mapGradientStyle(),
            textColor = it.contentColor?.fontAndBackgroundColor?.textColor?.hex,
            alignment = it.alignment?.mapToTieredOfferContentAlignment(),
        )
    }
    val cardLinkModel = this.cardLink
    val bannerModel = this.bannerReference?.map { banner ->
        val defaultDto = FixedStyleAdRepoModel(uid = banner.uid)
        banner.mapToFixedStyleAdRepoModel(
            model = defaultDto,
            source = source,
        )
    }
    // Built even when topLeftBanner is null. The reference list is then null and the alignment
    // mapper receives null.
    val topLeftBannerModel = TopLeftBannerRepoModel(
        imageAlignment = this.topLeftBanner?.bannerImageAlignment.mapToBannerImageAlignment(),
        topLeftBannerReference = this.topLeftBanner?.bannerReference?.map { banner ->
            banner.mapToFixedStyleAdRepoModel(
                model = FixedStyleAdRepoModel(uid = banner.uid),
                source = source,
            )
        },
    )

    return TieredOfferCardRepoModel(
        tileTitle = this.title,
        tieredOfferCardContentModelList = tieredOfferCardContentModelList,
        cardConfiguration = contentConfigurationModel,
        cardLinkModel = cardLinkModel,
        banners = bannerModel,
        topLeftBannerModel = topLeftBannerModel,
        privacyToggle = this.privacyToggle,
    )
}

/**
 * Null and any value other than "left" fall back to CENTER. Matching is case-sensitive, so "Left"
 * gives CENTER.
 */
fun String?.mapToTieredOfferContentAlignment(): TieredOfferCardAlignment = when (this) {
    "left" -> TieredOfferCardAlignment.LEFT
    "center" -> TieredOfferCardAlignment.CENTER
    else -> TieredOfferCardAlignment.CENTER
}

private fun ContentModel.mapToTitle(): String? {
    return this.text
}

private fun ContentModel.mapToTitleColor(): String? {
    return this.textColor?.hex
}

fun TopAnnouncementBannersDto.mapToTopBanners(remoteConfig: HomeRemoteConfigProvider?): List<ScaffoldRepoContent> {
    // An empty or missing banner list gives an empty result. Null entries and entries that map to
    // null are dropped.
    return this.announcementBanner?.announcementBanners
        ?.takeIf {
            it.isNotEmpty()
        }
        ?.filterNotNull()
        ?.map {
            it.mapToAnnouncementAd(remoteConfig)
        }?.filterNotNull() ?: emptyList()
}

fun String.replaceFormatExtension(): String {
    // Only the exact "&format=jpg" is removed, every occurrence. "a?format=jpg" is left unchanged
    // because it has no leading "&".
    return replace("&format=jpg", "")
}

fun String?.trimIconUrlToPng(): String? {
    // Null and blank input are returned as they are, so a blank string stays blank instead of
    // becoming null.
    if (this.isNullOrBlank()) return this

    // Everything from the first "format=jpg" onward is cut, including later parameters. The
    // separator before it stays, so "a.png?w=10&format=jpg&h=5" becomes "a.png?w=10&".
    val formatIndex = this.indexOf("format=jpg")
    return if (formatIndex != -1) {
        this.substring(0, formatIndex)
    } else {
        this
    }
}
