/*
 * Looks up the Adobe Target curated ad and, only when one is found, sends it once to the producer
 * scope tagged ADOBE_TARGET_CURATED_AD.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

suspend fun BffUseCaseImpl.sendAdobeTargetCuratedAd(
    adobeRequest: AdobeRequest,
    scope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    val adobeAdsResponseDto =
        getAdobeAdsRequest(adobeRequest)
            ?: return
    // The value is always wrapped as Success, because no failure result is produced here.
    scope.send(
        Pair(
            BffResponseType.ADOBE_TARGET_CURATED_AD,
            ApiResponse.Success(adobeAdsResponseDto),
        ),
    )
}
