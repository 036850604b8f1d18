/*
 * Fills the specifications accordion model from an item detail: the specifications with null
 * entries dropped, and the item id as productID; a null item sets both to null.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.specificationsmodel

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.SpecificationsModel

/**
 * It maps the details of specificationsModelMapper.
 */
internal fun SpecificationsModel.mapToSpecificationsModel(
    itemDetail: ItemDetail?,

) {
    // filterNotNull keeps the order, and a list holding only nulls gives an empty list rather than
    // null.
    specifications = itemDetail?.specifications?.filterNotNull()
    productID = itemDetail?.id
}
