/*
 * Copies the item's manuals and guides into the model without null entries. A null detail or list
 * leaves ManualAndGuides null.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.productmaualguidemodel

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductManualGuideModel

fun ProductManualGuideModel.mapToProductManualGuideModel(detail: ItemDetail?) {
    this.ManualAndGuides = detail?.manualAndGuides?.filterNotNull()
}
