package com.eldalix.app.nativehome.domain

import com.eldalix.app.nativehome.domain.mapper.mapToCriteoImageComponentModel
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.ProductMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import com.eldalix.app.ui.remoteconfig.CategoryLandingRemoteConfigProvider

class BffUseCaseImpl (
    private val categoryLandingRemoteConfigProvider : CategoryLandingRemoteConfigProvider,
    private val criteoPlacementMap : Map<String,String>
) : BffUseCase {

    /**
     * Attaches Criteo placements and their products to the Criteo carousels in the screen's rows.
     */
    private suspend fun updateCriteoScaffolding(
        bffResponse: BffResponseDto?,
        screenModel: ScreenModel,
        cdnModel: BrandFolderCdn? = null
    ) {
        // A screen with no components is left unchanged.
        val scaffolds = screenModel.components ?: return
        // The product-card map is rebuilt for each row, so its keys are positions within that
        // row's rowComponents only.
        scaffolds.forEach { componentType ->
            val carouselProductCards = HashMap<Int, List<ProductCardComponentModel>>()
            if (componentType is RowScaffoldComponentType) {
                (componentType as RowComponentModel).rowComponents?.let { rowComponents ->
                    rowComponents.forEachIndexed { index, item ->
                        if (item is ProductMultiItemCarouselSdUiComponentType) {
                            (item as ProductMultiItemCarouselComponentModel).let { carousel ->
                                if (carousel.itemCuration == "criteo") {
                                    // Without Criteo data in the response, the carousel keeps its
                                    // existing beacons, image, video and products.
                                    bffResponse?.bffData?.homepage?.criteoData?.let { criteoData ->
                                        criteoData.forEach { criteo ->
                                            criteo?.placements?.forEach {
                                                // The carousel's placement name is turned into a
                                                // placement id through criteoPlacementMap. If
                                                // several placements match, the last one's values
                                                // overwrite the earlier ones.
                                                if (it.placementId == criteoPlacementMap[carousel.criteoPlacementName]) {
                                                    carousel.onViewBeaconUrl = it.onViewBeacon
                                                    carousel.onClickBeaconUrl = it.onClickBeacon
                                                    // A placement with no rendering sets the image model
                                                    // to null.
                                                    carousel.criteoImageComponentModel = it.rendering?.let {
                                                        it.mapToCriteoImageComponentModel(
                                                            carousel.productMultiItemIndex,
                                                            carousel.adSetHeading,
                                                            carousel.adSetStyle,
                                                            carousel.title,
                                                            cdnModel
                                                        )
                                                    }
                                                    // A null placementId leaves this flag null. The
                                                    // flagship flag below falls back to false instead.
                                                    carousel.shouldContainCriteoVideo =
                                                        it.placementId?.let { isCriteoVideoAd(it, criteoPlacementMap) }
                                                    carousel.criteoVideoComponentModel =
                                                        this@BffUseCaseImpl.getCriteoVideoComponentModel(
                                                            it,
                                                            it.tagVideoVast,
                                                            it.rendering
                                                        )
                                                    carousel.showFlagshipComponent =
                                                        (it.placementId?.let { isCriteoFlagshipPlacement(it) }
                                                            ?: false)
                                                    carousel.marketingTextColor =
                                                        categoryLandingRemoteConfigProvider.marketingStatementAttributesForegroundColor
                                                }
                                            }
                                        }
                                        // Products are recorded for every Criteo carousel once
                                        // Criteo data is present, even when no placement id
                                        // matched.
                                        carouselProductCards[index] = getProductsFromBffCriteo(criteoData, carousel.criteoPlacementName)
                                    }
                                }
                            }
                        }
                    }
                    // Carousels are swapped for copies that carry the new product cards only after
                    // the whole row has been scanned. rowComponents must support indexed
                    // assignment.
                    carouselProductCards.map { (index, productCards) ->
                        (rowComponents[index] as ProductMultiItemCarouselComponentModel).copy(
                            productCards = productCards
                        ).let { rowComponents[index] = it }
                    }
                }
            }
        }
    }

}
