/*
 * Updates a VariantSwatchesCardModel from an ItemDetail. It copies the first option's fields and
 * the selected child, then rebuilds the option tree so the swatch whose item number equals the
 * selected child's id gets an out-of-stock flag. mapToVariantSwatchesModel builds the tree from
 * the detail's options. updateProductVariantSelectionState reuses the model's current children.
 * Both use the same stock-status rule and the recursive updateOptionsList.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productvariantswatchcard

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Options
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.VariantSwatchesCardModel

fun VariantSwatchesCardModel.mapToVariantSwatchesModel(
    detail: ItemDetail?, shouldDisablePreviouslySelectedSwatch: Boolean = false
) {
    // These three fields are set before the null check, so a null detail or an empty options list
    // clears them to null.
    val firstOption = detail?.options?.getOrNull(0)
    key = firstOption?.key
    value = firstOption?.value
    itemNumber = firstOption?.itemNumber
    selectedChildDetails = detail?.selectedChildDetails
    val previouslySelectedItemNumber = selectedChildDetails?.id
    // Without a selected child id nothing can be matched, so children is left as it was.
    if (detail == null || previouslySelectedItemNumber == null) return
    // A missing status falls back to NOSTOCK. A status string that is not an enum name makes
    // valueOf throw, and that is also turned into NOSTOCK. Either way the swatch ends up disabled.
    val stockStatus : PdpStockStatus = try {
        PdpStockStatus.valueOf(detail.selectedChildDetails?.fulfillmentOptions?.shippingAndDelivery?.status ?: PdpStockStatus.NOSTOCK.name)
    } catch (e: Exception) {
        PdpStockStatus.NOSTOCK
    }
    val isPreviouslySelectedButtonDisabled = stockStatus == PdpStockStatus.NOSTOCK
            || stockStatus == PdpStockStatus.OUTOFSTOCK
            || stockStatus == PdpStockStatus.UNAVAILABLE
    children = updateOptionsList(
        detail.options ?: emptyList(),
        previouslySelectedItemNumber,
        isPreviouslySelectedButtonDisabled
    )
}

// Marks the option matching the given item number, searching nested children recursively.
private fun updateOptionsList(
    optionsList: List<Options>, previouslySelectedItemNumber: String?, isPreviouslySelectedButtonDisabled : Boolean
): List<Options> {
    // Once an option matches, its own children are not searched. Every other option with children
    // is copied with a rebuilt child list, so the result is a new list even when nothing matches.
    return optionsList.map { optionItem ->
        when {
            optionItem.itemNumber == previouslySelectedItemNumber -> {
                optionItem.copy(isOutOfStock = isPreviouslySelectedButtonDisabled)
            }

            optionItem.children.isNotEmpty() -> {
                val updatedChildren = updateOptionsList(
                    optionItem.children,
                    previouslySelectedItemNumber,
                    isPreviouslySelectedButtonDisabled
                )
                optionItem.copy(children = updatedChildren)
            }
            else -> optionItem
        }
    }
}

fun VariantSwatchesCardModel.updateProductVariantSelectionState(detail: ItemDetail?) {
    selectedChildDetails = detail?.selectedChildDetails
    val previouslySelectedItemNumber = selectedChildDetails?.id
    if (detail == null || previouslySelectedItemNumber == null) return
    val stockStatus : PdpStockStatus = try {
        PdpStockStatus.valueOf(detail.selectedChildDetails?.fulfillmentOptions?.shippingAndDelivery?.status ?: PdpStockStatus.NOSTOCK.name)
    } catch (e: Exception) {
        PdpStockStatus.NOSTOCK
    }
    val isPreviouslySelectedButtonDisabled = stockStatus == PdpStockStatus.NOSTOCK
            || stockStatus == PdpStockStatus.OUTOFSTOCK
            || stockStatus == PdpStockStatus.UNAVAILABLE
    // Same rule as in mapToVariantSwatchesModel, but applied to the tree already on the model
    // rather than to fresh options.
    children = updateOptionsList(
        optionsList = children,
        previouslySelectedItemNumber = previouslySelectedItemNumber,
        isPreviouslySelectedButtonDisabled = isPreviouslySelectedButtonDisabled
    )
}
