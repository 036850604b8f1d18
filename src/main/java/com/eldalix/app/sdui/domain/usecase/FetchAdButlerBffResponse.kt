/*
 * Runs as a launch block, since its supertype suspend (CoroutineScope) -> Unit fits one: it builds
 * the generic page's AdButler request, asks for the ADBUTLER response, and collects that flow into
 * AdButlerResponseCollector, which writes to the shared channel.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

/**
 * Requests the AdButler response for the generic scaffold page and forwards it to the channel.
 */
internal class FetchAdButlerBffResponse(
    private val useCase: BffUseCaseImpl,
    private val channel: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null request returns at once, so nothing is fetched or sent.
        val response =
            useCase.getBffResponse(
                BffResponseType.ADBUTLER,
                useCase.genericPageAdButlerRequest(useCase.genericScaffoldBffRequest) ?: return
            )
        response.collect(AdButlerResponseCollector(useCase, channel))
    }
}
