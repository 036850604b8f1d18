/*
 * Implements the warehouse helper as an injected singleton whose only state is the config
 * provider, which supplies the search whitelist pattern and the maximum search length. Search text
 * must pass isValidSearchTerm before the whitelist regex strips characters from it. A sort label
 * becomes a backend field and a direction through two separate calls. Status and price strings are
 * matched against lowercase constants and DecimalFormat patterns, and fall back to the input text
 * when they don't match or parse. The location query builder rounds the coordinates, adds fixed
 * paging keys and an optional id and opening date, and encodes them as URL query parameters.
 */
package com.eldalix.app.productdetaillanding.util

import android.annotation.SuppressLint
import android.net.Uri
import androidx.compose.ui.graphics.Color
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.productdetaillanding.config.ConfigWarehouseUrlItem
import com.eldalix.app.productdetaillanding.config.IOHConfigProvider
import com.google.android.gms.maps.model.LatLng
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Suppress("TooManyFunctions")
@Singleton
internal class WarehouseIOHUtilImpl @Inject constructor(
    private val iohConfigProvider: IOHConfigProvider
) : WarehouseIOHUtil {
    companion object {
        const val FUTURE_OPENING_DAYS = 30
        const val SORT_BEST_MATCH = "searchScore"
        const val SORT_ASC = "asc"
        const val SORT_DESC = "desc"

        /**
         * Both price labels map to the same field, and only getSortDirection tells them apart, so
         * callers need both calls.
         */
        val sortFieldMap = mapOf(
            "Best Match" to SORT_BEST_MATCH,
            "Stock Status" to "inventoryStatus",
            "Price (High to Low)" to "sellPrice",
            "Price (Low to High)" to "sellPrice"
        )

        private const val IN_STOCK = "in stock"
        const val OUT_STOCK = "out of stock"
        const val LOW_STOCK = "low stock"
        const val NO_STOCK = "nostock"

        /**
         * Keys are lowercase so that getInventoryStatus can match them after lowercasing its
         * input.
         */
        val inventoryStatusMap = mapOf(
            OUT_STOCK to "Out of Stock",
            LOW_STOCK to "Low Stock",
            IN_STOCK to "In Stock",
            NO_STOCK to "Out of Stock"
        )
        const val KEY_COMPRESS = "compressL10n"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val LIMIT = "limit"
        const val OPENING_DATE = "openingDate"
        const val LIMIT_WAREHOUSE_NUMBER = 10
        const val DEFAULT_IOH_MAX_SEARCH_LENGTH = 30
        const val MIN_SEARCH_LENGTH = 2
        const val COORDINATE_DECIMALS = 3
    }

    /**
     * Each entry is encoded and appended as a query parameter in map iteration order, which is
     * insertion order for mutableMapOf, giving a query string with no scheme or host.
     */
    private fun Map<String, String>.buildStringParameters(): String {
        return Uri.parse("").buildUpon().apply {
            this@buildStringParameters.forEach { (key, value) -> appendQueryParameter(key, value) }
        }.build().toString()
    }

    @SuppressLint("SimpleDateFormat")
    private fun getFutureOpeningDates(): String {
        val calendar: Calendar = Calendar.getInstance()
        // Calendar rolls the month and year over, so 30 days after Jan 20 is Feb 19.
        calendar.add(Calendar.DAY_OF_MONTH, FUTURE_OPENING_DAYS)
        val futureDate = calendar.time
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return dateFormat.format(futureDate)
    }

    private fun Double.round(decimals: Int): Double {
        return if (decimals < 0) {
            this
        } else {
            // Rounds HALF_UP on the exact binary value, so 12.3456 at 3 decimals becomes 12.346; a
            // negative decimal count returns the value unrounded.
            BigDecimal(this)
                .setScale(decimals, RoundingMode.HALF_UP)
                .toDouble()
        }
    }

    /**
     * True for any character outside ASCII letters, digits and space, so 'café' or 'a-b' counts as
     * special.
     */
    override fun hasSpecialCharacters(searchText: String) = Regex("[^a-zA-Z0-9 ]")
        .containsMatchIn(searchText)

    override fun getValidSearchString(searchText: String): String? {
        if (isValidSearchTerm(searchText)) {
            // The configured whitelist is used as a regex whose matches are removed; an invalid
            // term or a missing whitelist gives null.
            iohConfigProvider.getWhiteList()?.let {
                return it.toRegex().replace(searchText, "")
            }
        }
        return null
    }

    override fun capitalizeWords(str: String): String {
        // Splitting on single spaces keeps repeated spaces as empty words, so the spacing
        // survives; 'hELLO wORLD' becomes 'Hello World'.
        return str.split(" ")
            .joinToString(" ") { word ->
                word.lowercase().replaceFirstChar { it.titlecaseChar() }
            }
    }

    override fun getSortDirection(selectSortField: String): String {
        // Only 'Low to High' labels and Stock Status sort ascending; Best Match, High to Low and
        // unknown labels sort descending.
        return if (selectSortField.contains("Low to High") ||
            selectSortField == "Stock Status"
        ) {
            SORT_ASC
        } else {
            SORT_DESC
        }
    }

    override fun getSortField(selectSortField: String) =
        sortFieldMap[selectSortField] ?: SORT_BEST_MATCH

    override fun getInventoryStatus(status: String?): String {
        val normalizedStatus = status?.lowercase(Locale.ROOT)
        // 'LOW STOCK' maps to 'Low Stock', an unknown status is returned as given, and null
        // becomes empty.
        return inventoryStatusMap[normalizedStatus] ?: status.orEmpty()
    }

    override fun getFormattedDiscountAndOriginalPrice(price: String?): String? {
        return try {
            val parsedValue = price?.toDoubleOrNull()
            parsedValue?.let {
                when {
                    // Whole numbers drop their decimals: '1200' gives '1,200' and '1200.5' gives
                    // '1,200.50' in a locale with comma grouping; unparseable text comes back
                    // unchanged.
                    it % 1 == 0.0 -> DecimalFormat("#,###,###").format(it)
                    else -> DecimalFormat("#,###,##0.00").format(it)
                }
            } ?: price.orEmpty()
        } catch (e: Exception) {
            price.orEmpty()
        }
    }

    override fun getFormattedPrice(price: String?): String {
        return try {
            val decimalFormat = DecimalFormat("#,###,##0.00")
            // A null or non-numeric price makes format throw, so the catch returns the raw text or
            // an empty string.
            decimalFormat.format(price?.toDoubleOrNull())
        } catch (e: Exception) {
            price.orEmpty()
        }
    }

    override fun getInventoryStatusColor(status: String?): Color {
        // Null and unrecognised statuses, in stock among them, fall through to green.
        return when (status?.lowercase(Locale.ROOT)) {
            OUT_STOCK -> PalletColor.red40
            LOW_STOCK, NO_STOCK -> PalletColor.orange50
            else -> PalletColor.green40
        }
    }

    override fun getMaxIOHTextSearchLength(): Int {
        return iohConfigProvider.getMaxIOHTextSearchLength() ?: DEFAULT_IOH_MAX_SEARCH_LENGTH
    }

    override fun getQueryParamForSearch(
        configItem: ConfigWarehouseUrlItem,
        latLng: LatLng,
        isPreOrder: Boolean
    ): String {
        // Coordinates are rounded to 3 decimals before encoding, so 37.12345 becomes '37.123'; the
        // limit is always 10 and compression is always requested.
        val queryParam = mutableMapOf(
            LATITUDE to latLng.latitude.round(COORDINATE_DECIMALS).toString(),
            LONGITUDE to latLng.longitude.round(COORDINATE_DECIMALS).toString(),
            KEY_COMPRESS to "true",
            LIMIT to LIMIT_WAREHOUSE_NUMBER.toString(),
        )
        val idKey = configItem.idKey
        val id = configItem.id
        // The id pair is added only when the config supplies both key and value, and a key equal
        // to a fixed key overwrites that key's value.
        if (idKey != null && id != null) queryParam[idKey] = id
        if (isPreOrder) {
            // Pre-orders add the date 30 days from today under openingDate.
            queryParam[OPENING_DATE] = getFutureOpeningDates()
        }
        return queryParam.buildStringParameters()
    }

    override fun isValidDiscountPrice(startDate: String?): Boolean {
        // The value is read as a number: '0', '0.00', 'abc' and the literal 'null' all give false,
        // while '5.99' gives true.
        return !startDate.isNullOrEmpty() && startDate != "null" && (startDate.toDoubleOrNull() ?: 0.0) != 0.0
    }

    override fun isValidPrice(price: String?): Boolean {
        // The check only requires a dot, so '12.00' passes and '12' fails; the text is never
        // parsed.
        return !price.isNullOrEmpty() && price.contains('.')
    }

    override fun isValidSearchTerm(searchText: String?): Boolean {
        // The length counts whitespace, so ' a' passes while 'a' and '   ' fail.
        return !(searchText.isNullOrBlank() || searchText.length < MIN_SEARCH_LENGTH)
    }

    override fun getValidOnDateTime(day: String?, month: String?, timeSlot: Boolean): String {
        return try {
            val formatter: DateFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
            val currentDate = Date()

            // This holds the whole current date in MMM d, yyyy form, not only the year.
            val currentYear = formatter.format(currentDate)?.toString()
            // A true timeSlot selects 24-hour time; otherwise the time is 12-hour with an
            // uppercased AM/PM marker.
            val timeFormat = if (timeSlot) "HH:mm" else "hh:mm a"
            val formatTime = SimpleDateFormat(
                timeFormat,
                Locale.getDefault()
            ).format(currentDate).uppercase(Locale.ROOT)

            when {
                day.isNullOrEmpty() && month.isNullOrEmpty() -> "$currentYear $formatTime"

                // With both parts present, the day goes before the current date and the month
                // after it, each separated by a space.
                !day.isNullOrEmpty() && !month.isNullOrEmpty() -> "$day $currentYear $month $formatTime"

                day.isNullOrEmpty() -> "$currentYear $month $formatTime"

                else -> "$day $currentYear $formatTime"
            }
        } catch (e: ParseException) {
            "Invalid date or time"
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun getFutureOpeningDate(): String {
        return getFutureOpeningDates()
    }

    override fun decimalFormat(format: String, value: Double): String? {
        val df = DecimalFormat(format)
        return df.format(value)
    }

    override fun roundCoordinate(value: Double): Double {
        return value.round(COORDINATE_DECIMALS)
    }

    override fun isShowPriceEnabled(
        showPrice: Boolean,
        offerPriceDisplay: Boolean?,
        isInStoreOnly: Boolean,
        isB2BOrAffiliateEnabled: Boolean
    ): Boolean {
        // A null offer flag counts as false, and an in-store-only item shows a price only when the
        // B2B or affiliate flag is set.
        return showPrice && offerPriceDisplay == true &&
            (!isInStoreOnly || isB2BOrAffiliateEnabled)
    }

    override fun showNearByButton(
        inventoryState: String?,
        enableNearbyClubsForOOS: Boolean,
        enableNearbyClubsForInstock: Boolean
    ): Boolean {
        // The state is compared exactly against the lowercase constants, without the lowercasing
        // done in the status helpers.
        return (enableNearbyClubsForOOS && (inventoryState == LOW_STOCK || inventoryState == OUT_STOCK)) ||
            (enableNearbyClubsForInstock && inventoryState == IN_STOCK)
    }

    override fun formatDateString(
        inputDateString: String,
        inputFormat: String,
        outputFormat: String,
        locale: Locale
    ): String {
        return try {
            val inputDateFormat = SimpleDateFormat(inputFormat, locale)
            val date = inputDateFormat.parse(inputDateString)
            val outputDateFormat = SimpleDateFormat(outputFormat, locale)
            // Any parse or pattern failure is printed and the original string is returned.
            outputDateFormat.format(date ?: Date())
        } catch (e: Exception) {
            e.printStackTrace()
            inputDateString
        }
    }
}
