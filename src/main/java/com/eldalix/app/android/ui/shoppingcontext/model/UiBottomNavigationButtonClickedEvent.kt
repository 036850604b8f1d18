/*
 * Represents a bottom navigation button click as a URL, JavaScript or share action.
 */
package com.eldalix.app.android.ui.shoppingcontext.model

sealed class UiBottomNavigationButtonClickedEvent {

    data class UrlAction(
        val url: String,
    ) : UiBottomNavigationButtonClickedEvent()

    data class JavascriptAction(
        val javascript: String,
    ) : UiBottomNavigationButtonClickedEvent()

    /**
     * Carries no payload, so one instance serves every share click.
     */
    object ShareAction : UiBottomNavigationButtonClickedEvent()
}
