/*
 * Load-more click event typed as OnClickNetworkEvent, carrying the whole category landing scaffold
 * content model.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel

class OnLoadMoreClickedClp(
    val categoryLandingScaffoldContentModel: CategoryLandingScaffoldContentModel
) : OnClickNetworkEvent
