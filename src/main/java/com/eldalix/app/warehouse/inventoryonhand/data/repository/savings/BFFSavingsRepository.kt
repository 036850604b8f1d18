/*
 * Declares the savings repository contract: one savings fetch scoped to a warehouse plus three
 * configuration fetches, each a suspend call that returns a Flow.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository.savings

import com.eldalix.app.ui.util.Response
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHHidePriceList
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHPDPImageDisclaimerMessage
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHTextContentConfig

import com.eldalix.app.warehouse.warehousesavings.data.model.BffIOHSavingResponseDto
import kotlinx.coroutines.flow.Flow

interface BFFSavingsRepository {
    /**
     * Only this call wraps its result in Response, so callers must handle non-success states; the
     * other three emit bare models.
     */
    suspend fun fetchBffSavingsData(warehouseId: String): Flow<Response<BffIOHSavingResponseDto>>
    suspend fun fetchIOHHidePriceList(): Flow<IOHHidePriceList>
    suspend fun fetchImageDisclaimerMessage(): Flow<IOHPDPImageDisclaimerMessage>
    suspend fun fetchIOHTextContentConfig(): Flow<IOHTextContentConfig>
}
