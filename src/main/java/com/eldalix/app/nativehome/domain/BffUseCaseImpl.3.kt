package com.eldalix.app.nativehome.domain

import com.eldalix.app.nativehome.data.repository.HomeConfigProvider
import com.eldalix.app.nativehome.data.repository.mapper.mapProductCarouselResponse
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.AdMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetCategoryItemSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetCategorySdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.BulletAccordionSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.CriteoImageComponentType
import com.eldalix.app.sdui.contentstack.model.common.CustomHtmlMarkdownComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.FrequentlyViewedCategoriesSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.HeadingComponentType
import com.eldalix.app.sdui.contentstack.model.common.PillBadgeSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.RowMixComponentModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SingleItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.mapper.updateBrandFolderCdn
import com.eldalix.app.sdui.contentstack.model.common.mapper.updateComponents
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldComponentType
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Fills server-driven home components from the BFF response. The config providers are passed
 * through unchanged into product carousel mapping.
 */
class BffUseCaseImpl(
    private val homeRemoteConfig: HomeRemoteConfigProvider,
    private val homeConfig: HomeConfigProvider,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val grsRemoteConfigProvider: GrsRemoteConfigProvider
) : BffUseCase {

    /**
     * Passed as is into every product carousel mapping in `updateAdButlerStrips`.
     */
    private var deliveryStateCode: String = ""

    /**
     * Fills AdButler and product carousel data into the matching components of [list],
     * then applies the collected results to the list and refreshes its components.
     */
    private fun updateAdButlerStrips(
        list: SnapshotStateList<SdUiComponentType>?,
        dto: BffResponseDto?,
        type: ScaffoldComponentType,
        cdn: BrandFolderCdn
    ) {
        // Results are collected by position during the loop and written back only afterwards, so
        // each replacement goes to the index its component was read from.
        val pairs = HashMap<Int, List<SdUiComponentType>>()
        // A null value is meaningful here: it records a carousel without `uid`, whose products are
        // then set to null.
        val productCarouselMultiPairs = HashMap<Int, List<ProductCardComponentModel>?>()
        // With a null list nothing is collected, both apply passes do nothing, and
        // `updateComponents` is skipped.
        list?.forEachIndexed { index, sdUiComponentType ->

            when (sdUiComponentType) {
                is AdSetAdSdUiComponentType -> {
                    // This cast assumes every `AdSetAdSdUiComponentType` in the list is an
                    // `AdSetAdComponentModel`. Any other implementation throws
                    // `ClassCastException`.
                    val model = sdUiComponentType as AdSetAdComponentModel
                    // Only `"adbutler"` curation is filled from AdButler data. Components with any
                    // other curation are left unchanged.
                    if (model.itemCuration == "adbutler") {
                        // No entry is stored when AdButler data, the zone id or the lookup result
                        // is null. The component then keeps its current items.
                        dto?.bffData?.homepage?.adbutlerData?.let { adButlerList ->
                            model.zoneId?.let { zoneId ->
                                getAdSetBlockDataFromADButler(
                                    adButlerList, zoneId, index, cdn
                                )
                            }
                        }?.let { pairs.put(index, it) }
                    }
                }

                is SingleItemCarouselSdUiComponentType -> {
                    val model = sdUiComponentType as SingleItemCarouselComponentModel
                    if (model.itemCuration == "adbutler") {
                        dto?.bffData?.homepage?.adbutlerData?.let { adButlerList ->
                            model.zoneId?.let { zoneId ->
                                getAdSetBlockDataFromADButler(
                                    adButlerList, zoneId, index, cdn
                                )
                            }
                        }?.let { pairs.put(index, it) }
                    }
                }

                is AdMultiItemCarouselSdUiComponentType -> {
                    // Unlike the ad set and single-item branches, there is no `itemCuration` check
                    // here. Any multi-item carousel with a zone id gets AdButler data.
                    val model = sdUiComponentType as AdMultiItemCarouselComponentModel
                    dto?.bffData?.homepage?.adbutlerData?.let { adButlerList ->
                        model.zoneId?.let { zoneId ->
                            getAdSetBlockDataFromADButler(
                                adButlerList, zoneId, index, cdn
                            )
                        }
                    }?.let { pairs.put(index, it) }
                }

                is ProductMultiItemCarouselSdUiComponentType -> {
                    val model = sdUiComponentType as ProductMultiItemCarouselComponentModel
                    if (model.itemCuration == "adbutler") {
                        // A carousel without `uid` is still recorded, with null, so its products
                        // are cleared in the apply pass rather than left as they were.
                        val product = if (model.uid != null) {
                            // Only the first `productCarouselData` entry is read, so every
                            // matching carousel on the page is mapped against the same product
                            // items.
                            val itemList =
                                dto?.bffData?.homepage?.productCarouselData?.firstOrNull()?.productItems
                            mapProductCarouselResponse(
                                productCurataResponse = itemList,
                                list = model.products?.toMutableList(),
                                homeRemoteConfig = homeRemoteConfig,
                                homeConfig = homeConfig,
                                cdn = cdn,
                                itemCuration = "adbutler",
                                deliveryStateCode = deliveryStateCode,
                                searchRemoteConfigProvider = searchRemoteConfigProvider,
                                grsRemoteConfigProvider = grsRemoteConfigProvider
                            )
                        } else {
                            null
                        }
                        productCarouselMultiPairs[index] = product
                    }
                }

                is AdSdUiComponentType -> {

                }

                is AdSetCategoryItemSdUiComponentType -> {
                    val model = sdUiComponentType as AdSetCategoryItemComponentModel
                    dto?.bffData?.homepage?.adbutlerData?.let { adbutlerData ->
                        model.zoneId?.let { zoneId ->
                            getAdSetBlockDataFromADButler(
                                adbutlerData, zoneId, index, cdn
                            )
                        }
                    }?.let { pairs.put(index, it) }

                }

                is AdSetCategorySdUiComponentType -> {
                    // This branch updates the model object in place instead of recording a result
                    // in `pairs`.
                    val model = sdUiComponentType as AdSetCategoryComponentModel
                    val categoryItems = mutableListOf<AdSetCategoryItemComponentModel>()
                    dto?.bffData?.homepage?.adbutlerData?.let { adbutlerData ->
                        adbutlerData.forEach { adButler ->
                            if (adButler?.zoneId == model.zoneId && adButler?.status == "SUCCESS") {
                                // Each placement overwrites the colours, background flag and
                                // header title. When there are several placements, the last one's
                                // values remain.
                                adButler.placements?.map { item ->
                                    model.titleBgColor =
                                        item?.costcoNativeJson?.adSetBackground?.titleBackgroundColor?.hex
                                    model.bodyBgColor =
                                        item?.costcoNativeJson?.adSetBackground?.bodyBackgroundColor?.hex
                                    model.bgColor =
                                        item?.costcoNativeJson?.backgroundColor?.hex
                                    model.customBackgroundEnabled =
                                        item?.costcoNativeJson?.customBackground
                                    // The header title is taken from placements only for the
                                    // `"STATIC"` style. Other styles keep their configured title.
                                    if (model.adSetStyle == "STATIC") {
                                        model.adSetHeaderTitle =
                                            item?.costcoNativeJson?.adSetHeadingAndUrl?.title
                                    }

                                    if (model.adSetStyle == "STATIC") {
                                        adButler.placements?.map { placements ->

                                            placements?.costcoNativeJson?.categoryContent?.categoryItems?.map { category ->
                                                val categoryIcon = updateBrandFolderCdn(
                                                    category?.categoryIcon?.firstOrNull()?.url,
                                                    cdn
                                                )
                                                // Every generated category item gets id 0.
                                                categoryItems.add(
                                                    AdSetCategoryItemComponentModel(
                                                        0,
                                                        name = category?.categoryUrl?.title,
                                                        imageUrl = categoryIcon,
                                                        actionValue = category?.categoryUrl?.href
                                                    )
                                                )
                                            }
                                        }
                                    } else {
                                        // The non-STATIC path builds one item per placement from
                                        // that placement's own `categoryIcon` `cdnUrl`. The STATIC
                                        // path reads `url` from each category entry instead.
                                        val categoryIcon = updateBrandFolderCdn(
                                            item?.costcoNativeJson?.categoryIcon?.firstOrNull()?.cdnUrl,
                                            cdn
                                        )
                                        categoryItems.add(
                                            AdSetCategoryItemComponentModel(
                                                0,
                                                name = item?.costcoNativeJson?.categoryUrl?.title,
                                                imageUrl = categoryIcon,
                                                actionValue = item?.costcoNativeJson?.categoryUrl?.href
                                            )
                                        )
                                    }
                                }

                                // If `model.categoryItems` is null, the safe call adds nothing and
                                // the collected items are dropped.
                                model.categoryItems?.addAll(categoryItems)
                            }

                        }
                    }
                }

                is AnnouncementAdSdUiComponentType -> {

                }

                is CustomHtmlMarkdownComponentType -> {

                }

                is FeatureHighlightCardComponentType -> {

                }

                is FrequentlyViewedCategoriesSdUiComponentType -> {

                }

                is HeadingComponentType -> {

                }

                is PillBadgeSdUiComponentType -> {

                }

                is ProductCardSdUiComponentType -> {

                }

                is RowMixComponentModel -> {

                }

                is CriteoImageComponentType -> {

                }

                is ProgramCardComponentType -> {

                }

                is BulletDetailCardSdUiComponentType -> {

                }

                is BulletAccordionSdUiComponentType -> {

                }
            }
        }

        pairs.map {
            // The indices come from the same list, and nothing shown here resizes it between the
            // passes, so `get` stays in range.
            val type = list?.get(it.key)
            when (type) {
                is AdSetAdSdUiComponentType -> {
                    // Storing a new copy in the SnapshotStateList records a write that snapshot
                    // readers can observe. Changing the model's fields in place would not register
                    // as a list change.
                    list[it.key] =
                        (list[it.key] as AdSetAdComponentModel).copy(productList = it.value)
                }

                is SingleItemCarouselSdUiComponentType -> {
                    val model = (list[it.key] as SingleItemCarouselComponentModel)
                    list[it.key] = model.copy(
                        itemLists = it.value
                    )
                }

                is AdMultiItemCarouselSdUiComponentType -> {
                    list[it.key] = (list[it.key] as AdMultiItemCarouselComponentModel).copy(
                        adMultiItemList = it.value
                    )
                }

                is ProductMultiItemCarouselSdUiComponentType -> {}

                is AdSdUiComponentType -> {}
                is AdSetCategoryItemSdUiComponentType -> {}
                is AdSetCategorySdUiComponentType -> {
                    // The map's values are typed `List<SdUiComponentType>`. Because generics are
                    // erased, this cast is not checked at runtime. A wrong element type fails only
                    // later, when an element is read as `AdSetCategoryItemComponentModel`.
                    @Suppress("UNCHECKED_CAST")
                    list[it.key] = (list[it.key] as AdSetCategoryComponentModel).copy(
                        categoryItems = it.value as MutableList<AdSetCategoryItemComponentModel>
                    )
                }

                is CriteoImageComponentType -> {}
                is ProgramCardComponentType -> {}
                is AnnouncementAdSdUiComponentType -> {

                }

                is BulletAccordionSdUiComponentType -> {}
                is BulletDetailCardSdUiComponentType -> {}
                is CustomHtmlMarkdownComponentType -> {}
                is FeatureHighlightCardComponentType -> {}
                is FrequentlyViewedCategoriesSdUiComponentType -> {}
                is HeadingComponentType -> {}
                is PillBadgeSdUiComponentType -> {}
                is ProductCardSdUiComponentType -> {}
                is RowMixComponentModel -> {}
                // Reached only when `list` is null.
                null -> {}
            }
        }

        // Product results are applied after the ad results and kept in a separate map because
        // their element type differs. A null entry sets `products` to null.
        productCarouselMultiPairs.forEach { (index, products) ->

            val productCarouselModel = list?.get(index)
            when (productCarouselModel) {
                is ProductMultiItemCarouselSdUiComponentType -> {
                    list[index] = (list[index] as ProductMultiItemCarouselComponentModel).copy(
                        products = products
                    )
                }

                is AdSdUiComponentType -> {

                }

                is AdSetAdSdUiComponentType -> {

                }

                is AdSetCategoryItemSdUiComponentType -> {

                }

                is AdSetCategorySdUiComponentType -> {

                }

                is AnnouncementAdSdUiComponentType -> {

                }

                is BulletAccordionSdUiComponentType -> {

                }

                is BulletDetailCardSdUiComponentType -> {

                }

                is CustomHtmlMarkdownComponentType -> {

                }

                is FeatureHighlightCardComponentType -> {

                }

                is FrequentlyViewedCategoriesSdUiComponentType -> {

                }

                is HeadingComponentType -> {

                }

                is PillBadgeSdUiComponentType -> {

                }

                is ProductCardSdUiComponentType -> {

                }

                is RowMixComponentModel -> {

                }

                is SingleItemCarouselSdUiComponentType -> {

                }

                is AdMultiItemCarouselSdUiComponentType -> {

                }

                is CriteoImageComponentType -> {

                }

                is ProgramCardComponentType -> {

                }

                null -> {

                }
            }

        }


        // Runs last so that it operates on the components after all replacements.
        list?.updateComponents()
    }


}
