package com.eldalix.app.nativesearch.presentation

import com.eldalix.app.nativesearch.presentation.model.SearchHistoryItem
import com.eldalix.app.navheader.presentation.utils.ExplorerHeaderState

/**
 * Utility class to handle back navigation for search-related pages so that we can return to the correct page when the back button is pressed.
 * Maintains a history of search keys and URL pills to allow for proper back navigation in the app.
 */
object BackNavSearchHandler {
    // Constant to identify sign-in URLs that should be removed from history
    private const val SIGN_IN_URL_SUFFIX = "https://signin.shop.example"

    // List to store the history of search entries
    private val historyList = mutableListOf<SearchHistoryItem>()
    /**
     * Holds at most one entry, because addLastClickedURLPillBarItem clears it before adding.
     */
    private val latestURLPillBarItem = mutableListOf<String>()

    /**
     * Adds the given item to the history.
     * @param searchHistoryItem The search history item to be added.
     */
    private fun addToHistory(searchHistoryItem: SearchHistoryItem) {
        historyList.add(searchHistoryItem)
    }

    /**
     * Checks if the given URL is a sign-in URL.
     * @param urlOrPillBadgeKey The URL or pill badge key to check.
     * @return True if the URL is a sign-in URL, false otherwise.
     */
    private fun isSignInUrl(urlOrPillBadgeKey: String): Boolean {
        // Matched as a prefix despite the constant's name, so any URL beginning with that origin
        // counts.
        return urlOrPillBadgeKey.startsWith(SIGN_IN_URL_SUFFIX)
    }

    /**
     * Checks if the given string is a URL.
     * A URL is defined as a string that starts with "http://", "https://", or ends with ".html".
     *
     * @param urlOrPillBadgeKey The string to check.
     * @return true if the string is a URL, false otherwise.
     */
    private fun isUrl(urlOrPillBadgeKey: String): Boolean =
        urlOrPillBadgeKey.startsWith("http://") ||
                urlOrPillBadgeKey.startsWith("https://") ||
                urlOrPillBadgeKey.endsWith(".html")

    /**
     * Removes all sign-in URLs from the history list.
     * This is used to clean up the history when the user signs in (after back from sign-in page).
     */
    private fun removeSignInUrlFromHistory() {
        // Removing through the iterator avoids ConcurrentModificationException; entries with a
        // null url are kept.
        val iterator = historyList.iterator()
        while (iterator.hasNext()) {
            iterator.next().url?.let {
                if (isSignInUrl(it)) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Added unconditionally: there is no duplicate check, and a null url still creates an entry.
     */
    fun addCLPToSearchHistory(clpUrl: String?) {

        addToHistory(
            SearchHistoryItem(
                searchKey = null,
                url = clpUrl,
                isClpUrl = true,
                headerType = ExplorerHeaderState.L2_NAV_HEADER
            )
        )
    }

    fun addLastClickedURLPillBarItem(historyItem: String) {
        latestURLPillBarItem.clear()
        latestURLPillBarItem.add(historyItem)
    }

    fun getLastClickedURLPillBarItem(): String {
        return latestURLPillBarItem.firstOrNull() ?: ""
    }

    /**
     * Adds a search key to the history if it is not empty and not the same as the last entry.
     * @param searchKey The search key to be added.
     * @param headerType The type of header to be added to the search history item.
     */
    fun addSearchKeyToSearchHistory(
        searchKey: String?,
        headerType: ExplorerHeaderState = ExplorerHeaderState.SEARCH_HEADER_WITH_BACK
    ) {
        // Find the last entry in the history; with history ["tv", url], adding "tv" again is
        // recorded.
        val lastSearchKey = historyList.lastOrNull()
        // Add the new search key to the history if it is different from the last entry
        if (searchKey != lastSearchKey?.searchKey && !searchKey.isNullOrEmpty()) {
            addToHistory(
                SearchHistoryItem(
                    searchKey = searchKey,
                    headerType = headerType
                )
            )
        }
    }

    /**
     * Adds a URL to the history if it is not empty and its page index is greater than that of the last URL entry.
     * Anything that is not a URL is handled as a search key.
     * @param urlOrPillBadgeKey The URL or pill badge key to be added.
     * @param index The index of the web page.
     */
    fun addUrlOrPillKeyToSearchHistory(urlOrPillBadgeKey: String?, index: Int = -1) {
        // A null key falls to the else branch, where addSearchKeyToSearchHistory discards it.
        if (urlOrPillBadgeKey != null && isUrl(urlOrPillBadgeKey)) {
            // Find the last entry in the history with a non-empty URL
            val lastNonUrlEntry = historyList.lastOrNull {
                !it.url.isNullOrEmpty()
            }
            // Only pages with a higher index than the last URL entry are added
            val isNewerWebPage = index > (lastNonUrlEntry?.webPageIndex ?: -1)

            // The default index of -1 is rejected unless the last URL entry's index is below -1.
            // If that index is 2, index 2 is rejected and 3 accepted.
            if (isNewerWebPage) {
                if (urlOrPillBadgeKey.isNotEmpty()
                ) {
                    // Add the new URL or pill badge key to the history
                    addToHistory(
                        SearchHistoryItem(
                            url = urlOrPillBadgeKey,
                            headerType = ExplorerHeaderState.L2_NAV_HEADER,
                            webPageIndex = index
                        )
                    )
                }

            }
        } else {
            // Non-URL strings are recorded as search keys, but with the L2 header rather than the
            // search header.
            addSearchKeyToSearchHistory(
                urlOrPillBadgeKey,
                headerType = ExplorerHeaderState.L2_NAV_HEADER
            )
        }
    }

    fun isSameAsPreviousSearchEntry(urlOrPillBadgeKey: String): Boolean {
        // Only the newest entry is compared, against both its search key and its url.
        val lastEntry = historyList.lastOrNull()
        return lastEntry?.let {
            it.searchKey == urlOrPillBadgeKey || it.url == urlOrPillBadgeKey
        } ?: false
    }

    /**
     * Checks if there is any search history available.
     * @return True if there is search history, false otherwise.
     */
    fun isSearchHistoryAvailable(): Boolean {
        return historyList.isNotEmpty()
    }

    /**
     * Clears the entire search history.
     */
    fun clearSearchHistory() {
        historyList.clear()
    }

    /**
     * Handles back navigation by removing the last entry and returning to the previous page.
     * @param isUserLoggedIn Indicates if the user is logged in.
     * @param onBackNav Callback to handle the back navigation action.
     */
    fun handleBackNavigation(
        isUserLoggedIn: Boolean,
        onBackNav: (SearchHistoryItem) -> Unit,
    ) {
        // Remove the last entry from the history
        historyList.removeLast()

        // If the user is logged in, remove any sign-in URLs from the history
        if (isUserLoggedIn) {
            // Sign-in pages are purged after the pop, so back skips past them. The pop throws
            // NoSuchElementException on an empty history.
            removeSignInUrlFromHistory()
        }

        // Get the last remaining entry after the sign-in URLs were removed
        val lastSearchItem = historyList.lastOrNull()
        // When the history has been emptied, the callback is not invoked.
        lastSearchItem?.let { onBackNav(it) }
    }

    /**
     * Removes a specific item from the history.
     * @param searchKey The search key to be removed.
     * @param url The URL to be removed.
     */
    fun removeFromHistory(searchKey: String? = null, url: String? = null) {
        // Only the newest match is removed; a null argument never matches because null fields are
        // excluded.
        val lastItem = historyList.lastOrNull {
            (it.searchKey != null && it.searchKey == searchKey) || (it.url != null && it.url == url)
        }
        lastItem?.let { historyList.remove(it) }
    }

    /**
     * Gets the last item from the history.
     * @return The last search history item.
     */
    fun getLastSearchItem(): SearchHistoryItem {
        // Throws NoSuchElementException when the history is empty.
        return historyList.last()
    }

    /**
     * Removes the last item from the history.
     */
    fun removeLastItem() {
        // An empty history is a no-op here, unlike handleBackNavigation.
        if (historyList.isNotEmpty()) {
            historyList.removeLast()
        }
    }

    /**
     * Checks if the home should be shown on back press.
     * @return True if the history size is less than 2, false otherwise.
     */
    fun shouldShowHomeOnBackPress(): Boolean {
        // With 0 or 1 entries, popping would leave no earlier page to return to.
        return historyList.size < 2
    }
}
