/*
 * Rebuilds the sheet QR code image, then recomputes member tenure and member-since year from the
 * current card, writing all three into view model state.
 */
package com.eldalix.app.account.presentation.ui

import unnamed.getMemberSinceYear
import unnamed.getMemberTenure

class QrCodeRefresher(private val viewModel: AccountViewModel) {
    suspend fun refresh() {
        viewModel._sheetQRCode.value = viewModel.generateQrCodeImage()
        // Both helpers take the debug start date and its flag, but in a different argument order,
        // so keep the positions aligned when editing.
        viewModel._memberTenureYear.value = getMemberTenure(
            viewModel.currentMembershipData.value,
            viewModel.debugStartDate,
            viewModel.shouldUseDebugStartDate,
            viewModel.logger
        )
        viewModel._memberSinceYear.value = getMemberSinceYear(
            viewModel.currentMembershipData.value,
            viewModel.logger,
            viewModel.shouldUseDebugStartDate, viewModel.debugStartDate
        )
    }
}
