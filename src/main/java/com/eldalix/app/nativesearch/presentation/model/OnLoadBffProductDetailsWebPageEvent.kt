/*
 * OnUiClickEvent holding the SearchItemComponentModel whose detail page is to be loaded.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnLoadBffProductDetailsWebPageEvent(
    val item: SearchItemComponentModel,
) : OnUiClickEvent
