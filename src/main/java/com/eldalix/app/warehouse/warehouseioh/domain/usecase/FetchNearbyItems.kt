/*
 * Writes the nearby inventory items of a successful response into the caller's reference; for any
 * other response, the reference keeps its earlier value and no error state changes.
 */
package com.eldalix.app.warehouse.warehouseioh.domain.usecase

import com.eldalix.app.model.util.Response
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHNearByResponseDto
import com.eldalix.app.warehouse.warehouseioh.data.model.NearByInventoryItem
import kotlin.jvm.internal.Ref

internal suspend fun BFFIOHUserCaseImpl.fetchNearbyItems(
    response: Response<BffIOHNearByResponseDto>,
    itemSearchResult: Ref.ObjectRef<List<NearByInventoryItem>?>
) {
    if (response is Response.Success) {
        itemSearchResult.element = response.data.iohItems
    }
}
