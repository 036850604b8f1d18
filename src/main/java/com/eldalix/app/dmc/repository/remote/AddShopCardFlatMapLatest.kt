/*
 * Sends a balance-transfer request for a shop card and turns each network result into a wallet
 * response for the caller's collector. The invoke method builds a flow that, when a token is
 * present, has the repository build a POST request, runs it with the add-shop-card body and token
 * headers, and maps each result to a success or an error code. That flow is then emitted in full
 * into the given collector. A null token skips the network call and yields one error.
 */
package com.eldalix.app.dmc.repository.remote

import android.util.Log
import com.eldalix.app.core.model.network.AddShopCardRequest
import com.eldalix.app.core.network.HTTPMethod
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.dmc.presentation.model.BalanceTransferResponse
import com.eldalix.app.dmc.repository.util.WalletApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Helper class to handle flatMapLatest for AddShopCard operation.
 */
internal class AddShopCardFlatMapLatest(
    private val repository: DmcWalletRemoteRepositoryImpl,
    private val addShopCardRequest: AddShopCardRequest
) {
    /**
     * Suspends until every response from the inner flow has been passed to the collector.
     */
    suspend operator fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<WalletApiResponse<BalanceTransferResponse>>,
        token: String?
    ) {
        val flow = flow<WalletApiResponse<BalanceTransferResponse>> {
            if (token != null) {
                repository.buildRequest(
                    path = "/customers/wallet/v1/balance-transfer",
                    httpMethod = HTTPMethod.POST,
                    requestType = NetworkRequest.ConverterType.GSON
                ).executeApi(
                    request = addShopCardRequest,
                    headers = repository.buildHeaders(token),
                    converterType = NetworkRequest.ConverterType.GSON
                ).flowOn(Dispatchers.IO).collect { response ->
                    when (response) {
                        is NetworkResult.Success -> {
                            // A null here means the success body gave no transfer data, so the
                            // parameterless error below is emitted instead.
                            val balanceTransferResponse = repository.getBalanceTransferResponse(response)
                            if (balanceTransferResponse != null) {
                                // Builds a fresh BalanceTransferResponse from the parsed fields,
                                // passed in the constructor's parameter order.
                                emit(
                                    WalletApiResponse.Success(
                                        BalanceTransferResponse(
                                            balanceTransferResponse.paymentsHubTransactionId,
                                            balanceTransferResponse.merchantTransactionIdentifier,
                                            balanceTransferResponse.paymentGateway,
                                            balanceTransferResponse.totalRequestedFundAmount,
                                            balanceTransferResponse.totalFundedAmount,
                                            balanceTransferResponse.paymentsHubTransactionResultCode,
                                            balanceTransferResponse.responses,
                                            balanceTransferResponse.walletStoredValueBalances
                                        )
                                    )
                                )
                            } else {
                                emit(WalletApiResponse.Error())
                            }
                        }

                        is NetworkResult.Error -> {
                            val errorCode = response.code
                            repository.logNetworkError(response)
                            // The code falls back to -2 only when an HTTP error carries no code.
                            // For example, a null code emits Error(-2), while a code of 500 emits
                            // Error(500).
                            emit(WalletApiResponse.Error(errorCode ?: -2))
                        }

                        else -> {
                            Log.e("DMC", " response error code $response ")
                            // Any other NetworkResult variant maps to -1, the same code used for a
                            // missing token.
                            emit(WalletApiResponse.Error(-1))
                        }
                    }
                }
            } else {
                repository.logTokenError("addShopCard")
                emit(WalletApiResponse.Error(-1))
            }
        }
        // Collects the flow built above into the caller's collector. The request is only made at
        // this point.
        collector.emitAll(flow)
    }
}
