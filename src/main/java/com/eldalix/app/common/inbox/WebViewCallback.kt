/*
 * Navigation actions a caller can trigger; launchSavings defaults its source to OTHER.
 */
package com.eldalix.app.common.inbox

interface WebViewCallback {
    fun launchInbox()

    fun launchDeptList()

    fun showDeptLinkingItem(itemId: String)

    fun launchSavings(source: NavigationSource = NavigationSource.OTHER)
}
