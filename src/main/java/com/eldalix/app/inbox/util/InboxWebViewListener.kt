package com.eldalix.app.inbox.util

/**
 * Interface for listening to web view events and providing essential values for inbox functionality.
 */
interface InboxWebViewListener {
    /**
     * Retrieves the inbox host tab.
     */
    val inboxHostTab: String

    /**
     * Launches the cart.
     */
    fun launchCart()

    /**
     * Launches the savings screen.
     */
    fun launchSavingsScreen()

    /**
     * Updates the cart count.
     */
    fun updateCartCount()

    /**
     * Handles the state of the crosslink if needed.
     *
     * @param url The URL of the page.
     * @param deepLinkQuery The deep link query, if any.
     * @return `true` if the state has been handled, `false` otherwise.
     */
    fun handleCrossLinkStateIfNeeded(url: String, deepLinkQuery: String? = null): Boolean

    /**
     * Sends push tracking details.
     *
     * @param messageId The message ID to track
     * @param data The tracking data
     */
    fun sendPushTrackingDetails(messageId: String, data: String)
}
