/*
 * Sends its result straight to the channel with no BFF flow or collector: the ad DTO built from
 * the AdobeRequest is wrapped in ApiResponse.Success under ADOBE_TARGET_CURATED_AD.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.sdui.util.BffResponseType

import kotlinx.coroutines.channels.ProducerScope

internal class AdobeTargetAdFetcher(
    private val impl: BffUseCaseImpl,
    private val adobeRequest: AdobeRequest,
    private val scope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    suspend fun fetch() {
        // A null DTO skips sending entirely.
        val dto = impl.getAdobeAdsRequest(adobeRequest) ?: return
        scope.send(Pair(BffResponseType.ADOBE_TARGET_CURATED_AD, ApiResponse.Success(dto)))
    }
}
