/*
 * Implements the inventory-on-hand helpers. Search text is checked for a minimum length and then
 * cleaned with a regex from IOHConfigProvider, and sort labels shown in the UI are turned into a
 * field name and a direction. Stock statuses are matched as the lowercase constants below, both
 * for display labels and for colours. Prices are formatted with DecimalFormat, and failures fall
 * back to the raw input.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.util

import androidx.compose.ui.graphics.Color
import com.eldalix.app.model.warehouse.Address
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider
import java.text.DateFormat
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

    companion object {
        const val DEFAULT_IOH_MAX_SEARCH_LENGTH = 30
        const val MIN_SEARCH_LENGTH = 2

        const val OUT_STOCK = "out of stock"
        const val LOW_STOCK = "low stock"
        private const val IN_STOCK = "in stock"

        const val SORT_BEST_MATCH = "searchScore"
        const val SORT_ASC = "asc"
        const val SORT_DESC = "desc"

        /**
         * Both price labels map to the same field, so the order between them comes only from
         * getSortDirection.
         */
        val sortFieldMap: Map<String, String> = mapOf(
            "Best Match" to SORT_BEST_MATCH,
            "Stock Status" to "inventoryStatus",
            "Price (High to Low)" to "sellPrice",
            "Price (Low to High)" to "sellPrice"
        )

        val inventoryStatusMap: Map<String, String> = mapOf(
            OUT_STOCK to "Out Of Stock",
            LOW_STOCK to "Low Stock",
            IN_STOCK to "In Stock"
        )
    }

    override fun hasSpecialCharacters(searchText: String): Boolean {
        val pattern = Regex("[^a-zA-Z0-9 ]")
        return pattern.containsMatchIn(searchText)
    }

    /**
     * The configured whitelist pattern is used to remove each match from the text. If the term is
     * too short, or no pattern is configured, the result is null.
     */
    override fun getValidSearchString(searchText: String): String? {
        return if (isValidSearchTerm(searchText)) {
            iohConfigProvider.getWhiteList()
                ?.toRegex()
                ?.replace(searchText, "")
        } else null
    }

    /**
     * For example, null, "   " and "a" are all invalid, while "ab" is valid.
     */
    override fun isValidSearchTerm(searchTerm: String?): Boolean =
        !(searchTerm == null || searchTerm.isBlank() || searchTerm.length < MIN_SEARCH_LENGTH)

    override fun getSortField(selectSortField: String): String {
        return sortFieldMap[selectSortField] ?: SORT_BEST_MATCH
    }

    /**
     * "Price (Low to High)" and "Stock Status" sort ascending. "Best Match", "Price (High to Low)"
     * and any unknown label sort descending.
     */
    override fun getSortDirection(selectSortField: String): String =
        if (selectSortField.contains("Low to High") || selectSortField == "Stock Status")
            SORT_ASC
        else
            SORT_DESC

    override fun getValidOnDateTime(prefix: String?, suffix: String?, is24Hours: Boolean): String {
        return try {
            val dateFormat: DateFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
            val date = Date()
            val dateString = dateFormat.format(date)

            val timePattern = if (is24Hours) "HH:mm" else "hh:mm a"
            val timeFormat: DateFormat = SimpleDateFormat(timePattern, Locale.getDefault())
            // Uppercasing turns the lowercase AM/PM marker of some locales into "AM"/"PM".
            val timeString = timeFormat.format(date).uppercase()

            when {
                // The suffix always goes between the date and the time, never at the end. For
                // example, a prefix "Valid on" with a suffix "at" gives "Valid on Mar 4, 2024 at
                // 09:15 AM".
                prefix.isNullOrEmpty() && suffix.isNullOrEmpty() ->"$dateString $timeString"
                !prefix.isNullOrEmpty() && suffix.isNullOrEmpty() -> "$prefix $dateString $timeString"
                prefix.isNullOrEmpty() && !suffix.isNullOrEmpty() -> "$dateString $suffix $timeString"
                else -> "$prefix $dateString $suffix $timeString"
            }
        } catch (e: ParseException) {
            "Invalid date or time"
        }
    }

    /**
     * Splits on single spaces only, so runs of spaces stay as they are. For example, "hELLO
     * wORLD" becomes "Hello  World".
     */
    override fun capitalizeWords(str: String): String {
        return str.split(" ").joinToString(" ") {
            it.lowercase()
                .replaceFirstChar { char ->
                    char.titlecaseChar()
                }
        }
    }

    override fun formatDateString(
        inputDateString: String,
        inputFormat: String,
        outputFormat: String,
        locale: Locale
    ): String {
        // If the format or the input cannot be parsed, the input string is returned unchanged. A
        // null parse result is formatted as the current date.
        return try {
            val inputFormatter = SimpleDateFormat(inputFormat, locale)
            val date = inputFormatter.parse(inputDateString)

            val outputFormatter = SimpleDateFormat(outputFormat, locale)
            outputFormatter.format(date ?: Date())
        } catch (e: Exception) {
            e.printStackTrace()
            inputDateString
        }
    }

    /**
     * Lookup is exact and case-sensitive. For example, "In Stock" or null gives an empty string.
     */
    override fun getInventoryStatus(status: String?) = inventoryStatusMap[status] ?: ""

    override fun getInventoryStatusColor(status: String?): Color {
        // Any status other than the two lowercase low or out-of-stock values, null included, is
        // shown in green.
        return when (status) {
            OUT_STOCK -> PalletColor.red40
            LOW_STOCK -> PalletColor.orange50
            else -> PalletColor.green40
        }
    }

    override fun getFormattedPrice(price: String?): String {
        return try {
            // "1234.5" gives "1,234.50". For null or non-numeric input, format receives a null
            // object and throws, so the catch returns the raw price or "".
            DecimalFormat("#,###,##0.00").format(price?.toDoubleOrNull())
        } catch (e: Exception) {
            price ?: ""
        }
    }

    /**
     * Whole numbers drop their decimals and others keep two. For example, "10.0" gives "10" and
     * "10.5" gives "10.50". Non-numeric text is returned as is, and null gives "".
     */
    override fun getFormattedDiscountAndOriginalPrice(price: String?): String? {
        return try {
            price?.toDoubleOrNull()?.let { num ->
                if (num % 1 == 0.0) {
                    DecimalFormat("#,###,###").format(num) // "10"
                } else {
                    DecimalFormat("#,###,##0.00").format(num) // "10.50"
                }
            } ?: price ?: ""
        } catch (e: Exception) {
            price ?: ""
        }
    }

    override fun isShowPriceEnabled(
        showPriceEnabled: Boolean,
        showPrice: Boolean?,
        printInkNegativeEnabled: Boolean,
        isPrintInkNegative: Boolean
    ): Boolean {
        // Both price flags must be true. When the ink-negative check is on, isPrintInkNegative
        // must also be true, so (true, true, true, false) gives false.
        return showPriceEnabled && showPrice == true &&
                (!printInkNegativeEnabled || isPrintInkNegative)
    }

    override fun showNearByButton(
        status: String?,
        showOnLowOutStock: Boolean,
        showOnInStock: Boolean
    ): Boolean {
        return (showOnLowOutStock && (status == LOW_STOCK || status == OUT_STOCK)) ||
                (showOnInStock && status == IN_STOCK)
    }

    /**
     * Uses the configured limit when present, otherwise 30.
     */
    override fun getMaxIOHTextSearchLength() = iohConfigProvider.getMaxIOHTextSearchLength()
        ?: DEFAULT_IOH_MAX_SEARCH_LENGTH

    override fun isPRRegion(address: Address?): Boolean = address?.territory == "PR"

    /**
     * Empty, literal "null", unparseable and zero values such as "0.00" are all rejected, because
     * an unparseable value is treated as 0.0.
     */
    override fun isValidDiscountPrice(price: String?): Boolean =
        !(price == null || price.isEmpty() || price == "null" || (price.toDoubleOrNull() ?: 0.0) == 0.0)

    /**
     * Only checks that a '.' is present. "5" is rejected while "abc.d" passes.
     */
    override fun isValidPrice(price: String?): Boolean =
        !(price == null || price.isEmpty() || !price.contains('.'))

    /**
     * An invalid pattern makes the DecimalFormat constructor throw, and nothing here catches it.
     */
    override fun decimalFormat(pattern: String, value: Double) = DecimalFormat(pattern)?.format(value)
}
