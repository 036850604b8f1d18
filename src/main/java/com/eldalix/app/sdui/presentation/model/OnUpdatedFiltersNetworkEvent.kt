/*
 * OnClickNetworkEvent carrying a read-only List of FilterGroupComponentModel; nothing here rejects
 * an empty list.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel

class OnUpdatedFiltersNetworkEvent(
    val filterGroupComponentsList: List<FilterGroupComponentModel>
) : OnClickNetworkEvent
