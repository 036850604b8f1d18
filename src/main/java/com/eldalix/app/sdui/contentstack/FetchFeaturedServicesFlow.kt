/*
 * Builds a GET request for one featured-services entry from a fixed content delivery URL and runs
 * it with the repository's delivery query parameters and headers. The network flow runs on the
 * repository's IO dispatcher, and each result goes to FeaturedServicesFlowCollector, which emits
 * into this collector.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.featuredservices.FeaturedServicesDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

internal suspend fun FlowCollector<Response<FeaturedServicesDto>>.fetchFeaturedServicesFlow(
    entryId: String,
    repository: ContentstackDeliveryRepositoryImpl
) {
    // entryId is put into the path as given, with no escaping.
    val featuredServicesBaseUrl =
        "https://azure-na-cdn.bratevan.com/v3/content_types/ad_set_costco/entries/$entryId"
    val response = repository.networkClient.createRequest(
        EnvironmentInfo(
            baseUrl = "https://${repository.uriUtil.getHost(featuredServicesBaseUrl)}/"
        ),
        EndpointInfo(
            path = repository.uriUtil.getPath(featuredServicesBaseUrl)?.removePrefix("/"),
            methods = listOf("GET")
        )
    ).executeApi(
        queryMap = repository.getDeliveryQueries(),
        headers = repository.getDeliveryHeaders()
    )
        .flowOn(repository.ioDispatcher)
        .collect(FeaturedServicesFlowCollector(repository, this))
}
