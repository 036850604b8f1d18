/*
 * OnClickNetworkEvent holding the SearchScreenComponentModel that was current when load-more was
 * pressed.
 */
package com.eldalix.app.nativesearch.presentation.model

import com.eldalix.app.nativesearch.presentation.component.SearchScreenComponentModel

class OnLoadMoreClicked(val searchScreenComponentModel : SearchScreenComponentModel): OnClickNetworkEvent
