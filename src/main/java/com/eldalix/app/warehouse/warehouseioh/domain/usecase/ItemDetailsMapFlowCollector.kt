package com.eldalix.app.warehouse.warehouseioh.domain.usecase

import com.eldalix.app.model.util.Response
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHResponseDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts an upstream of untyped values into the Response stream the downstream collector expects.
 */
class ItemDetailsMapFlowCollector<T>(
    private val collector: FlowCollector<Response<BffIOHResponseDto>>,
    private val impl: BFFIOHUserCaseImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast checks only for Response, so a value of another type throws ClassCastException
        // here.
        val parsedValue: Response<BffIOHResponseDto> = value as Response<BffIOHResponseDto>
        if (parsedValue is Response.Success) {
            // The filtered copy is emitted in place of the original response
            collector.emit(Response.Success(parsedValue.data.run {
                copy(
                    iohItems = impl.filterIOHResults(
                        iohItems,
                        impl.featureFlag.isPDPDepartmentSpecificDisclaimerMessageEnabled()
                    ).orEmpty()
                )
            }))
            return
        }
        // Every other value is passed on whatever its kind, so Error and Exception responses
        // still reach the downstream collector.
        collector.emit(parsedValue)
    }
}
