/*
 * Fills a details accordion model in place from an item detail. The component mapper sets product
 * information, product id, vendors, item id and the health-data flag. The variant mapper updates
 * only the last three and leaves details and productId as they were.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.productdetailsmodel

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductDetailsAccordionModel

fun ProductDetailsAccordionModel.mapToProductDetailAccordionComponent(detail: ItemDetail?) {
    details = detail?.productInformation?.filterNotNull()
    productId = detail?.id

    val selectedChildDetails = detail?.selectedChildDetails
    // Vendors come from the selected child. With no detail or no selected child, the field is
    // reset to null, overwriting any earlier value.
    thirdPartyVendors = if (detail != null && selectedChildDetails != null) {
        selectedChildDetails.thirdPartyVendors
    } else {
        null
    }
    itemId = detail?.selectedChildDetails?.id
    // A missing detail or a null flag both give false, so this field is never left null.
    myHealthMyDataEligible = (detail?.myHealthMyDataEligible) ?: false
}

fun ProductDetailsAccordionModel.mapToProductDetailAccordionVariant(detail: ItemDetail?) {
    val selectedChildDetails = detail?.selectedChildDetails
    this.thirdPartyVendors =
        if (detail != null && selectedChildDetails != null) {
            selectedChildDetails.thirdPartyVendors
        } else {
            null
        }
    this.itemId = detail?.selectedChildDetails?.id
    this.myHealthMyDataEligible = (detail?.myHealthMyDataEligible) ?: false
}
