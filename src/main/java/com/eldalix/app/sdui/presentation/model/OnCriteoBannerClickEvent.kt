package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

/**
 * A tap on a sponsored banner in the results; banner data travels in a SearchItemComponentModel.
 */
class OnCriteoBannerClickEvent(val searchItemComponentModel: SearchItemComponentModel) : OnUiClickEvent
