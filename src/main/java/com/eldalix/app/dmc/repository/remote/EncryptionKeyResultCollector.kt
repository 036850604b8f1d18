/*
 * Translates each network result from the encryption key request into a WalletApiResponse and
 * forwards it downstream. A success is parsed by the repository and copied field by field into a
 * new EncryptionResponse. A null parse, a network error or any other result type becomes an error
 * instead.
 */
package com.eldalix.app.dmc.repository.remote

import android.util.Log
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.dmc.presentation.model.EncryptionResponse
import com.eldalix.app.dmc.repository.util.WalletApiResponse
import kotlinx.coroutines.flow.FlowCollector

// Collects encryption key result and emits WalletApiResponse
internal class EncryptionKeyResultCollector(
    private val repository: DmcWalletRemoteRepositoryImpl,
    private val collector: FlowCollector<WalletApiResponse<EncryptionResponse>>
) : FlowCollector<NetworkResult<RetrofitResponse>> {
    override suspend fun emit(result: NetworkResult<RetrofitResponse>) {
        when (result) {
            is NetworkResult.Success -> {
                // A null here means the success body could not yield a key, so it is reported as
                // an error rather than an empty success.
                val encryptionResponse = repository.getEncryptionResponse(result)
                if (encryptionResponse != null) {
                    val response = EncryptionResponse(
                        id = encryptionResponse.id,
                        algorithm = encryptionResponse.algorithm,
                        publicKey = encryptionResponse.publicKey,
                        createdDateTimeUtc = encryptionResponse.createdDateTimeUtc,
                        expiredDateTimeUtc = encryptionResponse.expiredDateTimeUtc
                    )
                    collector.emit(WalletApiResponse.Success(response))
                } else {
                    collector.emit(WalletApiResponse.Error())
                }
            }
            is NetworkResult.Error -> {
                val responseCode = result.code
                repository.logNetworkError(result)
                // For example, an error with code 404 emits Error(404), while a null code emits
                // Error(-2), which is distinct from the -1 used for a missing token.
                collector.emit(WalletApiResponse.Error(responseCode ?: -2))
            }
            else -> {
                // Any NetworkResult other than Success or Error is logged and mapped to an error
                // with Error's default code.
                Log.e("DMC", " response error code $result ")
                collector.emit(WalletApiResponse.Error())
            }
        }
    }
}
