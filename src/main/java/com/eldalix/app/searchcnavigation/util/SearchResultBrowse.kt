/*
 * Lets an activity display search results and switch its own tabs instead of opening a separate
 * page.
 */
package com.eldalix.app.searchcnavigation.util

interface SearchResultBrowse {
    fun showSearchResult(
        searchString: String,
        searchSuggestions: String,
        loadUrl: Boolean,
        params: Map<String, String>,
        finishCallback: String? = null,
        sourceType: String?,
    )

    fun selectTab(title: String? = null, num: Int = -1)
}
