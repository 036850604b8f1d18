/*
 * Declares the helpers the product detail screens use to validate and clean search text, map sort
 * labels to a field and a direction, and turn inventory status and price strings into display text
 * and colors. It also builds the location query for the warehouse lookup and formats dates.
 * Callers get plain values back and handle no errors themselves.
 */
package com.eldalix.app.productdetaillanding.util

import androidx.compose.ui.graphics.Color
import com.eldalix.app.productdetaillanding.config.ConfigWarehouseUrlItem
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

internal interface WarehouseIOHUtil {
    fun hasSpecialCharacters(searchText: String): Boolean

    fun getValidSearchString(searchText: String): String?

    fun capitalizeWords(str: String): String

    fun getSortDirection(selectSortField: String): String

    fun getSortField(selectSortField: String): String

    fun getInventoryStatus(status: String?): String

    fun getFormattedDiscountAndOriginalPrice(price: String?): String?

    fun getFormattedPrice(price: String?): String?

    fun getInventoryStatusColor(status: String?): Color

    fun getMaxIOHTextSearchLength(): Int

    fun getQueryParamForSearch(
        configItem: ConfigWarehouseUrlItem,
        latLng: LatLng,
        isPreOrder: Boolean
    ): String

    fun isValidDiscountPrice(startDate: String?): Boolean

    fun isValidPrice(price: String?): Boolean

    fun getValidOnDateTime(day: String?, month: String?, timeSlot: Boolean): String

    fun getFutureOpeningDate(): String

    fun decimalFormat(format: String, value: Double): String?

    fun roundCoordinate(value: Double): Double

    /**
     * With the defaults, a caller that passes only the first two flags is treated as neither
     * in-store-only nor B2B or affiliate.
     */
    @Suppress("LongParameterList")
    fun isShowPriceEnabled(
        showPrice: Boolean,
        offerPriceDisplay: Boolean?,
        isInStoreOnly: Boolean = false,
        isB2BOrAffiliateEnabled: Boolean = false
    ): Boolean

    /**
     * The defaults enable the button for low-stock and out-of-stock states and disable it for
     * in-stock ones.
     */
    fun showNearByButton(
        inventoryState: String?,
        enableNearbyClubsForOOS: Boolean = true,
        enableNearbyClubsForInstock: Boolean = false
    ): Boolean

    fun isValidSearchTerm(searchText: String?): Boolean

    fun formatDateString(
        inputDateString: String,
        inputFormat: String,
        outputFormat: String,
        locale: Locale = Locale.getDefault()
    ): String
}
