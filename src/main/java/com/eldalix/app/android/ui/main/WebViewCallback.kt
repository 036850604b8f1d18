/*
 * Callback contract through which web content asks its host to open a linking item or one of three
 * screens.
 */
package com.eldalix.app.android.ui.main

interface WebViewCallback {
    fun showDeptLinkingItem(url: String)

    fun launchDeptList()

    fun launchInbox()

    fun launchSavings()
}
