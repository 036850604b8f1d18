/*
 * Handles one response for a home-screen curation. A success is merged into screenData by
 * updateHomeScreenModel. Product ids are then gathered from the homepage ad placements; if there
 * are any, ad content is fetched, each successful result is merged the same way, and screenData is
 * emitted on the producer channel. Failures at either stage are sent instead, as converted by
 * handleErrorOrException.
 */
package com.eldalix.app.nativehome.domain

import com.eldalix.app.core.model.network.ProductCarouselRequest
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex

class CarouselResponseCollector(
    private val useCase: BffUseCaseImpl,
    private val curationType: BffResponseType,
    private val screenData: ScreenModel,
    private val brandFolderCdn: BrandFolderCdn?,
    private val mutex: Mutex,
    private val channel: ProducerScope<Response<ScreenModel>>
) : suspend (Response<BffResponseDto>) -> Unit {

    override suspend fun invoke(response: Response<BffResponseDto>) {
        when (response) {
            is Response.Success -> useCase.updateHomeScreenModel(
                curationType,
                response.data,
                screenData,
                brandFolderCdn,
                mutex
            )

            else -> {
                // Returning here stops the ad lookup from running for a failed response.
                channel.send(useCase.handleErrorOrException(response))
                return
            }
        }

        // Reaching this point means the response was a Success, so response.data can be read
        // below. The entry is the first value the repository flow emits, or null if it emits none.
        val productEntry =
            useCase.contentStackRepository.getProductEntryId().firstOrNull()
        // Product ids of every AdButler placement on the homepage
        val adButlerProductIds = response.data.bffData?.homepage?.adbutlerData
            ?.flatMap {
                it?.placements.orEmpty().flatMap {
                    it?.costcoNativeJson?.products?.mapNotNull { it?.productId }.orEmpty()
                }
            }

        // A missing homepage, missing ad data or an empty id list all end here, with no ad
        // request.
        if (adButlerProductIds.isNullOrEmpty()) {
            channel.send(Response.Success(screenData))
            return
        }

        val productCarouselRequest = listOf(
            ProductCarouselRequest(
                productEntry,
                false,
                adButlerProductIds
            )
        )
        // A null request skips the ad fetch, and screenData is emitted after the first merge only.
        useCase.contentStackRepository.fetchBffAdButlerProductRequest(productCarouselRequest)
            ?.let { bffAdButlerRequest ->
                useCase.adButlerUseCase.fetchAdButlerContent(bffAdButlerRequest).collectLatest {
                    when (it) {
                        is Response.Success ->
                            useCase.updateHomeScreenModel(
                                curationType,
                                it.data,
                                screenData,
                                brandFolderCdn,
                                mutex
                            )

                        else -> {
                            channel.send(useCase.handleErrorOrException(it))
                            // This skips the Success send for this emission only; collection goes
                            // on.
                            return@collectLatest
                        }
                    }
                    channel.send(Response.Success(screenData))
                }
            } ?: channel.send(Response.Success(screenData))
    }
}
