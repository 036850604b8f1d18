/*
 * Bundles a string-keyed map of product carousel models, three lists of search item models and a
 * filter query string into one holder.
 */
package com.eldalix.app.sdui.presentation.model.searchscreencomponent

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import java.util.HashMap

/**
 * Every property is a nullable var defaulting to null, so readers must null-check each one, and
 * holders may reassign or mutate them after construction.
 */
@StabilityInferred(parameters = 0)
data class CriteoContentModel(
    var criteoItems: HashMap<String, ProductMultiItemCarouselComponentModel>? = null,
    var criteoInGridItems: MutableList<SearchItemComponentModel>? = null,
    var commerceDisplayBanner: MutableList<SearchItemComponentModel>? = null,
    var sduiSearchComponent: MutableList<SearchItemComponentModel>? = null,
    var criteoFilterQuery: String? = null
)
