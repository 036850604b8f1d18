package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel

/**
 * Filters applied from the filter sheet. The model is nullable, so handlers must cope with an
 * applied event carrying none.
 */
class OnFilterAppliedNetworkEvent(
    val filterComponentModel: FilterComponentModel?,
    val sortComponentModel: SortComponentModel? = null,
) : OnClickNetworkEvent
