/*
 * Sets out the text, sort, date, price and stock-status helpers that the inventory-on-hand screens
 * call. WarehouseIOHUtilImpl implements it, reading search rules and limits from
 * IOHConfigProvider.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.util

import androidx.compose.ui.graphics.Color
import com.eldalix.app.model.warehouse.Address
import java.util.Locale

interface WarehouseIOHUtil {
    fun hasSpecialCharacters(searchText: String): Boolean
    fun getValidSearchString(searchText: String): String?
    fun isValidSearchTerm(searchTerm: String?): Boolean
    fun getSortField(selectSortField: String): String
    fun getSortDirection(selectSortField: String): String
    fun getValidOnDateTime(prefix: String?, suffix: String?, is24Hours: Boolean): String
    fun capitalizeWords(str: String): String
    /**
     * The default locale is set here on the interface, so callers that leave it out get
     * Locale.getDefault(), whichever implementation they use.
     */
    fun formatDateString(
        inputDateString: String,
        inputFormat: String,
        outputFormat: String,
        locale: Locale = Locale.getDefault()
    ): String
    fun getInventoryStatus(status: String?): String
    fun getInventoryStatusColor(status: String?): Color
    fun getFormattedPrice(price: String?): String?
    fun getFormattedDiscountAndOriginalPrice(price: String?): String?
    fun isShowPriceEnabled(
        showPriceEnabled: Boolean,
        showPrice: Boolean?,
        printInkNegativeEnabled: Boolean = false,
        isPrintInkNegative: Boolean = false
    ): Boolean
    /**
     * With the defaults, only low-stock and out-of-stock statuses ask for the nearby button.
     * In-stock needs showOnInStock set to true.
     */
    fun showNearByButton(status: String?, showOnLowOutStock: Boolean = true, showOnInStock: Boolean = false): Boolean
    fun getMaxIOHTextSearchLength(): Int
    fun isPRRegion(address: Address?): Boolean
    fun isValidDiscountPrice(price: String?): Boolean
    fun isValidPrice(price: String?): Boolean
    fun decimalFormat(pattern: String, value: Double): String?
}
