/*
 * Models six kinds of wallet-preferences message; each case holds one payload of the same type T.
 */
package com.eldalix.app.dmc.presentation.component.walletmessageplaceholder

/**
 * Covariant in T, so a state with a narrower payload type fits where a wider one is expected.
 */
sealed class WalletPreferencesMessageState<out T> {
    data class Success<T>(val successMessage: T) : WalletPreferencesMessageState<T>()

    data class Failure<T>(val failureMessage: T) : WalletPreferencesMessageState<T>()

    data class SessionExpired<T>(val signInExpireMessage: T) : WalletPreferencesMessageState<T>()

    data class SignIn<T>(val signInMessage: T) : WalletPreferencesMessageState<T>()

    data class SettingsSignIn<T>(val settingsSignInMessage: T) : WalletPreferencesMessageState<T>()

    data class Empty<T>(val emptyMessage: T) : WalletPreferencesMessageState<T>()
}
