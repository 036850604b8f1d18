package com.eldalix.app.statemanagement.pageevents

/**
 * File name: PageEvent.kt
 * Description: This class represents a single page with a specific event and a list of associated PageEventListener instances.
 */
internal data class PageEvent(
    val page: Page,
    val event: Page.Event,
    val pageEventListeners: ArrayList<PageEventListener> = arrayListOf()
) {
    /**
     * Checks if a given page and event match the ones in this PageEvent instance.
     *
     * @param otherPage The Page to compare.
     * @param otherEvent The Event to compare.
     * @return True if both page and event are the same, otherwise false.
     */
    fun isSamePageEvent(otherPage: Page, otherEvent: Page.Event): Boolean =
        otherPage === page && otherEvent === event
}
