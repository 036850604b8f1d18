/*
 * Enriches warehouse savings items and tidies department lists, and passes the savings fetch
 * straight through to the repository. filterIOHSavingResults reads the first emission of the
 * disclaimer-message and text-config flows. It then copies each item with a department disclaimer,
 * purchase-limit text and two price-visibility flags. Those flags come from hideAllPrices and
 * hideCouponPrices, which collect the hide-price flow again for every item.
 */
package com.eldalix.app.warehouse.warehousesavings.domain.usecase

import com.eldalix.app.model.util.Response
import com.eldalix.app.warehouse.warehousesavings.data.model.BFFSavingDepartment
import com.eldalix.app.warehouse.warehousesavings.data.model.BffIOHSavingResponseDto
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem
import com.eldalix.app.warehouse.warehousesavings.data.repository.BFFSavingsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

internal class IOHSavingsUseCaseImpl @Inject constructor(
    private val bffSavingsRepository: BFFSavingsRepository
) : IOHSavingsUseCase {

    /**
     * Replaces every "@" in the template with the value, so "Limit @" with "3" becomes "Limit 3";
     * an empty template, or a null, empty or "0" value, yields an empty string.
     */
    private fun getLimitText(text: String, value: String?): String {
        return if (text.isNotEmpty() && value != null && value.isNotEmpty() && value != "0") {
             text.replace("@", value)
        } else {
            ""
        }
    }

    override suspend fun fetchBffSavingsData(warehouseNumber: String): Flow<Response<BffIOHSavingResponseDto?>?> {
        return bffSavingsRepository.fetchBffSavingsData(warehouseNumber)
    }

    override suspend fun filterIOHSavingResults(savingsProduct: List<IOHSavingItem>): List<IOHSavingItem> {
        if (savingsProduct.isEmpty()) return savingsProduct
        
        // Only the first emission is used; a null emission or null messages becomes an empty list.
        val disclaimerMessages = bffSavingsRepository.fetchImageDisclaimerMessage().firstOrNull()
        val departmentMessages = disclaimerMessages?.departmentMessages ?: emptyList()

        val textConfig = bffSavingsRepository.fetchIOHTextContentConfig().firstOrNull()
        val purchaseMaxLimitTemplate = textConfig?.savingsPurchaseMaxLimit ?: ""

        return savingsProduct.map { item ->
            val departmentMessage = departmentMessages.find { it.departmentNumber == item.departmentNumber }
            // Each item triggers two fresh collections of the hide-price flow.
            val isPriceHidden = hideAllPrices(item.departmentNumber, item.category)
            val isCouponPriceHidden = hideCouponPrices(item.departmentNumber, item.category)
            
            val limitText = getLimitText(purchaseMaxLimitTemplate, item.tpdMaximumPurchaseCount)

            // When no department message matches, the item keeps its existing disclaimer; the show
            // flags are the negation of the hide checks.
            item.copy(
                limitText = limitText,
                departmentDisclaimerMessage = departmentMessage?.message ?: item.departmentDisclaimerMessage,
                showAllPrices = isPriceHidden.not(),
                showCouponPrices = isCouponPriceHidden.not()
            )
        }
    }

    override fun formatDepartmentData(departments: List<BFFSavingDepartment>): List<BFFSavingDepartment>? {
        return if (departments.isNotEmpty()) {
            val seen = mutableSetOf<String>()
            // Set.add returns false for a repeated name, so only the first department per name
            // survives; null names count as empty, so null and "" collapse into one entry.
            val filtered = departments.filter { seen.add(it.departmentName.orEmpty()) }
            // Null names sort before any non-null name.
            filtered.sortedBy { it.departmentName }
        } else {
            departments
        }
    }

    // True as soon as any emitted hide list matches the department (and category, when categories are given).
    override suspend fun hideAllPrices(departmentNumber: String?, category: String?): Boolean {
        // A rule with null categories matches every category of its department; with categories,
        // the item's category must be listed.
        return bffSavingsRepository.fetchIOHHidePriceList().firstOrNull { priceList ->
            priceList?.hideSavingPrices?.any { price ->
                price.department == departmentNumber && (price.categories?.contains(category) != false)
            } ?: false
        } != null
    }

    override suspend fun hideCouponPrices(departmentNumber: String?, category: String?): Boolean {
        // Same department and category rule as hideAllPrices, applied to the coupon hide list.
        return bffSavingsRepository.fetchIOHHidePriceList().firstOrNull { priceList ->
            priceList?.hideSavingCouponsPrices?.any { coupon ->
                coupon.department == departmentNumber && (coupon.categories?.contains(category) != false)
            } ?: false
        } != null
    }
}
