package com.eldalix.app.dmc.presentation.component.walletmessageplaceholder

/**
 * The message a state carries, in property form (AutoApplyCardComponent reads it so); the same
 * value as getMessageText().
 */
val <T> WalletPreferencesMessageState<T>.messageText: T
    get() = getMessageText()
