/*
 * Carries a page url and a filter string; filter groups and header term stay null unless the
 * caller supplies them.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel

class OnLoadCategoryItemWebPageEvent(
    val url: String,
    val criteoFilterString: String,
    val filterGroupComponents: List<FilterGroupComponentModel>? = null,
    val headerTerm: String? = null
) : OnUiClickEvent
