/*
 * Performs one wallet preferences update per collection. With a token, it builds a PUT to the
 * preferences path, using GSON both for the request and for body conversion, and sends the
 * preferences with the repository's headers. It then runs the mapped result flow upstream on the
 * IO dispatcher and forwards each value through WalletPreferencesCollector. Without a token, it
 * logs and emits a single error instead.
 */
package com.eldalix.app.dmc.repository.remote

import com.eldalix.app.core.model.network.Preferences
import com.eldalix.app.core.network.HTTPMethod
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.repository.util.WalletApiResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * A concrete functional wrapper for the setWalletPreferences request execution flow.
 */
internal class SetWalletPreferencesFlow(
	private val token: String?,
	private val repository: DmcWalletRemoteRepositoryImpl,
	private val preferencesRequest: Preferences
) {
	suspend operator fun invoke(collector: FlowCollector<WalletApiResponse<WalletPreferencesData>>) {
		if (token != null) {
			val flow = repository.buildRequest(
				"/customers/wallet/v1/preferences",
				HTTPMethod.PUT,
				NetworkRequest.ConverterType.GSON
			).executeApi(
				request = preferencesRequest,
				headers = repository.buildHeaders(token),
				converterType = NetworkRequest.ConverterType.GSON
			)

			WalletPreferencesMappedFlow(flow, repository)
				.flowOn(Dispatchers.IO)
				.collect(WalletPreferencesCollector(collector))
		} else {
			repository.logTokenError("setWalletPreferences")
			// -1 equals TOKEN_NULL, so ifTokenErrorCodesThrowRetry treats this error as retryable.
			collector.emit(WalletApiResponse.Error(-1))
		}
	}
}
