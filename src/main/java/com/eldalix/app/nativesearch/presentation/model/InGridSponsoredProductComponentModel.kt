/*
 * Immutable data holder pairing two nullable lists of search item component models,
 * ingridSponsoredProducts and ingridCommerceProducts, each null unless the caller supplies it.
 */
package com.eldalix.app.nativesearch.presentation.model

import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

data class InGridSponsoredProductComponentModel(
    val ingridSponsoredProducts: List<SearchItemComponentModel>? = null,
    val ingridCommerceProducts: List<SearchItemComponentModel>? = null
)
