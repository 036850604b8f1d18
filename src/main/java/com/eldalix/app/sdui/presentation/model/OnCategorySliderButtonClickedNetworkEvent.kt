/*
 * Carries only a category name string, typed as an OnClickNetworkEvent rather than an
 * OnUiClickEvent.
 */
package com.eldalix.app.sdui.presentation.model

class OnCategorySliderButtonClickedNetworkEvent(
    val categoryName: String
) : OnClickNetworkEvent
