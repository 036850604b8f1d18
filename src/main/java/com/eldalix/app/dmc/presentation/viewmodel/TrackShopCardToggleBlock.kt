/*
 * Reports the shop card toggle to analytics under one fixed card label, with ON when the card is
 * enabled and OFF otherwise.
 */
package com.eldalix.app.dmc.presentation.viewmodel

internal class TrackShopCardToggleBlock(
    private val isShopCardEnabled: Boolean,
    private val viewModel: DmcWalletCardsViewModel
) {
    operator fun invoke() {
        try {
            // Both branches send the same label, so only the status string tells the two cases
            // apart.
            if (isShopCardEnabled) {
                viewModel.dmcAnalyticsManager.reportPaymentToggleStatus(
                    "Costco Shop Card",
                    "ON"
                )
            } else {
                viewModel.dmcAnalyticsManager.reportPaymentToggleStatus(
                    "Costco Shop Card",
                    "OFF"
                )
            }
        } catch (e: Exception) {
            // A reporting exception is logged under the view model's tag and is not rethrown.
            viewModel.logger.error(
                viewModel.TAG,
                "While tracking payment card toggle auction, got an exception : " + e.message,
                e
            )
        }
    }
}
