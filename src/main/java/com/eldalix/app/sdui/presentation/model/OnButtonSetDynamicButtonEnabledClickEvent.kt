/*
 * Holds a nullable url and title plus a filter group list as an OnUiClickEvent; the list defaults
 * to empty, yet its type still lets a caller pass null.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel

class OnButtonSetDynamicButtonEnabledClickEvent(
    val url: String?,
    val title: String?,
    val filterGroupComponentsList: List<FilterGroupComponentModel>? = emptyList()   // List of all filters
) : OnUiClickEvent
