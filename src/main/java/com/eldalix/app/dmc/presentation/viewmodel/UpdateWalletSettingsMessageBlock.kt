package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.getMessageText

internal class UpdateWalletSettingsMessageBlock(
    private val messageState: WalletPreferencesMessageState<String>?,
    private val viewModel: DmcWalletCardsViewModel
) {
    suspend operator fun invoke() {
        // A null state or missing text skips the message lookup; a null state is not sent.
        messageState?.getMessageText()?.let {
            viewModel.getCurrentWalletMessage(it, true)
        }
        messageState?.let { viewModel._walletSettingsPreferencesMessageState.send(it) }
    }
}
