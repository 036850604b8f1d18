/*
 * Keeps one shared stack of page IDs for category landing back navigation: a push is skipped if it
 * repeats the top entry, and a back press pops the top and passes the page beneath it to the
 * callback.
 */
package com.eldalix.app.shop.presentation

object BackNavCategoryLandingHandler {

    private val mutableHistory = mutableListOf<String>()

    fun getHistoryList(): List<String> = mutableHistory

    fun shouldShowHomeOnBackPress(): Boolean {
        // Fewer than two entries means that popping leaves no page to reload.
        return mutableHistory.size < 2
    }

    fun addToHistory(pageId: String) {
        if (!isSameAsPreviousEntry(pageId)) {
            mutableHistory.add(pageId)
        }
    }

    fun clearHistory() {
        mutableHistory.clear()
    }

    fun removeLastItem() {
        if (mutableHistory.isNotEmpty()) {
            mutableHistory.removeLastOrNull()
        }
    }

    fun handleBackNavigation(onBackNav: (String) -> Unit) {
        mutableHistory.removeLastOrNull()
        val pageUidToLoad = mutableHistory.lastOrNull()
        pageUidToLoad?.let { onBackNav(it) }
    }

    fun isSameAsPreviousEntry(pageId: String): Boolean {
        return mutableHistory.lastOrNull() == pageId
    }
}
