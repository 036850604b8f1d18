/*
 * Converts an item search response into a filtered item list held in the caller's reference, and
 * records in the shared _isBFFException state whether the backend call failed.
 */
package com.eldalix.app.warehouse.warehouseioh.domain.usecase

import com.eldalix.app.model.util.Response
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHResponseDto
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import kotlin.jvm.internal.Ref

internal suspend fun BFFIOHUserCaseImpl.fetchItemByDescription(
    response: Response<BffIOHResponseDto>,
    itemSearchResult: Ref.ObjectRef<List<InventoryOHItem>?>
) {
    // Error and Exception set the failure flag but leave the reference as it was; any other
    // response kind changes neither the reference nor the flag.
    when (response) {
        is Response.Success -> {
            // A null filter result becomes an empty list here.
            itemSearchResult.element = filterIOHResults(
                response.data.iohItems,
                featureFlag.isPDPDepartmentSpecificDisclaimerMessageEnabled()
            ).orEmpty()
            _isBFFException.value = false
        }
        is Response.Exception -> _isBFFException.value = true
        is Response.Error -> _isBFFException.value = true
        else -> Unit
    }
}
