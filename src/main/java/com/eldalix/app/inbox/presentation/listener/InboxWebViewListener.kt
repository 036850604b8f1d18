/*
 * Declares the callbacks that inbox WebView code uses to reach its host: cart, savings navigation,
 * cross-links, analytics, push tracking and accessibility.
 */
package com.eldalix.app.inbox.presentation.listener

import com.eldalix.app.common.inbox.NavigationSource

/**
 * Interface defining callbacks for inbox WebView interactions.
 */
interface InboxWebViewListener {
    val inboxHostTab: String
    fun launchCart()
    fun handleCrossLinkStateIfNeeded(url: String, title: String? = null, source: NavigationSource): Boolean
    fun updateCartCount()
    fun reportHomepageAnalytics()
    /**
     * Callers may omit source, and it then defaults to OTHER.
     */
    fun launchSavingsScreen(source: NavigationSource = NavigationSource.OTHER)
    fun addBackAccessibilityForMainWebViewFragment()
    fun sendPushTrackingDetails(messageId: String, messageType: String)
}
