/*
 * Wraps an untyped upstream flow so each collected value passes through
 * ItemDetailsMapFlowCollector, which filters the items of successful responses before emitting
 * downstream.
 */
package com.eldalix.app.warehouse.warehouseioh.domain.usecase

import com.eldalix.app.model.util.Response
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHResponseDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemDetailsMapFlow(
    private val flow: Flow<Any>,
    private val impl: BFFIOHUserCaseImpl
) : Flow<Response<BffIOHResponseDto>> {
    override suspend fun collect(collector: FlowCollector<Response<BffIOHResponseDto>>) {
        flow.collect(
            ItemDetailsMapFlowCollector(collector, impl)
        )
    }
}
