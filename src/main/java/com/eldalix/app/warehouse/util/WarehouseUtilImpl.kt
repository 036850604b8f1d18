/*
 * Builds the query strings and URLs used to request warehouse data, and reads warehouse config and
 * featured-service lists from JSON through the injected Json instance. The search path gathers
 * coordinates rounded by round, the config item's id pair, an optional opening-date cutoff and
 * filter keys into an ordered map, then encodes it with buildStringParameters. The locator-pin
 * path writes a raw query string directly. getWarehouseConfigObject supplies the
 * ConfigWarehouseUrlItem whose idKey and id the other builders append. The class keeps no mutable
 * state between calls.
 */
package com.eldalix.app.warehouse.util

import android.annotation.SuppressLint
import android.net.Uri
import com.eldalix.app.model.warehouse.FeaturedService
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.warehouse.data.model.ConfigWarehouseUrlItem
import com.google.android.gms.maps.model.LatLng
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@Singleton
class WarehouseUtilImpl @Inject constructor(private val json: Json) : WarehouseUtil {
    private fun buildStringParameters(queryParam: MutableMap<String, String?>): String {
        // Building on an empty Uri yields only the encoded query part, for example
        // "?latitude=47.612&limit=10", with entries in map iteration order.
        val b = Uri.parse("").buildUpon()
        for (entry in queryParam) {
            b.appendQueryParameter(entry.key, entry.value)
        }
        return b.build().toString()
    }

    private fun getFilterUrlArgument(
        filters: List<FilterModel?>?,
        type: String,
    ): String {
        var result = ""
        // Joins the keys of all non-null filters of the given type with commas, e.g. service "gas"
        // and "tire" plus region "west" give "gas,tire" for type "service"; a null list or no
        // match gives "".
        if ((filters ?: emptyList<FilterModel?>()).isNotEmpty()) {
            for (filter in filters!!) {
                if (filter != null && filter.type == type) {
                    result += (if (result == "") filter.key else "," + filter.key)
                }
            }
        }
        return result
    }

    @SuppressLint("SimpleDateFormat")
    private fun getFutureOpeningDates(): String? {
        val calendar = Calendar.getInstance()
        // The cutoff is thirty days from now, formatted year-month-day in the device's default
        // time zone and calendar.
        calendar.add(Calendar.DAY_OF_MONTH, 30)
        val newDate = calendar.time

        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        return dateFormat.format(newDate)
    }

    private fun getRegionUrlArgument(filters: List<FilterModel?>?): String {
        return getFilterUrlArgument(filters, "region")
    }

    private fun getServiceUrlArgument(filters: List<FilterModel?>?): String {
        return getFilterUrlArgument(filters, "service")
    }

    /**
     * Build the query Params to get the required information for locator pins
     */
    override fun buildGetLocatorPinsQueryParams(
        configItem: ConfigWarehouseUrlItem,
        isForPharmacy: Boolean,
        latLng: LatLng?,
    ): String {
        val queryParamBuilder = StringBuilder()
        // Values are appended exactly as written, so the result starts with "?" and the field list
        // keeps its commas unencoded.
        queryParamBuilder.append("?compressL10n=true")
        queryParamBuilder.append("&limit=10000")
        queryParamBuilder.append("&").append("fields").append("=")
            .append("warehouses.address.latitude,warehouses.address.longitude,warehouses.warehouseId,warehouses.name,warehouses.openingDate,warehouses.timeZone")
        queryParamBuilder.append("&").append("country").append("=").append("US")
        if (!isForPharmacy) {
            // When not for pharmacy the country key appears twice, once with US and once with CA.
            queryParamBuilder.append("&").append("country").append("=").append("CA")
        }
        if (latLng != null) {
            // Coordinates are appended with Double's default text form and are not rounded, unlike
            // the search query.
            queryParamBuilder.append("&").append("latitude").append("=").append(latLng.latitude)
            queryParamBuilder.append("&").append("longitude").append("=").append(latLng.longitude)
        }
        queryParamBuilder
            .append("&").append(configItem.idKey).append("=").append(configItem.id)
            .append("&").append("openingDate").append("=")
            .append(getFutureOpeningDates())

        return queryParamBuilder.toString()
    }

    /**
     * Build required URL to request data.
     * @param url Base url
     * @param queryParam required query params
     * @return url with the query params added, or url unchanged if it can't be parsed
     */
    override fun buildURL(
        url: String,
        queryParam: Map<String, String?>,
    ): String {
        // toHttpUrlOrNull gives null for text that is not an http or https URL, and the input then
        // comes back unchanged; a null parameter value adds the name with no value.
        return url.toHttpUrlOrNull()?.newBuilder()?.apply {
            queryParam.forEach {
                addQueryParameter(it.key, it.value)
            }
        }?.build()?.toString() ?: url
    }

    /**
     * Houses the business logic for converting a featureServiceString to list of FeaturedService,
     *
     * @param featureServiceString raw JSON string
     * @return list of [FeaturedService]s
     */
    override fun fetchFeatureServices(featureServiceString: String): List<FeaturedService> {
        return json.decodeFromString<List<FeaturedService>>(featureServiceString)
    }

    /**
     * Build the query params to search for warehouses
     */
    override fun getQueryParamForSearch(
        configItem: ConfigWarehouseUrlItem,
        latLng: LatLng,
        warehouseFilterResultList: List<FilterModel?>?,
        includeComingSoonWH: Boolean
    ): String {
        // Coordinates are rounded to three places, e.g. 47.61234 becomes "47.612"; the config's id
        // pair is added last and would replace an earlier entry with the same key.
        val searchQuery = mutableMapOf<String, String?>(
            "latitude" to round(latLng.latitude, 3).toString(),
            "longitude" to round(latLng.longitude, 3).toString(),
            "compressL10n" to "true",
            "limit" to "10",
            configItem.idKey to configItem.id
        )
        if (includeComingSoonWH) {
            searchQuery["openingDate"] = getFutureOpeningDates()
        }
        // Service filters go out under the "filters" key, region filters under "region", each only
        // when at least one key matched.
        if (getServiceUrlArgument(warehouseFilterResultList) != "") {
            searchQuery["filters"] = getServiceUrlArgument(warehouseFilterResultList)
        }
        if (getRegionUrlArgument(warehouseFilterResultList) != "") {
            searchQuery["region"] = getRegionUrlArgument(warehouseFilterResultList)
        }
        return buildStringParameters(searchQuery)
    }

    override fun getQueryParamToGetWarehouseDetails(configItem: ConfigWarehouseUrlItem): Map<String, String> {
        // Null idKey or id become empty strings.
        val queryParams: Map<String, String> = mapOf(
            "compressL10n" to "true",
            configItem.idKey.orEmpty() to configItem.id.orEmpty()
        )
        return queryParams
    }

    /**
     * Get warehouse config  object from json
     */
    override fun getWarehouseConfigObject(
        configURLJsonString: String?,
        key: String,
    ): ConfigWarehouseUrlItem {
        var configWarehouseUrlItem = ConfigWarehouseUrlItem()
        // Returns the first item whose key matches ignoring case; a null string, no match or a
        // decoding exception all return a default-constructed item.
        try {
            configURLJsonString?.let {
                val configURLList: List<ConfigWarehouseUrlItem> = json.decodeFromString(it)
                configURLList.find { item ->
                    item.key.equals(key, true)
                }?.let { item ->
                    configWarehouseUrlItem = item
                }
            }
            return configWarehouseUrlItem
        } catch (e: Exception) {
            // Falls back to an empty config item when the JSON can't be parsed
        }
        return configWarehouseUrlItem
    }

    /**
     * Get Warehouse Event Endpoint
     *
     * @return url
     */
    override fun getWarehouseEventEndpoint(
        endpoint: String,
        defaultLocale: Locale,
        warehouseId: String,
    ): String {
        // The endpoint is joined without adding a slash, and the locale is written in its toString
        // form, e.g. "en_US" and id "123" give endpoint + "resource/events/en_US/123.json".
        return "$endpoint" + "resource/events/" + defaultLocale + "/" + warehouseId + ".json"
    }

    /**
     * This is to round the Double to x decimal places
     */
    override fun round(value: Double, places: Int): Double {
        var valueTemp = value
        // Negative places leave the value untouched.
        if (places < 0) {
            return value
        }
        var bd: BigDecimal = BigDecimal(valueTemp)
        // HALF_UP rounds ties away from zero on the double's exact binary value, e.g.
        // round(2.34567, 2) gives 2.35.
        bd = bd.setScale(places, RoundingMode.HALF_UP)
        return bd.toDouble()
    }
}
