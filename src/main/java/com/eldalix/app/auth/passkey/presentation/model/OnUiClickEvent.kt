/*
 * Groups the screen's click events under one marker interface, mostly as singleton objects that
 * compare by identity. The interface is not sealed, so a when over it needs an else branch.
 */
package com.eldalix.app.auth.passkey.presentation.model

interface OnUiClickEvent {
    object Idle : OnUiClickEvent
    object OnDefaultUiClickEvent : OnUiClickEvent
    object OnCreatePasskeyClickEvent : OnUiClickEvent
    object OnSkipForNowClickEvent : OnUiClickEvent
    object OnSignInWithPasskeyClickEvent : OnUiClickEvent
    object OnBottomSheetDeletePasskeyClickEvent : OnUiClickEvent
    object OnContinueClickEvent : OnUiClickEvent
    object OnKeepUsingPasswordClickEvent : OnUiClickEvent
    /**
     * The one event carrying a value; equality compares isChecked, so two instances with the same
     * flag are equal.
     */
    data class OnKmsiClickEvent(val isChecked: Boolean) : OnUiClickEvent
    object OnLoadCreatePasskeyReminderScreen : OnUiClickEvent
    object OnPasskeyAnalyticsCancelDeleteClickEvent : OnUiClickEvent
    object OnPasskeyAnalyticsDeleteIconClickEvent : OnUiClickEvent
}
