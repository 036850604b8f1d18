/*
 * Formats and classifies inventory-on-hand values for the warehouse screens: prices, dates, stock
 * status labels and colours, sort parameters and search text. WarehouseIOHUtilImpl is a stateless
 * singleton whose only dependency, IOHConfigProvider, supplies the maximum search length and the
 * whitelist pattern; everything else comes from the companion's constants and maps. The lowercase
 * status keys OUT_STOCK, LOW_STOCK and IN_STOCK drive the label lookup, the colour choice and the
 * nearby-button rule alike. Search text must pass isValidSearchTerm before the whitelist pattern
 * strips matches from it.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.util

import androidx.compose.ui.graphics.Color
import com.eldalix.app.model.warehouse.Address
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.presentation.theme.ErrorRed
import com.eldalix.app.warehouse.presentation.theme.IN_STOCK_COLOR
import com.eldalix.app.warehouse.presentation.theme.LOW_STOCK_COLOR
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WarehouseIOHUtilImpl @Inject constructor(
    private val iohConfigProvider: IOHConfigProvider
) : WarehouseIOHUtil {
    /**
     * Splits on single spaces only, so repeated spaces give empty words that pass through
     * unchanged; "hELLO wORLD" becomes "Hello World".
     */
    override fun capitalizeWords(str: String): String {
        var capitalizeString = str
        capitalizeString =
            capitalizeString.split(" ").joinToString(" ") { word ->
                word.lowercase().replaceFirstChar { it.titlecaseChar() }
            }
        return capitalizeString
    }

    override fun decimalFormat(pattern: String, input: Double): String? {
        return DecimalFormat(pattern).format(input)
    }

    override fun formatDateString(
        inputDateString: String,
        inputFormat: String,
        outputFormat: String,
        locale: Locale
    ): String {
        return try {
            val inputDateFormat = SimpleDateFormat(inputFormat, locale)
            // A parse failure or a bad pattern throws, and the catch returns the input text
            // unchanged.
            val date: Date = inputDateFormat.parse(inputDateString) ?: Date()
            val outputDateFormat = SimpleDateFormat(outputFormat, locale)
            outputDateFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            inputDateString
        }
    }

    override fun getFormattedDiscountAndOriginalPrice(strPrice: String?): String? {
        return try {
            val doublePrice = strPrice?.toDoubleOrNull()
            if (doublePrice != null) {
                // Whole numbers drop the decimals: "1500.0" gives "1,500", while "1500.5" gives
                // "1,500.50"; non-numeric text comes back as it is and null as "".
                val isWholeNumber = (doublePrice % 1 == 0.0)
                if (isWholeNumber) {
                    val wholeNumberFormat = DecimalFormat("#,###,###")
                    wholeNumberFormat.format(doublePrice)
                } else {
                    val decimalFormat = DecimalFormat("#,###,##0.00")
                    decimalFormat.format(doublePrice)
                }

            } else {
                strPrice ?: ""
            }
        } catch (e: Exception) {
            strPrice ?: ""
        }
    }

    override fun getFormattedPrice(strPrice: String?): String {
        return try {
            val decimalFormat = DecimalFormat("#,###,##0.00")
            val doublePrice = strPrice?.toDoubleOrNull()
            // Null or non-numeric input gives a null Double, which format rejects with an
            // exception, so the catch returns the original text or ""; "12.5" gives "12.50".
            decimalFormat.format(doublePrice)
        } catch (e: Exception) {
            strPrice ?: ""
        }
    }

    override fun getInventoryStatus(inventoryStatus: String?): String {
        // A null or unknown status is not in the map, so this returns an empty text.
        return inventoryStatusMap[inventoryStatus] ?: ""
    }

    /**
     * Null and unknown statuses both get IN_STOCK_COLOR here, although getInventoryStatus gives
     * them an empty label.
     */
    override fun getInventoryStatusColor(inventoryStatus: String?): Color {
        return inventoryStatus?.let {
            when {
                it == OUT_STOCK -> ErrorRed
                it == LOW_STOCK -> LOW_STOCK_COLOR
                else -> IN_STOCK_COLOR
            }
        } ?: IN_STOCK_COLOR
    }

    override fun getMaxIOHTextSearchLength(): Int {
        // With no configured value the limit falls back to DEFAULT_IOH_MAX_SEARCH_LENGTH, 30.
        return iohConfigProvider.maxIOHTextSearchLength?.toInt()
            ?: DEFAULT_IOH_MAX_SEARCH_LENGTH
    }

    override fun getSortDirection(selectSortField: String): String {
        // "Stock Status" and "Price (Low to High)" sort ascending; "Best Match" and "Price (High
        // to Low)" sort descending, which is the only thing separating the two price options,
        // since both map to sellPrice.
        return if (selectSortField == "Stock Status" || selectSortField.contains("Low to High")) {
            SORT_ASC
        } else {
            SORT_DESC
        }
    }

    override fun getSortField(selectSortField: String): String {
        // Labels missing from sortFieldMap fall back to searchScore.
        return sortFieldMap[selectSortField] ?: SORT_BEST_MATCH
    }

    override fun getValidOnDateTime(
        validOn: String?,
        atTimeText: String?,
        is24HourFormat: Boolean
    ): String {
        try {
            val now = Date()
            val currentDate = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(now)
            val timeFormat = if (is24HourFormat) "HH:mm" else "hh:mm a"
            val currentTime =
                SimpleDateFormat(timeFormat, Locale.getDefault()).format(now).uppercase()

            // Pieces appear in the order validOn, current date, atTimeText, current time, and a
            // null or empty piece is left out; the date and time are always the current ones, not
            // parsed from the arguments.
            return when {
                validOn.isNullOrEmpty() && atTimeText.isNullOrEmpty() -> {
                    "$currentDate $currentTime"
                }

                validOn.isNullOrEmpty() && atTimeText?.isNotEmpty() == true -> {
                    "$currentDate $atTimeText $currentTime"
                }

                !validOn.isNullOrEmpty() && atTimeText.isNullOrEmpty() -> {
                    "$validOn $currentDate $currentTime"
                }

                else -> {
                    "$validOn $currentDate $atTimeText $currentTime"
                }
            }
        } catch (exception: ParseException) {
            return "Invalid date or time"
        }
    }

    override fun getValidSearchString(searchText: String): String? {
        return if (isValidSearchTerm(searchText)) {
            // Returns null both for an invalid term and when no whitelist pattern is configured.
            iohConfigProvider.whiteList?.toRegex()?.replace(searchText, "")
        } else {
            null
        }
    }

    override fun hasSpecialCharacters(searchText: String): Boolean {
        // Any character other than ASCII letters, digits and the space counts, so accented letters
        // and tabs do too.
        val invertedRegex = "[^a-zA-Z0-9 ]".toRegex()
        return invertedRegex.containsMatchIn(searchText)
    }

    override fun isPRRegion(address: Address?): Boolean {
        return address != null && address.territory == "PR"
    }

    override fun isShowPriceEnabled(
        iohSearchShowPriceEnabled: Boolean,
        categoryDepartmentShowPriceFlag: Boolean?,
        iohSearchShowPriceMembersOnlyEnabled: Boolean,
        isValidMember: Boolean
    ): Boolean {
        // A null category flag counts as off, and the members-only setting only blocks users who
        // are not valid members.
        return iohSearchShowPriceEnabled && (categoryDepartmentShowPriceFlag == true) &&
                (!iohSearchShowPriceMembersOnlyEnabled || isValidMember)
    }

    override fun isValidDiscountPrice(price: String?): Boolean {
        // Text that does not parse counts as 0.0, so "0", "0.00", "abc" and the literal "null" are
        // all rejected.
        return !(price.isNullOrEmpty() || price == "null" || (price.toDoubleOrNull() ?: 0.0) == 0.0)
    }

    override fun isValidPrice(price: String?): Boolean {
        // Only checks for a decimal point: "12.99" passes, "12" does not.
        return !(price.isNullOrEmpty() || price.contains(".").not())
    }

    override fun isValidSearchTerm(searchText: String?): Boolean {
        // Length is counted on the raw text, surrounding spaces included, against
        // MIN_SEARCH_LENGTH of 2.
        return !searchText.isNullOrBlank() &&
                searchText.length >= MIN_SEARCH_LENGTH
    }

    override fun showNearByButton(
        inventoryStatus: String?,
        iohFindNearbyEnabled: Boolean,
        iohFindNearbyInStockEnabled: Boolean
    ): Boolean {
        // Low or out of stock needs the find-nearby flag, in stock needs the in-stock flag, and a
        // null or unknown status never shows the button.
        return (iohFindNearbyEnabled && (
                inventoryStatus == LOW_STOCK || inventoryStatus == OUT_STOCK)) ||
                (iohFindNearbyInStockEnabled && inventoryStatus == IN_STOCK)
    }

    companion object {
        const val OUT_STOCK = "out of stock"
        const val MIN_SEARCH_LENGTH: Int = 2
        private const val IN_STOCK = "in stock"
        const val LOW_STOCK: String = "low stock"

        /**
         * Keys must match the status text exactly, case included; values are the display labels.
         */
        val inventoryStatusMap = mapOf(
            OUT_STOCK to "Out Of Stock",
            LOW_STOCK to "Low Stock",
            IN_STOCK to "In Stock"
        )

        /**
         * Keys are the sort option labels, which getSortDirection also matches by text, so
         * renaming a label means changing both places.
         */
        val sortFieldMap = mapOf(
            "Best Match" to SORT_BEST_MATCH,
            "Stock Status" to "inventoryStatus",
            "Price (High to Low)" to "sellPrice",
            "Price (Low to High)" to "sellPrice"
        )

        const val SORT_BEST_MATCH = "searchScore"
        const val SORT_ASC = "asc"
        const val SORT_DESC = "desc"

        const val DEFAULT_IOH_MAX_SEARCH_LENGTH = 30
    }
}
