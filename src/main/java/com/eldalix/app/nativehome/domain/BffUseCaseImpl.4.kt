package com.eldalix.app.nativehome.domain

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.eldalix.app.nativehome.data.repository.HomeConfigProvider
import com.eldalix.app.nativehome.data.repository.mapper.mapProductCarouselResponse
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.AdSetAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdobeTargetAdResponseDto
import com.eldalix.app.sdui.contentstack.model.common.ProductMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapAdobeResponseToAd
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAdComponent
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider

class BffUseCaseImpl(
    private val homeRemoteConfig: HomeRemoteConfigProvider,
    private val homeConfig : HomeConfigProvider,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val grsRemoteConfigProvider: GrsRemoteConfigProvider,
) : BffUseCase{

    /**
     * Passed to mapProductCarouselResponse for every Adobe carousel; nothing in this class assigns
     * it after initialisation.
     */
    private var deliveryStateCode = ""

    /**
     * Only row scaffolds directly under model.components are visited. The model is updated in
     * place, and the same instance is returned.
     */
    private fun updateAdobeBannerScaffolding(
        dto: AdobeTargetAdResponseDto,
        model: ScreenModel,
        cdn: BrandFolderCdn? = null
    ): ScreenModel {
        model.components?.forEach {
            when (it) {
                is RowScaffoldComponentType -> {
                    updateAdobeBannerStrips(
                        (it as RowComponentModel).rowComponents,
                        dto,
                        cdn
                    )
                }
            }
        }
        return model
    }

    // Replaces the ads of each Adobe-curated ad set with the ad built from the Adobe Target response.
    private fun updateAdobeBannerStrips(
        rowComponents: SnapshotStateList<SdUiComponentType>?,
        dto: AdobeTargetAdResponseDto?,
        cdn: BrandFolderCdn? = null
    ) {
        // Replacements are collected by row index and applied after the loop, so the list is not
        // modified while it is being iterated.
        val adComponents = hashMapOf<Int, SdUiComponentType>()

        rowComponents?.forEachIndexed { index, sdUiComponentType ->
            sdUiComponentType.let {
                when (it) {
                    is AdSetAdSdUiComponentType -> {
                        it as AdSetAdComponentModel
                        // Only ad sets curated by "adobe" that carry an mBoxId are replaced; every
                        // other ad set keeps its own ads.
                        if (it.itemCuration == "adobe" && it.mBoxId != null) {
                            adComponents[index] = dto?.let { dto ->
                                mapAdobeResponseToAd(
                                    dto,
                                    FixedStyleAdRepoModel(privacyToggle = it.privacyToggle)
                                )
                            }?.let {
                                // The ad's position within the row is passed along with the mapped
                                // ad.
                                mapToAdComponent(
                                    it,
                                    index,
                                    cdn
                                )
                            } as SdUiComponentType
                        }
                    }
                }
            }
        }

        adComponents.entries.map { (i, comp) ->
            rowComponents?.let {
                // The element is swapped for a copy rather than mutated, so the SnapshotStateList
                // registers the change and its readers recompose.
                it.set(
                    i, ((it[i] as AdSetAdComponentModel).copy(
                        ads = mutableListOf(comp)
                    ))
                )
            }
        }
    }

    /**
     * Each "adobe" carousel gets its cards from the productCarouselData entry whose
     * entryIdentifier equals its uid. If no entry matches, null productItems is passed on.
     */
    private fun updateAdobeProductMultiItemScaffolding(
        dto: BffResponseDto?,
        model: ScreenModel,
        cdn: BrandFolderCdn? = null
    ) {
        model.components?.forEach {
            when (it) {
                is RowScaffoldComponentType -> {
                    val productCarouselComponents = hashMapOf<Int, List<ProductCardComponentModel>?>()
                    val rowComponents = (it as RowComponentModel).rowComponents

                    rowComponents?.forEachIndexed { index, sdUiComponentType ->
                        sdUiComponentType.let { sdUIComponentType ->
                            when(sdUIComponentType) {
                                is ProductMultiItemCarouselSdUiComponentType -> {
                                    if (sdUIComponentType is ProductMultiItemCarouselComponentModel && sdUIComponentType.itemCuration == "adobe") {
                                        // Stays null when the carousel has no uid, so such a
                                        // carousel ends up with productCards set to null.
                                        var productCardComponents: List<ProductCardComponentModel>? = null
                                        sdUIComponentType.uid?.let { uid ->
                                            productCardComponents = mapProductCarouselResponse(dto?.bffData?.homepage?.productCarouselData?.find {
                                                it?.entryIdentifier == uid
                                            }?.productItems, sdUIComponentType.products?.toMutableList(), homeRemoteConfig, homeConfig, cdn, "adobe", deliveryStateCode, searchRemoteConfigProvider, grsRemoteConfigProvider)
                                        }
                                        productCarouselComponents[index] = productCardComponents
                                    }
                                }
                            }
                        }
                    }

                    // Applied after the row loop for the same reason as with ad sets: the list is
                    // not changed mid-iteration.
                    productCarouselComponents.entries.map { (i, comp) ->
                        rowComponents?.let { components ->
                            components.set(i, ((components[i] as ProductMultiItemCarouselComponentModel).copy(
                                productCards = comp
                            )))
                        }
                    }
                }
            }
        }
    }

    /**
     * Segments go to both the main and the top component lists; a null list is skipped.
     */
    private fun updateAjoSegments(model: ScreenModel, segments: List<String>?) {
        model.components?.let {
            updateScreenModelWithAjoSegments(it, segments)
        }
        model.topComponents?.let {
            updateScreenModelWithAjoSegments(it, segments)
        }
    }
}
