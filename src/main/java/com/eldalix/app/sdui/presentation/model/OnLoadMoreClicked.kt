/*
 * Load-more click event typed as OnClickNetworkEvent, carrying the whole search screen component
 * model.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel

class OnLoadMoreClicked(
    val searchScreenComponentModel: SearchScreenComponentModel
) : OnClickNetworkEvent
