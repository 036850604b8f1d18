package com.eldalix.app.nativehome.domain

import com.eldalix.app.model.util.Response
import com.eldalix.app.nativehome.data.repository.HomeConfigProvider
import com.eldalix.app.nativehome.data.repository.mapper.mapCriteoResponse
import com.eldalix.app.sdui.bff.model.BffCriteoResponseDto
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.bff.model.CriteoPlacement
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ColumnComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ColumnScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider

// This file is one excerpt of the class BffUseCaseImpl. It holds the helpers that turn
// Criteo responses into product cards, map error responses, check Criteo flagship
// placements, validate zip codes and update ad butler scaffolding.
// Members declared in other parts of the class that this part uses:
//   private fun SnapshotStateList<SdUiComponentType>.updateAdButlerStrips(dto: BffResponseDto, type: ScaffoldComponentType, cdn: BrandFolderCdn?)
class BffUseCaseImpl(
    private val homeRemoteConfig: HomeRemoteConfigProvider,
    private val homeConfig: HomeConfigProvider,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val grsRemoteConfigProvider: GrsRemoteConfigProvider
) : BffUseCase {
    private var deliveryStateCode: String = ""

    // Maps a placement key to the Criteo placement id expected in the response
    private val criteoPlacementMap: Map<String, String> = emptyMap()

    /**
     * Collects products from every non-null response whose placement id equals the id mapped for
     * placementKey. All matches share one mutable list handed to mapCriteoResponse, so results
     * follow response order, then placement order.
     */
    private fun getProductsFromBffCriteo(
        responses: List<BffCriteoResponseDto?>,
        placementKey: String
    ): List<ProductCardComponentModel> {
        return mutableListOf<ProductCardComponentModel>().also { products ->
            responses.forEach { response: BffCriteoResponseDto? ->
                response?.placements?.forEach { placement: CriteoPlacement ->
                    if (placement.placementId == criteoPlacementMap[placementKey]) {
                        placement.items.mapCriteoResponse(
                            products,
                            homeRemoteConfig,
                            homeConfig,
                            deliveryStateCode, searchRemoteConfigProvider,
                            grsRemoteConfigProvider
                        )
                    }
                }
            }
        }
    }
    /**
     * Only Error and Exception carry their details over. Any other variant, including a success,
     * becomes an Error with message "Unknown".
     */
    private fun handleErrorOrException(response: Response<BffResponseDto>): Response<ScreenModel> {
        return when (response) {
            is Response.Error -> Response.Error(response.code, response.message)
            is Response.Exception -> Response.Exception(response.e)
            else -> Response.Error(message = "Unknown")
        }
    }
    /**
     * Reverse lookup: takes the first criteoMapping key whose value equals placement and checks it
     * against the flagship mapping. If several keys share that value, only the first in map order
     * is tested. A null result becomes false through == true.
     */
    private fun isCriteoFlagshipPlacement(placement: String): Boolean {
        return homeConfig.criteoFlagshipMapping?.contains(
            homeConfig.criteoMapping?.filter { it.value == placement }?.keys?.firstOrNull()
        ) == true
    }

    private fun isValidZipCode(zipCode: String?): Boolean {
        // Requires at least one letter or digit, so "-" or "  " fail and "A1" passes.
        // isLetterOrDigit also accepts non-ASCII Unicode letters and digits.
        return !zipCode.isNullOrBlank() && zipCode.any { it.isLetterOrDigit() }
    }

    private fun updateAdButlerScaffolding(
        bffScreenDto: BffResponseDto,
        screenModel: ScreenModel,
        brandFolderCdn: BrandFolderCdn? = null
    ) {
        // The casts assume every Row or Column scaffold type is the matching model class;
        // otherwise they throw ClassCastException. These are two separate ifs, so a component of
        // both types gets both updates.
        screenModel.components?.forEach { componentType ->
            if (componentType is RowScaffoldComponentType) {
                (componentType as RowComponentModel).rowComponents.updateAdButlerStrips(
                    bffScreenDto,
                    componentType,
                    brandFolderCdn
                )
            }
            if (componentType is ColumnScaffoldComponentType) {
                (componentType as ColumnComponentModel).leftComposer.updateAdButlerStrips(
                    bffScreenDto,
                    componentType,
                    brandFolderCdn
                )
                // The right composer is updated after the left, using the same parent component.
                componentType.rightComposer.updateAdButlerStrips(
                    bffScreenDto,
                    componentType,
                    brandFolderCdn
                )
            }
        }
    }
}
