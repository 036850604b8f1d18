/*
 * Wraps a search item component model for an excess swatch click, typed as OnUiClickEvent.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

class OnProductExcessSwatchClickEventForAnalytics(
    val searchItemComponentModel: SearchItemComponentModel,
) : OnUiClickEvent
