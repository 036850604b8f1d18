/*
 * Holds one search history entry; headerType is the only field without a default, so every
 * constructor call must supply it, while webPageIndex starts at -1.
 */
package com.eldalix.app.productlisting.presentation.model

import com.eldalix.app.navheader.presentation.utils.ExplorerHeaderState

data class SearchHistoryItem(
    val searchKey: String? = null,
    val url: String? = null,
    val isClpUrl: Boolean = false,
    val headerType: ExplorerHeaderState,
    val webPageIndex: Int = -1
)
