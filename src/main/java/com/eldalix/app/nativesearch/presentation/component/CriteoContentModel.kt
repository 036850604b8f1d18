package com.eldalix.app.nativesearch.presentation.component

import com.eldalix.app.nativesearch.presentation.model.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import java.util.HashMap

/*
This CriteoContentModel class contains criteo banners, carousels and
commerce campaign content body.
 */
data class CriteoContentModel(
    var criteoItems: HashMap<String, ProductMultiItemCarouselComponentModel>? = null,
    var criteoInGridItems: List<SearchItemComponentModel>? = null,
    var commerceDisplayBanner: List<SearchItemComponentModel>? = null
)
