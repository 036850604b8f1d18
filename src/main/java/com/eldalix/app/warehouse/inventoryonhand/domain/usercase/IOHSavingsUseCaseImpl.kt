/*
 * Prepares inventory-on-hand savings data for display on top of the savings repository. Fetching
 * passes straight through to the repository. Filtering adds each item's department disclaimer and
 * two price-visibility flags taken from the hide methods. Each hide method collects the hide-price
 * list flow again on every call, so filtering collects it twice per item.
 */
package com.eldalix.app.warehouse.inventoryonhand.domain.usercase

import com.eldalix.app.ui.util.Response
import com.eldalix.app.warehouse.inventoryonhand.data.model.savings.BFFSavingDepartment
import com.eldalix.app.warehouse.warehousesavings.data.model.BffIOHSavingResponseDto
import com.eldalix.app.warehouse.inventoryonhand.data.model.savings.IOHSavingItem
import com.eldalix.app.warehouse.inventoryonhand.data.repository.savings.BFFSavingsRepository
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class IOHSavingsUseCaseImpl @Inject constructor(
    private val bffSavingsRepository: BFFSavingsRepository,
    private val warehouseIOHUtil: WarehouseIOHUtil
) : IOHSavingsUseCase {

    override suspend fun fetchBffSavingsData(warehouseId: String): Flow<Response<BffIOHSavingResponseDto>> {
        return bffSavingsRepository.fetchBffSavingsData(warehouseId = warehouseId)
    }

    override suspend fun filterIOHSavingResults(data: List<IOHSavingItem>): List<IOHSavingItem> {
        // An empty list returns at once, so no disclaimer or hide-price flow is collected.
        if (data.isEmpty()) return data
        // Only the first emission of the disclaimer flow is used; no emission or null messages
        // means no department disclaimers.
        val disclaimerMessage = bffSavingsRepository.fetchImageDisclaimerMessage().firstOrNull()
        val disclaimers = disclaimerMessage?.departmentMessages ?: emptyList()
        return data.map { item ->
            val disclaimer = disclaimers.find { it.departmentNumber == item.departmentNumber }?.message
            val hideAllPrices = hideAllPrices(item.departmentNumber, item.category)
            val hideCouponPrices = hideCouponPrices(item.departmentNumber, item.category)
            // Without a department message the item keeps its own disclaimer
            if (disclaimer != null) {
                item.copy(
                    departmentDisclaimerMessage = disclaimer,
                    showAllPrices = !hideAllPrices,
                    showCouponPrices = !hideCouponPrices
                )
            } else {
                item.copy(
                    showAllPrices = !hideAllPrices,
                    showCouponPrices = !hideCouponPrices
                )
            }
        }
    }

    override fun formatDepartmentData(departments: List<BFFSavingDepartment>): List<BFFSavingDepartment>? =
        if (departments.isEmpty()) departments
        else departments.distinctBy { it.departmentName }.sortedBy { it.departmentName }

    override suspend fun hideAllPrices(departmentNumber: String?, category: String?): Boolean {
        // Collects until an emission has an entry for this department whose categories are null,
        // which hides every category, or contain this category; department 12 with [A] hides
        // category A but not B.
        val data = bffSavingsRepository.fetchIOHHidePriceList().firstOrNull {
            it.hideSavingPrices?.any { categoryDepartment ->
                categoryDepartment.department == departmentNumber && (categoryDepartment.categories?.contains(
                    category
                ) ?: true)
            } == true
        }
        return data != null
    }

    override suspend fun hideCouponPrices(departmentNumber: String?, category: String?): Boolean {
        // Same matching as hideAllPrices, applied to the coupon hide entries.
        val data = bffSavingsRepository.fetchIOHHidePriceList().firstOrNull {
            it.hideSavingCouponsPrices?.any { categoryDepartment ->
                categoryDepartment.department == departmentNumber && (categoryDepartment.categories?.contains(
                    category
                ) ?: true)
            } == true
        }
        return data != null
    }
}
