/*
 * OnClickNetworkEvent carrying the chosen SortComponentModel; its FilterComponentModel is
 * nullable, so consumers must handle events sent without a filter.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel

class OnSortOptionSelected(
    val sortComponentModel: SortComponentModel,
    val filterComponentModel: FilterComponentModel?
) : OnClickNetworkEvent
