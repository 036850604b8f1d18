/*
 * Add-to-cart click that pairs the clicked search item with its AddToCartActionType.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnAddToCartEventForAnalytics(val searchItemComponentModel: SearchItemComponentModel,val actionType: AddToCartActionType) :
    OnUiClickEvent
