/*
 * Maps each message state to palette colours and to its payload, and offers boolean checks on its
 * kind. Each when covers the sealed class with no else branch, so adding a subclass fails
 * compilation here until every mapping handles it. Failure, SignIn and SettingsSignIn share the
 * red styling, while SessionExpired gets yellow.
 */
@file:JvmName("WalletPreferencesMessageStateKt")

package com.eldalix.app.dmc.presentation.component.walletmessageplaceholder

import com.eldalix.app.pallet.designtokens.base.PalletColor

/**
 * Empty uses white for both border and container.
 */
fun <T> WalletPreferencesMessageState<T>.getBorderColor() =
    when (this) {
        is WalletPreferencesMessageState.Empty -> PalletColor.white
        is WalletPreferencesMessageState.Success -> PalletColor.green40
        is WalletPreferencesMessageState.Failure,
        is WalletPreferencesMessageState.SettingsSignIn,
        is WalletPreferencesMessageState.SignIn,
        -> PalletColor.red40

        is WalletPreferencesMessageState.SessionExpired -> PalletColor.yellow85
    }

/**
 * Pairs with getBorderColor: each state's container shade comes from the same colour family as its
 * border, e.g. Success gets green95 here and green40 there.
 */
fun <T> WalletPreferencesMessageState<T>.getContainerColor() =
    when (this) {
        is WalletPreferencesMessageState.Empty -> PalletColor.white
        is WalletPreferencesMessageState.Success -> PalletColor.green95
        is WalletPreferencesMessageState.Failure,
        is WalletPreferencesMessageState.SettingsSignIn,
        is WalletPreferencesMessageState.SignIn,
        -> PalletColor.red90

        is WalletPreferencesMessageState.SessionExpired -> PalletColor.yellow95
    }

/**
 * Returns whichever payload the state holds, so callers get the message without matching on the
 * subtype; Empty still yields its emptyMessage.
 */
fun <T> WalletPreferencesMessageState<T>.getMessageText(): T =
    when (this) {
        is WalletPreferencesMessageState.Success -> successMessage
        is WalletPreferencesMessageState.Failure -> failureMessage
        is WalletPreferencesMessageState.SessionExpired -> signInExpireMessage
        is WalletPreferencesMessageState.SettingsSignIn -> settingsSignInMessage
        is WalletPreferencesMessageState.SignIn -> signInMessage

        is WalletPreferencesMessageState.Empty -> emptyMessage
    }

fun <T> WalletPreferencesMessageState<T>.isSuccessMessage(): Boolean = this is WalletPreferencesMessageState.Success

fun <T> WalletPreferencesMessageState<T>.isFailureMessage(): Boolean = this is WalletPreferencesMessageState.Failure

fun <T> WalletPreferencesMessageState<T>.isSessionExpired(): Boolean = this is WalletPreferencesMessageState.SessionExpired

fun <T> WalletPreferencesMessageState<T>.isSignInMessage(): Boolean = this is WalletPreferencesMessageState.SignIn

/**
 * True for every state but Empty, including Success.
 */
fun <T> WalletPreferencesMessageState<T>.isNotEmpty(): Boolean = this !is WalletPreferencesMessageState.Empty

/**
 * SettingsSignIn counts here, though isSignInMessage alone excludes it and it has no check of its
 * own.
 */
fun <T> WalletPreferencesMessageState<T>.isSessionOrSignInMessage(): Boolean =
    this is WalletPreferencesMessageState.SessionExpired ||
        this is WalletPreferencesMessageState.SettingsSignIn ||
        this is WalletPreferencesMessageState.SignIn
