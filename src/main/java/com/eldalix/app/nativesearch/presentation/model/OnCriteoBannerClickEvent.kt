/*
 * Click event carrying the SearchItemComponentModel of a clicked banner item.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnCriteoBannerClickEvent(val searchItemComponentModel: SearchItemComponentModel) : OnUiClickEvent
