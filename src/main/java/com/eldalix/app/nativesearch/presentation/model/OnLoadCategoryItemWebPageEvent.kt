/*
 * OnUiClickEvent carrying a page url and a separate filter string, and both are required.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnLoadCategoryItemWebPageEvent(
    val url: String,
    val criteoFilterString: String
) : OnUiClickEvent
