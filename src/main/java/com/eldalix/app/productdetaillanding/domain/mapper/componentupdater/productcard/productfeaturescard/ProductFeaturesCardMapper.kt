/*
 * Sets the features card's features list, and whether any long description still has visible text
 * once CDATA markers are stripped.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productfeaturescard

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.presentation.model.productdetailpage.productfeaturescard.ProductFeaturesCardModel

internal fun ProductFeaturesCardModel.mapToProductFeaturesCard(itemDetail: ItemDetail?) {
    features = itemDetail?.features
    // For example, "<![CDATA[ ]]>" strips to blank, so on its own it gives false. A null item,
    // null productInformation or no descriptions also give false.
    hasValidDescription =
        itemDetail
            ?.productInformation
            ?.mapNotNull { it?.longDescription } // pick only non null description
            ?.map { it.replace("<![CDATA[", "").replace("]]>", "").trim() }
            ?.any { it.isNotBlank() } // check if any description is not blank
            ?: false
}
