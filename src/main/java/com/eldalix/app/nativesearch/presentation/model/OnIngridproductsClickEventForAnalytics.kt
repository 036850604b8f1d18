/*
 * Wraps the SearchItemComponentModel of the clicked item in an OnUiClickEvent.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnIngridproductsClickEventForAnalytics(val searchItemComponentModel: SearchItemComponentModel): OnUiClickEvent
