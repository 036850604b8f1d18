/*
 * Wraps the clicked SearchItemComponentModel as an OnUiClickEvent.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnProductUIClickEventForAnalytics(val searchItemComponentModel: SearchItemComponentModel): OnUiClickEvent
