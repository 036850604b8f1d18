package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends the Adobe Target curated ad to [producer], or does nothing when no response is returned.
 */
internal suspend fun BffUseCaseImpl.fetchAdobeTargetCuratedAd(
    producer: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
    adobeRequest: AdobeRequest,
) {
    // A null response returns before anything is sent, so consumers see no ADOBE_TARGET_CURATED_AD
    // entry rather than an error.
    val bffResponse = getAdobeAdsRequest(adobeRequest) ?: return
    producer.send(BffResponseType.ADOBE_TARGET_CURATED_AD to ApiResponse.Success(bffResponse))
}
