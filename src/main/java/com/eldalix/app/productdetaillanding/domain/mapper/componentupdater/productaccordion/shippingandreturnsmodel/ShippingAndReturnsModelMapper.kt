/*
 * Copies the item's other merchandise associations into this accordion model's details, which stay
 * null when the item, its merchAssociation or that list is missing.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.shippingandreturnsmodel

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductAccordionShippingAndReturnsModel

/**
 * It maps the details of shippingAndReturnsModel.
 */
internal fun ProductAccordionShippingAndReturnsModel.mapToProductAccordionShippingAndReturnsModel(
    itemDetail: ItemDetail?,
) {
    details = itemDetail?.merchAssociation?.otherAssociations
}
