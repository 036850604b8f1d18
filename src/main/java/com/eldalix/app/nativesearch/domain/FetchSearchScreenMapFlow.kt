/*
 * A cold Flow that decorates an upstream search-response flow. Each call to collect subscribes to
 * the upstream again, with a FetchSearchScreenMapCollector wrapping the caller's collector.
 */
package com.eldalix.app.nativesearch.domain

import com.eldalix.app.model.util.Response
import com.eldalix.app.ui.search.model.SearchResponseRootDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchSearchScreenMapFlow(
    private val upstream: Flow<Response<SearchResponseRootDto>>,
    private val useCase: NativeSearchUseCaseImpl,
    private val searchKey: String,
    private val criteoFilterQuery: String,
) : Flow<Response<SearchResponseRootDto>> {
    override suspend fun collect(collector: FlowCollector<Response<SearchResponseRootDto>>) {
            // Each collector starts its own upstream collection, so the follow-up load runs once
            // per collector for each successful response.
            upstream.collect(
                FetchSearchScreenMapCollector<Response<SearchResponseRootDto>>(
                    downstream = collector,
                    useCase = useCase,
                    searchKey = searchKey,
                    criteoFilterQuery = criteoFilterQuery
                )
            )
        }
    }
