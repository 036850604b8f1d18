/*
 * Immutable record of one search history entry with a nullable key and url, a required header
 * state, isClpUrl defaulting to false and webPageIndex defaulting to -1.
 */
package com.eldalix.app.nativesearch.presentation.model

import com.eldalix.app.navheader.presentation.utils.ExplorerHeaderState

data class SearchHistoryItem(
    val searchKey: String? = null,
    val url:String? = null,
    val isClpUrl: Boolean = false,
    val headerType: ExplorerHeaderState,
    val webPageIndex: Int = -1,
)
