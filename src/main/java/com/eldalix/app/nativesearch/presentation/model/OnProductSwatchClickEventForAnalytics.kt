/*
 * Wraps the SearchItemComponentModel whose swatch was clicked as an OnUiClickEvent.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnProductSwatchClickEventForAnalytics(val searchItemComponentModel: SearchItemComponentModel): OnUiClickEvent
