/*
 * OnUiClickEvent for an item whose defaults are no return to home and a swatch index of -1.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnLoadProductDetailsWebPageEvent(
    val item: SearchItemComponentModel,
    val navigateBackToHome: Boolean = false,
    val selectedSwatchIndex: Int = -1
) : OnUiClickEvent
