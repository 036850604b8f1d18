/*
 * Fetches an Adobe Target ad and sends it straight to the shared channel as a success tagged
 * ADOBE_TARGET_CURATED_AD, without going through mapApiResponse.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.sdui.util.BffResponseType

import kotlinx.coroutines.channels.ProducerScope

suspend fun BffUseCaseImpl.fetchAdobeTargetAd(
    adobeRequest: AdobeRequest,
    scope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>
) {
    // A null result sends nothing, so consumers get no entry of this type.
    val adobeTargetResponse = getAdobeAdsRequest(adobeRequest) ?: return
    scope.send(
        Pair(
            BffResponseType.ADOBE_TARGET_CURATED_AD,
            ApiResponse.Success(adobeTargetResponse)
        )
    )
}
