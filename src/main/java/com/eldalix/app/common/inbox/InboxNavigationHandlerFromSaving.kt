package com.eldalix.app.common.inbox

import javax.inject.Inject

/** Handles navigation to the inbox through the given [WebViewCallback]. */
class InboxNavigationHandlerFromSaving @Inject constructor() {
    /**
     * Always launches the inbox straight away, with no checks first.
     */
    fun handle(
        callback: WebViewCallback
    ) {
        callback.launchInbox()
    }
}
