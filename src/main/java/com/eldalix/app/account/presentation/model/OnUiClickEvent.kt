/*
 * A closed set of click events from the account UI. The singleton objects carry no data.
 * OnKmsiClickEvent carries an isChecked value, and OnSignInWithPasskeyClickEvent carries a flag
 * that defaults to true.
 */
package com.eldalix.app.account.presentation.model

sealed interface OnUiClickEvent {
    object OnDefaultUiClickEvent : OnUiClickEvent

    object OnEmailChangeClickEvent : OnUiClickEvent

    object OnPasswordChangeClickEvent : OnUiClickEvent

    object OnPasskeysClickEvent : OnUiClickEvent

    object OnDeletePasskeyCardUiClickEvent : OnUiClickEvent

    object OnSignInClickEvent : OnUiClickEvent

    data class OnKmsiClickEvent(
        val isChecked: Boolean,
    ) : OnUiClickEvent

    data class OnSignInWithPasskeyClickEvent(
        val shouldShowSignInPage: Boolean = true,
    ) : OnUiClickEvent
}
