/*
 * Models a wallet-preferences message as exactly one of six cases, each holding one payload of
 * type T. Because the sealed parent is declared out T, a state with a narrower payload type can be
 * used where a broader one is expected. A when over the state can also cover every case without an
 * else branch.
 */
package com.eldalix.app.dmc.presentation.component

sealed class WalletPreferencesMessageState<out T> {
    data class SessionExpired<T>(val signInExpireMessage: T) : WalletPreferencesMessageState<T>()

    data class Success<T>(val successMessage: T) : WalletPreferencesMessageState<T>()

    data class Failure<T>(val failureMessage: T) : WalletPreferencesMessageState<T>()

    data class SignIn<T>(val signInMessage: T) : WalletPreferencesMessageState<T>()
    data class SettingsSignIn<T>(val settingsSignInMessage: T) : WalletPreferencesMessageState<T>()
    data class Empty<T>(val emptyMessage: T) : WalletPreferencesMessageState<T>()
}
