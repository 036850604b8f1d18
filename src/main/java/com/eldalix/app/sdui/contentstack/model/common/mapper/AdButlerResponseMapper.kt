/*
 * Merges ad-server placement data from the BFF response into a list of server-driven UI
 * components, filling ad slots that the base layout declares only by zone id. Both
 * updateAdButlerStrips overloads walk the list and match each ad-capable component's zoneId
 * against the homepage adbutlerData entries whose status is "SUCCESS". Matches go to
 * getAdSetBlockDataFromADButler, which builds a FixedStyleAdRepoModel for each placement through
 * mapAdButlerResponseToAd and turns each model into a component with mapToAdComponent. The
 * overload that takes brand resources replaces changed elements with copies. The other overload
 * mutates models in place and also reaches into tab sections. Both call updateComponents last, so
 * it sees the merged data, and the private extensions at the end convert images, strips, text
 * banners and content text into display models.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.eldalix.app.sdui.bff.model.AdButlerDataItem
import com.eldalix.app.sdui.bff.model.AdContentOverlayStylesItem
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.bff.model.Content
import com.eldalix.app.sdui.bff.model.CostcoNativeJson
import com.eldalix.app.sdui.bff.model.PlacementsItem
import com.eldalix.app.sdui.bff.model.TopAndBottomStripItem
import com.eldalix.app.sdui.bff.model.TopAndBottomTextBannerItem
import com.eldalix.app.sdui.contentstack.model.common.AdMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetCategoryItemSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetCategorySdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetComponentType
import com.eldalix.app.sdui.contentstack.model.common.CriteoImageComponentType
import com.eldalix.app.sdui.contentstack.model.common.CustomHtmlMarkdownComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.FrequentlyViewedCategoriesSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.HeadingComponentType
import com.eldalix.app.sdui.contentstack.model.common.MarkdownTextComponentType
import com.eldalix.app.sdui.contentstack.model.common.PillBadgeSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.RowMixComponentModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SingleItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.TabSectionSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageUrlModel
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownContent
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.contentstack.model.common.screen.OverlayContentComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel
import com.eldalix.app.sdui.util.GradientType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

/**
 * This function sort of `contaminates` the default base AdSetComponent (an ad set block) from the contentstack with
 * the ad set block data retrieved from BFF.
 * */
fun updateAdButlerStrips(
    adButlerItems: SnapshotStateList<SdUiComponentType>?,
    bffResponse: BffResponseDto?,
    brandResources: BrandFolderCdn? = null
) {
    // Maps a list index to the ad components built for it. The map is filled during the scan and
    // applied afterwards, so no element is replaced while forEachIndexed is walking the list. An
    // index whose zone has no match, whose status is not "SUCCESS" or whose data is missing gets
    // no entry and keeps its original element.
    val adComponentModelMap = HashMap<Int, List<SdUiComponentType>>()
    // A null list skips both passes and the final updateComponents call. The index is the
    // element's position and is also passed to the mapper as categoryPosition.
    adButlerItems?.forEachIndexed { index: Int, component: SdUiComponentType ->
        when (component) {
            is AdSetAdSdUiComponentType -> {
                // The cast requires every AdSetAdSdUiComponentType in the list to be an
                // AdSetAdComponentModel; any other implementer makes it throw ClassCastException.
                val adSetAdModel = (component as AdSetAdComponentModel)
                // Only ad sets whose itemCuration is exactly "adbutler" are filled, and any other
                // value keeps the layout's own content. The multi-item carousel and category-item
                // branches below do not check curation, so they are filled whenever their zone
                // matches.
                if (adSetAdModel.itemCuration == "adbutler") {
                    // A null at bffData, homepage or adbutlerData, or a null zoneId, leaves this
                    // element untouched.
                    bffResponse?.bffData?.homepage?.adbutlerData?.let { adButlerDataItems ->
                        adSetAdModel.zoneId?.let { zoneId ->
                            val components = getAdSetBlockDataFromADButler(adButlerDataItems, zoneId, index, brandResources)
                            // A null result means no "SUCCESS" entry matched the zone or its
                            // placements list was null. An empty placements list gives an empty
                            // list, which is still stored and later replaces the slot's ads with
                            // none.
                            if (components != null) {
                                adComponentModelMap[index] = components
                            }
                        }
                    }
                }
            }

            is SingleItemCarouselSdUiComponentType -> {
                // Follows the same rule as the ad set: the carousel is filled only for "adbutler"
                // curation, and the result later becomes its adComponents.
                val singleItemCarouselModel = (component as SingleItemCarouselComponentModel)
                if (singleItemCarouselModel.itemCuration == "adbutler") {
                    bffResponse?.bffData?.homepage?.adbutlerData?.let { adButlerDataItems ->
                        singleItemCarouselModel.zoneId?.let { zoneId ->
                            val components = getAdSetBlockDataFromADButler(adButlerDataItems, zoneId, index, brandResources)
                            if (components != null) {
                                adComponentModelMap[index] = components
                            }
                        }
                    }
                }
            }

            is AdMultiItemCarouselSdUiComponentType -> {
                // The multi-item carousel has no curation check, so any zone match is stored for
                // replacement.
                val adMultiItemModel = (component as AdMultiItemCarouselComponentModel)
                bffResponse?.bffData?.homepage?.adbutlerData?.let { adButlerDataItems ->
                    adMultiItemModel.zoneId?.let { zoneId ->
                        val components = getAdSetBlockDataFromADButler(adButlerDataItems, zoneId, index, brandResources)
                        if (components != null) {
                            adComponentModelMap[index] = components
                        }
                    }
                }
            }

            is ProductMultiItemCarouselSdUiComponentType -> {}

            is AdSdUiComponentType -> {}

            is AdSetCategoryItemSdUiComponentType -> {
                val adSetCategoryItemComponentModel = (component as AdSetCategoryItemComponentModel)
                bffResponse?.bffData?.homepage?.adbutlerData?.let { adButlerDataItems ->
                    adSetCategoryItemComponentModel.zoneId?.let { zoneId ->
                        val components = getAdSetBlockDataFromADButler(adButlerDataItems, zoneId, index, brandResources)
                        if (components != null) {
                            adComponentModelMap[index] = components
                        }
                    }
                }
            }

            is AdSetCategorySdUiComponentType -> {
                // Category blocks do not go through adComponentModelMap. This model is mutated in
                // place, so its new colours and tiles show through the same instance without a
                // list replacement.
                val adSetCategoryComponentModel = (component as AdSetCategoryComponentModel)
                val categoryComponentList =  arrayListOf<AdSetCategoryItemComponentModel>()
                // Every adbutlerData entry with this zone and status "SUCCESS" is processed.
                // getAdSetBlockDataFromADButler, by contrast, stops at the first match.
                bffResponse?.bffData?.homepage?.adbutlerData?.forEach { placementItem ->
                    if (placementItem?.zoneId == adSetCategoryComponentModel.zoneId && placementItem?.status == "SUCCESS") {
                        // A null placements list adds no tiles, but the block still appends the
                        // collected list afterwards.
                        placementItem.placements?.forEach { item ->
                            adSetCategoryComponentModel.titleBgColor = item?.costcoNativeJson?.adSetBackground?.titleBackgroundColor?.hex
                            adSetCategoryComponentModel.bodyBgColor = item?.costcoNativeJson?.adSetBackground?.bodyBackgroundColor?.hex
                            adSetCategoryComponentModel.bgColor = item?.costcoNativeJson?.backgroundColor?.hex
                            adSetCategoryComponentModel.customBackgroundEnabled = item?.costcoNativeJson?.customBackground
                            // adSetStyle "STATIC" selects the multi-entry layout, where each
                            // placement carries a categoryContent list and every entry becomes a
                            // tile. Any other style, including null, builds one tile per placement
                            // from the placement's own categoryIcon and categoryUrl.
                            if (adSetCategoryComponentModel.adSetStyle == "STATIC") {
                               adSetCategoryComponentModel.adSetHeaderTitle = item?.costcoNativeJson?.adSetHeadingAndUrl?.title
                           }
                            if (adSetCategoryComponentModel.adSetStyle == "STATIC") {
                                // map is used only for its side effect of adding to
                                // categoryComponentList, and its result is discarded. For example,
                                // one placement with three categoryItems adds three tiles.
                                item.let { it?.costcoNativeJson?.categoryContent?.categoryItems?.map {
                                    // Only the first icon of each entry is used. Its url goes
                                    // through updateBrandFolderCdn with the brand resources before
                                    // it is stored as the tile image.
                                    val categoryIcon = it?.categoryIcon?.firstOrNull()?.url
                                    val iconUrl = updateBrandFolderCdn(categoryIcon, brandResources)
                                    // let is called without a safe call, so a tile is added even
                                    // when the title is null. Every tile gets 0 as its first
                                    // constructor argument.
                                    it?.categoryUrl?.title.let { title ->
                                        categoryComponentList.add(
                                            AdSetCategoryItemComponentModel(
                                                0,
                                                categoryTitle = title,
                                                foregroundImageUrl = iconUrl,
                                                navigationUrl = it?.categoryUrl?.href
                                            )
                                        )
                                    }
                                } }

                            } else {
                                // In the non-static style the first icon's cdnUrl, not its url, is
                                // passed through updateBrandFolderCdn.
                                val iconUrl = updateBrandFolderCdn(
                                    item?.costcoNativeJson?.categoryIcon?.firstOrNull()?.cdnUrl,
                                    brandResources
                                )
                                item?.costcoNativeJson?.categoryUrl?.title.let { title ->
                                    categoryComponentList.add(
                                        AdSetCategoryItemComponentModel(
                                            0,
                                            categoryTitle = title,
                                            foregroundImageUrl = iconUrl,
                                            navigationUrl = item?.costcoNativeJson?.categoryUrl?.href
                                        )
                                    )
                                }
                            }
                        }
                        // The collected tiles are appended after any items already on the model,
                        // so the layout's own tiles stay first. A null list is treated as empty.
                        adSetCategoryComponentModel.categoryItems = adSetCategoryComponentModel.categoryItems.orEmpty() + categoryComponentList
                    }
                }
            }

            is AnnouncementAdSdUiComponentType -> {}

            is CustomHtmlMarkdownComponentType -> {}

            is FeatureHighlightCardComponentType -> {}

            is FrequentlyViewedCategoriesSdUiComponentType -> {}

            is HeadingComponentType -> {}

            is PillBadgeSdUiComponentType -> {}

            is ProductCardSdUiComponentType -> {}

            is RowMixComponentModel -> {}

            is CriteoImageComponentType -> {}

            is ProgramCardComponentType -> {}

            is BulletDetailCardSdUiComponentType -> {}

            is ButtonSetComponentType -> {}

            is MarkdownTextComponentType -> {}

            else -> {}
        }
    }
    // In the second pass each stored index is read again and, depending on its type, replaced with
    // a data-class copy that carries the new ad list. Writing a new instance through the
    // SnapshotStateList setter notifies Compose readers of the list.
    for (entrySet in adComponentModelMap) {
        // adButlerItems is never null here, because the map is only filled when the list was
        // iterated.
        when (val adComponentModelItem = adButlerItems?.get(entrySet.key)) {
            is AdSetAdSdUiComponentType -> {
                // Ad sets and multi-item carousels receive the new list in adComponentModel.
                adButlerItems[entrySet.key] =
                    (adComponentModelItem as AdSetAdComponentModel).copy(adComponentModel = entrySet.value)
            }
            is SingleItemCarouselSdUiComponentType -> {
                // The single-item carousel receives the new list in adComponents instead.
                adButlerItems[entrySet.key] =
                    (adComponentModelItem as SingleItemCarouselComponentModel).copy(adComponents = entrySet.value)
            }
            is AdMultiItemCarouselSdUiComponentType -> {
                adButlerItems[entrySet.key] =
                    (adComponentModelItem as AdMultiItemCarouselComponentModel).copy(adComponentModel = entrySet.value)
            }
            is ProductMultiItemCarouselSdUiComponentType -> {
            }
            is AdSdUiComponentType -> {
            }
            is AdSetCategoryItemSdUiComponentType -> {
            }
            is AdSetCategorySdUiComponentType -> {
                adButlerItems[entrySet.key] = (adComponentModelItem as AdSetCategoryComponentModel).copy(
                    categoryItems = entrySet.value as MutableList<AdSetCategoryItemComponentModel>
                )
            }
            else -> {}
        }
    }

    // This runs after both passes, so updateComponents receives the merged list.
    adButlerItems?.let {
        updateComponents(it)
    }
}

/**
 * This overload has no brand resources and mutates the matched models' fields directly instead of
 * replacing list elements. It also fills ad sets nested in tab sections, and it returns the same
 * list instance it was given, or null.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
/**
 * This function sort of `contaminates` the default base AdSetComponent (an ad set block) from the contentstack with
 * the ad set block data retrieved from BFF.
 * */
fun updateAdButlerStrips(
    adButlerItems: SnapshotStateList<SdUiComponentType>?,
    bffResponse: BffResponseDto?,
): SnapshotStateList<SdUiComponentType>? {
    adButlerItems?.forEachIndexed { index: Int, component ->
        when (component) {
            is AdSetAdSdUiComponentType -> {
                val adSetAdModel = (component as AdSetAdComponentModel)
                if (adSetAdModel.itemCuration == "adbutler") {
                    // getAdSetBlockDataFromADButler is called without brand resources here, so its
                    // default of null reaches mapToAdComponent.
                    bffResponse?.bffData?.homepage?.adbutlerData?.let { adButlerDataItems ->
                        adSetAdModel.zoneId?.let { zoneId ->
                            getAdSetBlockDataFromADButler(
                                adButlerDataItems,
                                zoneId,
                                index,
                            )?.let { adModels ->
                                adSetAdModel.adComponentModel = adModels
                            }
                        }
                    }
                }
            }

            is TabSectionSdUiComponentType -> {
                // Each tab's components are checked, but only direct AdSetAd children are filled
                // and other nested types are ignored. Every nested ad receives the tab section's
                // own index as categoryPosition. For example, two ad sets inside the section at
                // index 4 both get 4.
                val tabSection = component as ScrollableTabModel
                tabSection.tab_composer.forEach {
                    it.components.forEach adModel@{ adModel ->
                        when(adModel) {
                            is AdSetAdSdUiComponentType -> {
                                val adSetAdModel = (adModel as AdSetAdComponentModel)
                                if (adSetAdModel.itemCuration == "adbutler") {
                                    bffResponse?.bffData?.homepage?.adbutlerData?.let { adButlerDataItems ->
                                        adSetAdModel.zoneId?.let { zoneId ->
                                            getAdSetBlockDataFromADButler(
                                                adButlerDataItems,
                                                zoneId,
                                                index,
                                            )?.let { adModels ->
                                                adSetAdModel.adComponentModel = adModels
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }

            is SingleItemCarouselSdUiComponentType -> {
                // A successful lookup replaces adComponents outright, and a null result keeps what
                // the carousel already had.
                val singleItemCarouselModel = (component as SingleItemCarouselComponentModel)
                if (singleItemCarouselModel.itemCuration == "adbutler") {
                    bffResponse?.bffData?.homepage?.adbutlerData?.let { adButlerDataItems ->
                        singleItemCarouselModel.zoneId?.let { zoneId ->
                            getAdSetBlockDataFromADButler(
                                adButlerDataItems,
                                zoneId,
                                index
                            )?.let { adModels ->
                                singleItemCarouselModel.adComponents = adModels
                            }
                        }
                    }
                }
            }

            is AdMultiItemCarouselSdUiComponentType -> {
                // There is no curation check here: any multi-item carousel with a matching zone is
                // filled in place.
                val adMultiItemModel = (component as AdMultiItemCarouselComponentModel)
                bffResponse?.bffData?.homepage?.adbutlerData?.let { adButlerDataItems ->
                    adMultiItemModel.zoneId?.let { zoneId ->
                        getAdSetBlockDataFromADButler(
                            adButlerDataItems,
                            zoneId,
                            index
                        )?.let {
                            adMultiItemModel.adComponentModel = it
                        }
                    }
                }
            }

            is AdSetCategorySdUiComponentType -> {
                // Category handling matches the other overload, except that icon URLs are stored
                // as received without updateBrandFolderCdn.
                val adSetCategoryComponentModel = (component as AdSetCategoryComponentModel)
                val categoryComponentList =  arrayListOf<AdSetCategoryItemComponentModel>()
                bffResponse?.bffData?.homepage?.adbutlerData?.forEach { placementItem ->
                    if (placementItem?.zoneId == adSetCategoryComponentModel.zoneId && placementItem?.status == "SUCCESS") {
                        placementItem.placements?.forEach { item ->
                            adSetCategoryComponentModel.titleBgColor = item?.costcoNativeJson?.adSetBackground?.titleBackgroundColor?.hex
                            adSetCategoryComponentModel.bodyBgColor = item?.costcoNativeJson?.adSetBackground?.bodyBackgroundColor?.hex
                            adSetCategoryComponentModel.bgColor = item?.costcoNativeJson?.backgroundColor?.hex
                            adSetCategoryComponentModel.customBackgroundEnabled = item?.costcoNativeJson?.customBackground
                            if (adSetCategoryComponentModel.adSetStyle == "STATIC") {
                                adSetCategoryComponentModel.adSetHeaderTitle = item?.costcoNativeJson?.adSetHeadingAndUrl?.title
                            }
                            if (adSetCategoryComponentModel.adSetStyle == "STATIC") {
                                item.let { it?.costcoNativeJson?.categoryContent?.categoryItems?.map {
                                    // The entry's first icon url is used as-is for the tile image.
                                    val categoryIcon = it?.categoryIcon?.firstOrNull()?.url
                                    it?.categoryUrl?.title.let { title ->
                                        categoryComponentList.add(
                                            AdSetCategoryItemComponentModel(
                                                0,
                                                categoryTitle = title,
                                                foregroundImageUrl = categoryIcon,
                                                navigationUrl = it?.categoryUrl?.href
                                            )
                                        )
                                    }
                                } }

                            } else {
                                val iconUrl = item?.costcoNativeJson?.categoryIcon?.firstOrNull()?.cdnUrl
                                item?.costcoNativeJson?.categoryUrl?.title.let { title ->
                                    categoryComponentList.add(
                                        AdSetCategoryItemComponentModel(
                                            0,
                                            categoryTitle = title,
                                            foregroundImageUrl = iconUrl,
                                            navigationUrl = item?.costcoNativeJson?.categoryUrl?.href
                                        )
                                    )
                                }
                            }
                        }
                        adSetCategoryComponentModel.categoryItems = adSetCategoryComponentModel.categoryItems.orEmpty() + categoryComponentList
                    }
                }
            }

            else -> {}
        }
    }
    adButlerItems?.let {
        updateComponents(it)
    }
    // The argument itself is returned, so a caller holding the original reference already sees
    // every change.
    return adButlerItems
}

/**
 * Maps a placement using the default ImageUrlModelFactory and returns the same model instance that
 * was passed in.
 */
private fun fetchFixedStyleBannerDataFromBff(
    item: PlacementsItem,
    fixedStyleAdRepoModel: FixedStyleAdRepoModel
): FixedStyleAdRepoModel {
    return mapAdButlerResponseToAd(item, fixedStyleAdRepoModel)
}

/**
 * Creates a list of component models using the custom data retrieved from BFF.
 *
 * @param adButlerData List of AdButlerDataItem
 * @param zoneId Zone id of the ad butler data to use
 * @param categoryPosition Index of the component in the list
 * */
fun getAdSetBlockDataFromADButler(
    adButlerData: List<AdButlerDataItem?>,
    zoneId: String,
    categoryPosition: Int,
    brandResources: BrandFolderCdn? = null
): List<SdUiComponentType>? {
    // Collects the mapped models. The chained map below runs only to fill this list.
    val fixedStyleAdModel = mutableListOf<FixedStyleAdRepoModel>()
    // Only the first entry that matches both the zone and "SUCCESS" status is used, and later
    // entries for the same zone are ignored. No match, or a null placements list, ends the chain
    // and returns null.
    return adButlerData.firstOrNull {
        it?.zoneId == zoneId &&
            it.status == "SUCCESS"
    }?.placements?.map { item ->
        item?.let {
            // Null placements are skipped. Each remaining placement starts from a fresh
            // FixedStyleAdRepoModel seeded with its privacyToggle and is then filled by
            // mapAdButlerResponseToAd. For example, placements [p1, null, p2] give two models.
            fetchFixedStyleBannerDataFromBff(
                it,
                FixedStyleAdRepoModel(
                    privacyToggle = it.privacyToggle
                )
            )
        }?.let { fixedStyleAdModel.add(element = it) }
    }?.let {
        // This is reached whenever placements was non-null, so an empty placements list returns an
        // empty list, not null. Each model becomes a component through mapToAdComponent with the
        // caller's position and brand resources, in placement order.
        return fixedStyleAdModel.map { commonRepoModel: FixedStyleAdRepoModel ->
            (commonRepoModel as FixedStyleAdRepoModel).mapToAdComponent(categoryPosition, brandResources)
        }
    }
}

/**
 * Fills the given model from one placement and returns that same instance. Nothing is written when
 * item or its native payload is null, so the model keeps the values it was seeded with. The
 * factory is used only to build the image model.
 */
fun mapAdButlerResponseToAd(
    item: PlacementsItem?,
    fixedStyleAdRepoModel: FixedStyleAdRepoModel,
    imageUrlModelFactory: ImageUrlModelFactory = ImageUrlModelFactory()
): FixedStyleAdRepoModel {
    return fixedStyleAdRepoModel.apply {
    item?.let { placementsItem ->
        placementsItem.costcoNativeJson?.let { bffModel ->
            imageModel = bffModel.mapToImage(imageUrlModelFactory)
            // urlForLargerViewPort always takes the main image's cdnUrl, even when imageModel uses
            // the mobile variation.
            urlForLargerViewPort = bffModel.image?.cdnUrl
            urlForLargerViewPort = bffModel.image?.cdnUrl
            title = bffModel.title
            adType = bffModel.adType.mapToAdType()
            adAltText = bffModel.adAltText
            navigationUrl = bffModel.customizedLink?.href
            // The beacon URLs come from the placement itself, not from its native payload.
            redirectBeaconUrl = placementsItem.redirectUrl
            onViewBeaconUrl = placementsItem.viewableUrl
            // isExternalSite and destinationURL stay null when there is no customizedLink.
            isExternalSite =
                bffModel.customizedLink?.externalSite
            destinationURL = bffModel.customizedLink?.destinationURL

            /**
             * Maps the top and bottom strips by their strip type.
             * */
            bffModel.topAndBottomStrip?.forEach {
                // Entries with any other stripType, or a null strip, are skipped. When two entries
                // share a type, the later one wins.
                when (it?.strip?.stripType) {
                    "bottom_strip" -> {
                        bottomStripeData = it.mapToStrip()
                    }

                    "top_strip" -> {
                        topStripeData = it.mapToStrip()
                    }
                }
            }

            // Text banners follow the same last-wins rule. mapToTextBanner returns null for empty
            // text, so a later empty banner of a type clears an earlier one.
            bffModel.topAndBottomTextBanner?.forEach {
                when (it?.textBanner?.stripType) {
                    "top_banner" -> {
                        topTextBannerData = it.mapToTextBanner()
                    }

                    "bottom_banner" -> {
                        bottomTextBannerData = it.mapToTextBanner()
                    }
                }
            }

            // Overlay content section
            if (bffModel.enableContent == true) {
                // A single overlay instance is created and shared by every content entry below, so
                // the title, body, button, subtitle and url written by separate entries accumulate
                // in one model. For example, entries typed "title" then "body" give one overlay
                // holding both.
                val overlayContentComponentModel = OverlayContentComponentModel().apply {
                    // Only entries that carry markdownContent become MarkdownContent items, and
                    // they keep their order. An unrecognised or null selectTextType maps to
                    // TYPE_NONE.
                    markdownContents = bffModel.adContent
                        ?.let { itemList ->
                            itemList.filter { it?.markdownContent != null }
                        }
                        ?.map {
                        MarkdownContent(
                            text = it?.markdownContent?.markdownText,
                            textColor = it?.markdownContent?.color?.textColor?.hex,
                            type = when (it?.markdownContent?.selectTextType) {
                                "title_v2" -> MarkdownType.TYPE_TITLE_V2
                                "body_copy_v2" -> MarkdownType.TYPE_BODY_V2
                                "caption_v2" -> MarkdownType.TYPE_CAPTION_V2
                                "url_v2" -> MarkdownType.TYPE_URL_V2
                                "title_with_xl_v2" -> MarkdownType.TYPE_TITLE_XL_V2
                                "button_v2" -> MarkdownType.TYPE_BUTTON_V2
                                "title" -> MarkdownType.TYPE_TITLE
                                "subheading_v2" -> MarkdownType.TYPE_SUBHEADING_V2
                                "body_copy_sm_v2" -> MarkdownType.TYPE_BODY_COPY_SM_V2
                                "heading_v2" -> MarkdownType.TYPE_HEADING_V2
                                else -> MarkdownType.TYPE_NONE
                            }
                        )
                    }
                }
                // The overlay is assigned per content item; a null item clears it
                bffModel.adContent?.forEach {
                    overlayTextBlockData = it?.let { adContentItem ->
                        overlayContentComponentModel.apply {
                            // A contentType outside the five handled values changes no text field,
                            // but the entry still sets prices and the placement type below.
                            when (adContentItem.content?.contentType) {
                                "title" -> {
                                    title = adContentItem.content?.mapToTitle()
                                    titleTextColor = adContentItem.content?.mapToTitleColor()
                                }

                                "body" -> {
                                    body = adContentItem.content?.mapToTitle()
                                    bodyTextColor = adContentItem.content?.mapToTitleColor()
                                }

                                "button" -> {
                                    button = adContentItem.content?.mapToTitle()
                                    buttonColor = adContentItem.content?.mapToTitleColor()
                                }

                                "subtitle" -> {
                                    subTitle = adContentItem.content?.mapToTitle()
                                    subTitleTextColor = adContentItem.content?.mapToTitleColor()
                                }

                                "url" -> {
                                    url = adContentItem.content?.mapToTitle()
                                    urlColor = adContentItem.content?.mapToTitleColor()
                                }
                            }
                            // Prices are written only when present, so an entry without them keeps
                            // a value set by an earlier entry.
                            if (adContentItem.pricesAndPercentages != null) {
                                val price = adContentItem.pricesAndPercentages
                                pricesAndPercentagesModel = price?.let {
                                    it.mapToPricesAndPercentagesModel()
                                }
                            }
                            // Any placement value other than "below_the_ad" or "above_the_ad",
                            // including null, falls back to "overlay".
                            contentPlacementType = when (bffModel.adContentPlacement) {
                                "below_the_ad" -> "below_the_ad"
                                "above_the_ad" -> "above_the_ad"
                                else -> "overlay"
                            }
                        }
                    }
                }
            }
            // This runs after the overlay block and writes through safe calls, so styles apply
            // only when an overlay exists. With enableContent off they have no effect. The first
            // style whose applicability is "mobile" is preferred, otherwise the first entry is
            // used.
            bffModel.adContentOverlayStyles?.let { adContentOverlayStyles ->
                val overlayStyle :  AdContentOverlayStylesItem? = adContentOverlayStyles.find {
                    it?.overStyle?.applicability == "mobile"
                } ?: adContentOverlayStyles.firstOrNull()

                overlayStyle?.overStyle?.let {
                    overlayTextBlockData?.overlayFillOrientation = it.overlayFillType
                    // overlayFill is text: "50" parses to 50.0, and a non-numeric value gives
                    // null.
                    overlayTextBlockData?.overlayFillPercent = it.overlayFill?.toFloatOrNull()
                    overlayTextBlockData?.overlayAlignment = it.overlayPosition
                    overlayTextBlockData?.contentAlignment = it.contentAlignment
                }
            }

            // Background fields are written only when enableCustomBackground is exactly true. A
            // false or null flag leaves the seeded values.
            if (bffModel.enableCustomBackground == true) {
                bffModel.background?.let {
                    backgroundColor = it.backgroundColor?.hex
                    // An unknown or null gradient style maps to GradientType.NONE.
                    gradientType = when (it.backgroundGradientStyle) {
                        "linear" -> GradientType.LINEAR
                        "radial" -> GradientType.RADIAL
                        "solid" -> GradientType.SOLID
                        else -> GradientType.NONE
                    }
                    backgroundGradientColor1 = it.backgroundGradientColor?.color1?.hex
                    backgroundGradientColor2 = it.backgroundGradientColor?.color2?.hex
                }
            }

            // Disclaimer and caption are also opt-in, and a caption is copied only when it is
            // non-null and non-empty.
            if (bffModel.enableDisclaimer == true) {
                disclaimer = bffModel.disclaimer
            }
            if (bffModel.enableCaption == true) {
                if (bffModel.caption?.isNotEmpty() == true) {
                    caption = bffModel.caption
                }
            }

            // A null enableSponsored counts as false.
            isSponsoredEnabled = bffModel.enableSponsored == true
        }
    }
    }
}

// Mapping data from ad butler
private fun CostcoNativeJson.mapToImage(factory: ImageUrlModelFactory): ImageUrlModel? {
    // Any exception from building the URL or from the factory is caught and turned into a null
    // image.
    return try {
        // When the mobile variation flag is true, the mobile image's cdnUrl goes through
        // replaceFormatExtension. A false or null flag uses the main image instead, and the alt
        // text is shared by both paths.
        if (this.enableMobileImageVariation == true) {
            val url = this.mobileImage?.cdnUrl?.replaceFormatExtension()
            factory.create(url, this.adAltText)
        } else {
            factory.create(this.image?.cdnUrl, this.adAltText)
        }
    } catch (ex :Exception) {
        null
    }
}
/**
 * Always builds a model, even when strip is null, in which case every field is null. The gradient
 * style is mapped only when it is present.
 */
private fun TopAndBottomStripItem.mapToStrip() = TopAndBottomStripComponentModel(
    backgroundColor = this.strip?.background?.backgroundColor?.hex,
    backgroundGradientColor1 = this.strip?.background?.backgroundGradientColor?.color1?.hex,
    backgroundGradientColor2 = this.strip?.background?.backgroundGradientColor?.color2?.hex,
    backgroundGradientStyle = this.strip?.background?.backgroundGradientStyle?.let { mapGradientStyle(it) },
    text = this.strip?.text,
    textColor = this.strip?.textColor?.hex
)

/**
 * Returns null when the banner text is null or empty. Otherwise it copies the background, the text
 * colour and, when given, the mapped font size.
 */
private fun TopAndBottomTextBannerItem.mapToTextBanner(): TopAndBottomStripComponentModel? {
    val text = this.textBanner?.text

        if (!text.isNullOrEmpty()) {
            return TopAndBottomStripComponentModel(
                backgroundColor = this.textBanner?.background?.backgroundColor?.hex,
                backgroundGradientColor1 = this.textBanner?.background?.backgroundGradientColor?.color1?.hex,
                backgroundGradientColor2 = this.textBanner?.background?.backgroundGradientColor?.color2?.hex,
                backgroundGradientStyle = this.textBanner?.background?.backgroundGradientStyle?.let { mapGradientStyle(it) },
                text = this.textBanner?.text,
                textColor = this.textBanner?.textColor?.hex,
                fontType = this.textBanner?.fontSize?.let { mapFontType(it) }
            )
        }
    return null
}

/**
 * The content's text is the value for every text slot: title, body, button, subtitle and url.
 */
private fun Content.mapToTitle() = this.text

/**
 * Returns the colour's hex string, or null when no text colour is set.
 */
private fun Content.mapToTitleColor(): String? {
    if (this.textColor != null) {
        return this.textColor.hex
    }
    return null
}
