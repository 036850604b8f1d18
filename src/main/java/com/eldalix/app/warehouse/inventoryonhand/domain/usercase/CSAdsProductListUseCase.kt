/*
 * Declares the contract for loading warehouse-tools carousel content into a shared state flow by
 * state code, and for filling in a missing IOH item image from a supplied URL.
 */
package com.eldalix.app.warehouse.inventoryonhand.domain.usercase

import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem

import kotlinx.coroutines.flow.MutableStateFlow

interface CSAdsProductListUseCase {

    val whseToolsScreenComponentModelFlow: MutableStateFlow<AdMultiItemCarouselComponentModel?>

    suspend fun fetchWhseToolsAdsListScreen(stateCode: String)

    fun handleNoImageConditionForIOH(iohItem: InventoryOHItem?, csImageURL: String?): InventoryOHItem?
}
