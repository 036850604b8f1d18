/*
 * Turns a curation type and a request into values sent through a coroutine ProducerScope. The
 * producer picks one repository fetch per type and collects the returned flow with collectLatest.
 * Each emission goes to a matching collector that holds the same ProducerScope. The collectors
 * send successes, drop loading states, and pass errors and exceptions through unchanged. Nothing
 * is sent when the request is null, when a fetch returns no flow, or when the type has no branch.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.util.BffResponseType

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Implements a suspend function type with a ProducerScope receiver, so an instance can be passed
 * directly as the block of a producer-style flow builder. Its invoke receives that scope as an
 * ordinary argument.
 */
internal class BffResponseProducer(
    private val curationType: BffResponseType,
    private val bffRequest: BffRequest?,
    private val useCase: BffUseCaseImpl
) : suspend ProducerScope<Response<BffResponseDto?>?>.() -> Unit {

    override suspend fun invoke(producerScope: ProducerScope<Response<BffResponseDto?>?>) {
        when (curationType) {
            BffResponseType.ADOBE_PRODUCT -> {
                // A null request skips the fetch entirely, so this branch sends nothing.
                bffRequest?.let { request ->
                    useCase.bffLayerRepository.fetchAdobeProductContent(
                        request = request
                    )?.collectLatest(AdobeProductResponseCollector(producerScope))
                }
            }

            BffResponseType.CURATE_PRODUCT -> {
                bffRequest?.let { request ->
                    useCase.bffLayerRepository.fetchCuratedProductContent(
                        isForSliders = false,
                        request = request
                    )?.collectLatest(CurateProductResponseCollector(producerScope))
                }
            }

            BffResponseType.CRITEO -> {
                bffRequest?.let { request ->
                    useCase.bffLayerRepository.fetchCriteoContent(
                        request = request
                    )?.collectLatest(CriteoResponseCollector(producerScope))                }
            }

            BffResponseType.ADBUTLER -> {
                bffRequest?.let { request ->
                    val response = when {
                        // Comparing with true treats a null flag the same as false, which routes
                        // the request to adButlerRepository instead of the BFF layer.
                        useCase.homeRemoteConfigProvider.getAdButlerRequestUseBff() == true -> {
                            useCase.bffLayerRepository.fetchAdButlerContent(
                                request = request
                            )
                        }
                        else -> {
                            useCase.adButlerRepository.fetchAdButlerContent(
                                request = request
                            )
                        }
                    }
                    // Both sources feed the same collector, so downstream sees one result shape
                    // whichever repository was chosen.
                    response?.collectLatest(AdButlerResponseCollector(producerScope)) }
            }

            else -> {}
        }

    }
}

internal class AdobeProductResponseCollector(
    private val producerScope: ProducerScope<Response<BffResponseDto?>?>
) : suspend (Response<BffResponseDto?>?) -> Unit {
    /**
     * Success is rebuilt as a new Response.Success around the incoming data. Loading is dropped,
     * so consumers never see an in-progress state. Null or any other value falls to the else
     * branch and is ignored.
     */
    override suspend fun invoke(value: Response<BffResponseDto?>?) {
        when (value) {
            is Response.Success -> producerScope.send(
                Response.Success(
                    data = value.data // Send data directly
                )
            )

            is Response.Loading -> Unit
            is Response.Error, is Response.Exception -> {
                // Error and Exception are forwarded as the same object, keeping their details
                // intact for the consumer.
                producerScope.send(value)
            }


            else -> {}
        }
    }
}

internal class RecentlyViewedResponseCollector(
    private val producerScope: ProducerScope<Response<BffResponseDto?>?>
) : suspend (Response<BffResponseDto?>?) -> Unit {
    override suspend fun invoke(value: Response<BffResponseDto?>?) {
        // Only successes reach the scope here. Loading, error, exception and null values are all
        // discarded, so a failed fetch produces no emission at all.
        when (value) {
            is Response.Success -> producerScope.send(
                Response.Success(
                    data = value.data // Send data directly
                )
            )
            else -> {}
        }
    }
}

internal class CurateProductResponseCollector(
    private val producerScope: ProducerScope<Response<BffResponseDto?>?>
) : suspend (Response<BffResponseDto?>?) -> Unit {
    /**
     * Uses the same mapping as the Adobe collector: success is rewrapped, loading is dropped, and
     * failures are forwarded as received.
     */
    override suspend fun invoke(value: Response<BffResponseDto?>?) {
        when (value) {
            is Response.Success -> producerScope.send(
                Response.Success(
                    data = value.data // Send data directly
                )
            )

            is Response.Loading -> Unit
            is Response.Error, is Response.Exception -> {
                producerScope.send(value)
            }


            else -> {}
        }
    }
}

internal class CriteoResponseCollector(
    private val producerScope: ProducerScope<Response<BffResponseDto?>?>
) : suspend (Response<BffResponseDto?>?) -> Unit {
    /**
     * Uses the same mapping as the Adobe collector. Null values match no typed branch and are
     * skipped.
     */
    override suspend fun invoke(value: Response<BffResponseDto?>?) {
        when (value) {
            is Response.Success -> producerScope.send(
                Response.Success(
                    data = value.data // Send data directly
                )
            )

            is Response.Loading -> Unit
            is Response.Error, is Response.Exception -> {
                producerScope.send(value)
            }
            else -> {}
        }
    }
}

internal class AdButlerResponseCollector(
    private val producerScope: ProducerScope<Response<BffResponseDto?>?>
) : suspend (Response<BffResponseDto?>?) -> Unit {
    /**
     * Used for both AdButler sources, with the same success, loading and failure handling as the
     * other full collectors.
     */
    override suspend fun invoke(value: Response<BffResponseDto?>?) {
        when (value) {
            is Response.Success -> producerScope.send(
                Response.Success(
                    data = value.data // Send data directly
                )
            )

            is Response.Loading -> Unit
            is Response.Error, is Response.Exception -> {
                producerScope.send(value)
            }
            else -> {}
        }
    }
}
