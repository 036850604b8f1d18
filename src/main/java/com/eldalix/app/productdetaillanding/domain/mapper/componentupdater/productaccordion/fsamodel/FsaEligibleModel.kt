/*
 * Copies the item's FSA badge into the model's fsaEligible field, setting it to null when the
 * detail is null.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.fsamodel

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductFSAEligibleModel

fun ProductFSAEligibleModel.mapToFsaEligibleModel(detail: ItemDetail?) {
    fsaEligible = detail?.fsaBadge
}
