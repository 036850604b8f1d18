/*
 * Carries a ProductLandingScaffoldContentModel, under the property name
 * searchScreenComponentModel, as an OnClickNetworkEvent.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel

class OnPLPLoadMoreClicked(
    val searchScreenComponentModel: ProductLandingScaffoldContentModel
) : OnClickNetworkEvent
