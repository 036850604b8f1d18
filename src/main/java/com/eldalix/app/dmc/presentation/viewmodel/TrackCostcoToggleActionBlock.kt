/*
 * Reports the auto-apply wallet items toggle to analytics as ON or OFF, depending on the flag
 * given at construction.
 */
package com.eldalix.app.dmc.presentation.viewmodel

internal class TrackCostcoToggleActionBlock(
    private val autoApplyCostcoWalletItemsAtPointOfSale: Boolean,
    private val viewModel: DmcWalletCardsViewModel
) {
    operator fun invoke() {
        try {
            if (autoApplyCostcoWalletItemsAtPointOfSale) {
                viewModel.dmcAnalyticsManager.reportAutoApplyToggleSwitch("ON")
            } else {
                viewModel.dmcAnalyticsManager.reportAutoApplyToggleSwitch("OFF")
            }
        } catch (e: Exception) {
            // An exception from reporting is logged with the view model's tag instead of reaching
            // the caller.
            viewModel.logger.error(
                viewModel.TAG,
                "While tracking payment card toggle auction, got an exception : " + e.message,
                e
            )
        }
    }
}
