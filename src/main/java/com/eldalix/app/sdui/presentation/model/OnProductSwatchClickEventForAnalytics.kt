/*
 * Wraps a search item component model for a swatch click, typed as OnUiClickEvent.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

class OnProductSwatchClickEventForAnalytics(
    val searchItemComponentModel: SearchItemComponentModel,
) : OnUiClickEvent
