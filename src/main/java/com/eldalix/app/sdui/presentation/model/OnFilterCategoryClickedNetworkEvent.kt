package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel

/**
 * A category chosen in the filter sheet; [categoryUrl] is the category page to load.
 */
class OnFilterCategoryClickedNetworkEvent(
    val filterComponentModel: FilterComponentModel?,
    val categoryUrl: String? = null,
) : OnClickNetworkEvent
