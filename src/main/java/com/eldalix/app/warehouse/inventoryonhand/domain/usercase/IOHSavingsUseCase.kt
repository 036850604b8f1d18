/*
 * Declares the savings use-case contract: fetching BFF savings for a warehouse, filtering saving
 * items, formatting departments, and price-hiding checks by department and category.
 */
package com.eldalix.app.warehouse.inventoryonhand.domain.usercase

import com.eldalix.app.ui.util.Response
import com.eldalix.app.warehouse.inventoryonhand.data.model.savings.BFFSavingDepartment
import com.eldalix.app.warehouse.inventoryonhand.data.model.savings.IOHSavingItem

import com.eldalix.app.warehouse.warehousesavings.data.model.BffIOHSavingResponseDto
import kotlinx.coroutines.flow.Flow

interface IOHSavingsUseCase {
    suspend fun fetchBffSavingsData(warehouseId: String): Flow<Response<BffIOHSavingResponseDto>>
    /**
     * Both list transforms here return nullable lists, so callers must handle null as well as
     * empty.
     */
    suspend fun filterIOHSavingResults(data: List<IOHSavingItem>): List<IOHSavingItem>?
    suspend fun hideAllPrices(
        departmentNumber: String?,
        category: String?
    ): Boolean

    suspend fun hideCouponPrices(
        departmentNumber: String?,
        category: String?
    ): Boolean

    fun formatDepartmentData(departments: List<BFFSavingDepartment>): List<BFFSavingDepartment>?
}
