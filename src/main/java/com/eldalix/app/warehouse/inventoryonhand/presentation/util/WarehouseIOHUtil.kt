/*
 * Declares helpers the inventory-on-hand screens use to check search text, format prices and
 * dates, describe and color stock statuses, map sort choices and decide button and price
 * visibility.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.util

import androidx.compose.ui.graphics.Color
import com.eldalix.app.model.warehouse.Address
import java.util.Locale

interface WarehouseIOHUtil {
    fun getMaxIOHTextSearchLength(): Int
    fun getValidOnDateTime(validOn : String?, atTimeText: String?,is24HourFormat:Boolean): String
    fun getValidSearchString(searchText: String): String?
    fun hasSpecialCharacters(searchText: String): Boolean
    fun isValidSearchTerm(searchText: String?): Boolean
    fun getInventoryStatus(inventoryStatus: String?): String
    fun getInventoryStatusColor(inventoryStatus: String?): Color
    fun getFormattedPrice(strPrice: String?): String?
    fun getFormattedDiscountAndOriginalPrice(strPrice: String?): String?
    fun isValidPrice(price: String?): Boolean
    fun isValidDiscountPrice(price: String?): Boolean
    /**
     * Callers that omit the flags get find-nearby treated as enabled and its in-stock variant as
     * disabled.
     */
    fun showNearByButton(inventoryStatus: String?, iohFindNearbyEnabled: Boolean = true, iohFindNearbyInStockEnabled: Boolean = false): Boolean
    fun decimalFormat(pattern: String, input: Double): String?
    fun formatDateString(
        inputDateString: String,
        inputFormat: String,
        outputFormat: String,
        locale: Locale = Locale.getDefault()
    ): String
    fun isPRRegion(address: Address?): Boolean
    fun capitalizeWords(str: String): String
    /**
     * Both sort methods take the same selected option, so one selection yields a field and a
     * direction.
     */
    fun getSortField(selectSortField: String): String
    fun getSortDirection(selectSortField: String): String
    /**
     * Both member arguments default to false when left out, and the category or department flag
     * may be null.
     */
    fun isShowPriceEnabled(
        iohSearchShowPriceEnabled: Boolean,
        categoryDepartmentShowPriceFlag: Boolean?,
        iohSearchShowPriceMembersOnlyEnabled: Boolean = false,
        isValidMember: Boolean = false
    ): Boolean
}
