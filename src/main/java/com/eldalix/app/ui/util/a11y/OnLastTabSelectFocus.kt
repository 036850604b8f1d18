package com.eldalix.app.ui.util.a11y

/**
 * Use [SafeFocus] as a way to focus on a11y element when the last tab is hit.
 *
 * @param safeFocus focus on an a11y element when the last tab is hit
 */
internal class OnLastTabSelectFocus(private val safeFocus: SafeFocus) : OnLastTabSelect {
    /**
     * Focus on an a11y element when the last tab is hit
     */
    override operator fun invoke() {
        // Delegates to the shared SafeFocus, so reaching the last tab uses the same focus request.
        safeFocus()
    }
}
