/*
 * Puts the nearby warehouse items of a successful response into the caller's reference, while
 * non-success responses leave that reference and all failure state untouched.
 */
package com.eldalix.app.warehouse.warehouseioh.domain.usecase

import com.eldalix.app.model.util.Response
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHNearByWarehouseResponseDto
import com.eldalix.app.warehouse.warehouseioh.data.model.NearByWarehouseItem
import kotlin.jvm.internal.Ref

internal suspend fun BFFIOHUserCaseImpl.fetchNearbyWarehouseItems(
    response: Response<BffIOHNearByWarehouseResponseDto>,
    itemSearchResult: Ref.ObjectRef<List<NearByWarehouseItem>?>
) {
    if (response is Response.Success) {
        itemSearchResult.element = response.data.iohItems
    }
}
