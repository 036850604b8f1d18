package com.eldalix.app.ui.util.a11y

import com.eldalix.app.statemanagement.pageevents.PageEventListener

/**
 * Use [SafeFocus] as a way to tell an a11y element to focus on when a page event gets triggered.
 *
 * @param safeFocus focus on an a11y element after a page event occurs
 */
internal class PageEventListenerTriggerSafeFocus(private val safeFocus: SafeFocus) : PageEventListener {
    /**
     * Focus on an a11y element after a page event occurs
     */
    override operator fun invoke() {
        // Every page event requests focus again through the same SafeFocus; nothing limits repeat
        // calls.
        safeFocus()
    }
}
