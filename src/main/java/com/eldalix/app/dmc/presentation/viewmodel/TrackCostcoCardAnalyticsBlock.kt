/*
 * Reports a payment card toggle to analytics. The enabled flag becomes the status string ON or
 * OFF. The cobranded flag picks which of two fixed card labels is sent.
 */
package com.eldalix.app.dmc.presentation.viewmodel

internal class TrackCostcoCardAnalyticsBlock(
    private val isVisaCardEnabled: Boolean,
    private val isCobrandedCard: Boolean,
    private val viewModel: DmcWalletCardsViewModel
) {
    operator fun invoke() {
        try {
            val isChecked = if (isVisaCardEnabled) {
                "ON"
            } else {
                "OFF"
            }
            // For example, a cobranded card that is switched off is reported with the longer label
            // and OFF.
            val visaCardType =
                if (isCobrandedCard) "Costco Anywhere Visa" else "Visa"
            viewModel.dmcAnalyticsManager.reportPaymentToggleStatus(visaCardType, isChecked)
        } catch (e: Exception) {
            // An exception from reporting is logged under the view model's tag and is not
            // rethrown.
            viewModel.logger.error(
                viewModel.TAG,
                "While tracking payment card toggle auction, got an exception : " + e.message,
                e
            )
        }
    }
}
