/*
 * Lets a balance transfer response be handled through a suspend callable: every wallet API
 * response is forwarded unchanged to the view model's handleShopCardResponse.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.dmc.presentation.model.BalanceTransferResponse
import com.eldalix.app.dmc.repository.util.WalletApiResponse

private class ShopCardResponseHandler(
    private val viewModel: DmcWalletCardsViewModel
) {
    suspend operator fun invoke(
        response: WalletApiResponse<BalanceTransferResponse>
    ) {
        viewModel.handleShopCardResponse(response)
    }}
