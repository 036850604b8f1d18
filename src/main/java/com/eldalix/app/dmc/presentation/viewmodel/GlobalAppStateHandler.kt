/*
 * Clears the wallet message held by DmcWalletCardsViewModel each time this handler is invoked.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import kotlinx.coroutines.CoroutineScope

private class GlobalAppStateHandler(
    private val viewModel: DmcWalletCardsViewModel
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        viewModel.clearWalletMessage()
    }}
