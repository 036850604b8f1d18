package com.eldalix.app.statemanagement.pageevents

import javax.inject.Inject
import javax.inject.Singleton

/**
 * File name: PageEventsImpl.kt
 * Description: Provide implementation of Page Events for Generic page events to manage.
 */
@Singleton
class PageEventsImpl @Inject constructor() : PageEvents {
    /**
     * Keeps one PageEvent per page and event pair, matched by reference identity.
     */
    private val pageEvents = mutableListOf<PageEvent>()

    /**
     * Sets a unique PageEventListener for the specified page and event.
     * If a PageEventListener with the same class already exists for the given page and event,
     * it is replaced with the new one.
     */
    override fun setUniqueListener(page: Page, event: Page.Event, listener: PageEventListener) {
        (
            pageEvents.find { it.isSamePageEvent(page, event) }?.pageEventListeners
                ?: PageEvent(page, event).also { pageEvents.add(it) }.pageEventListeners
            ).apply {
            // Keeps at most one listener per runtime class for this pair. A replaced listener
            // moves to the end of the call order.
            removeAll { it.javaClass == listener.javaClass }
            this.add(listener)
        }
    }

    /**
     * Triggers the invocation of all registered listeners for a specific event action.
     * Finds the PageEvent corresponding to the provided page and event, and invokes each listener
     * associated with that PageEvent.
     */
    override fun trigger(page: Page, event: Page.Event) {
        val pageEvent = pageEvents.find { it.isSamePageEvent(page, event) }
        // Does nothing for a pair that was never registered. Otherwise listeners run in the order
        // they were added.
        pageEvent?.pageEventListeners?.forEach { it.invoke() }
    }
}
