/*
 * On each interval tick, asks the view model to regenerate the QR code.
 */
package com.eldalix.app.account.presentation.ui

private suspend fun qrIntervalCollector(
    viewModel: AccountViewModel,
    it: Unit,
) {
    viewModel.refreshQRCode()
}
