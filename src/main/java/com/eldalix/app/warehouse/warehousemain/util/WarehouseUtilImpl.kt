/*
 * Builds query parameters, header maps and endpoint URLs for warehouse requests, and filters
 * warehouse lists by an order-location config. The search and detail query builders both add the
 * config item's id under its idKey unless the item's key is warehouseSaleLocationsAPI. Search
 * parameters go through a LinkedHashMap-backed map and an encoding Uri builder, while the
 * locator-pin query is concatenated by hand without encoding. The config lookup falls back to a
 * default item on missing, unmatched or unparseable JSON, and small helpers round numbers, split
 * membership strings and format error text for logging.
 */
package com.eldalix.app.warehouse.warehousemain.util

import android.annotation.SuppressLint
import android.net.Uri
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.warehouse.FeaturedService
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehouseioh.data.repository.BFFApiCallException
import com.eldalix.app.warehouse.warehouseioh.data.repository.SharedConstants
import com.eldalix.app.warehouse.warehousemain.data.model.ConfigWarehouseUrlItem
import com.eldalix.app.warehouse.warehousemain.data.model.WarehouseOrderLocation
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonParseException
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

private const val WAREHOUSE_FIELDS_PARAM = "fields"

private const val WAREHOUSE_COUNTRY_PARAM = "country"

private const val US_COUNTRY_ARGUMENT = "US"

private const val CA_COUNTRY_ARGUMENT = "CA"

private const val WAREHOUSE_LATITUDE_PARAM = "latitude"

private const val WAREHOUSE_LONGITUDE_PARAM = "longitude"

private const val WAREHOUSE_OPENING_DATE_PARAM = "openingDate"

private const val WAREHOUSE_COMPRESS_L10N_PARAM = "compressL10n"

private const val WAREHOUSE_COMPRESS_L10N_VALUE = "true"

private const val WAREHOUSE_FILTERS_PARAM = "filters"

private const val WAREHOUSE_REGION_PARAM = "region"

/**
 * Comma-separated field paths sent as one value, so only these address, id, name, opening date and
 * time zone fields are requested for locator pins.
 */
private const val WAREHOUSE_FIELDS_VALUE_ARGUMENT =
    "warehouses.address.latitude,warehouses.address.longitude,warehouses.warehouseId,warehouses.name,warehouses.openingDate,warehouses.timeZone"

@Singleton
class WarehouseUtilImpl @Inject constructor(
    private val json: Json,
    private val logger: Logger,
) : WarehouseUtil {

    override fun getQueryParamToGetWarehouseDetails(configItem: ConfigWarehouseUrlItem): Map<String, String> {
        // LinkedHashMap keeps insertion order, so compressL10n always comes before the optional id
        // entry in the resulting parameters.
        val map: MutableMap<String, String> = LinkedHashMap()
        map[WAREHOUSE_COMPRESS_L10N_PARAM] = WAREHOUSE_COMPRESS_L10N_VALUE
        // The key is compared ignoring case, and the id is added only when both idKey and id are
        // non-null; a null key skips the id entirely.
        configItem.key?.let {
            if (!it.equals(
                    "warehouseSaleLocationsAPI",
                    true
                ) && configItem.idKey != null && configItem.id != null
            ) {
                map[configItem.idKey] = configItem.id
            }
        }
        return map
    }

    override fun getRequestHeaders(
        whmod: String?,
        authorization: String?,
        clientIdentifier: String?
    ): Map<String, String> {
        // Starts from a mutable copy of the shared defaults, so each non-null argument below adds
        // or replaces one header while a null argument leaves any shared value in place.
        val headersMap = SharedConstants.HERDER_MAP.toMutableMap()
        whmod?.let { headersMap["whmod"] = it }
        authorization?.let { headersMap["Authorization"] = it }
        clientIdentifier?.let { headersMap["client-identifier"] = it }
        return headersMap
    }

    /**
     * Locale is appended via toString, so for Locale("en", "US") and id 123 the result is endpoint
     * + "resource/events/en_US/123.json"; the endpoint must already end with a slash.
     */
    override fun getWarehouseEventEndpoint(
        endpoint: String,
        defaultLocale: Locale,
        warehouseId: String
    ): String = endpoint + "resource/events/" + defaultLocale + "/" + warehouseId + ".json"

    // Keeps warehouses in the given territories, leaving out the BD and HS region codes
    private fun filterIncludedTerritoryItems(
        response: List<WarehouseModel>,
        territoryList: Set<String>
    ): List<WarehouseModel> {
        val excludeRegionCodes = setOf("BD", "HS")
        val filteredList = mutableListOf<WarehouseModel>()
        response.forEach {
            if (
                territoryList.contains(it.address?.territory) &&
                !excludeRegionCodes.contains(it.regionCode)
            ) {
                filteredList.add(it)
            }
        }
        return filteredList
    }

    private fun filterIncludedWarehouseItems(
        response: List<WarehouseModel>,
        warehouseIdList: Set<String>
    ): List<WarehouseModel> {
        val filteredList = mutableListOf<WarehouseModel>()
        response.forEach {
            // IDs are matched as strings, so warehouseId is converted with toString before the
            // lookup.
            if (warehouseIdList.contains(it.warehouseId.toString())) {
                filteredList.add(it)
            }
        }
        return filteredList
    }

    private fun filterExcludedItems(
        response: List<WarehouseModel>,
        excludedList: Set<String>
    ): List<WarehouseModel> {
        val filteredList = mutableListOf<WarehouseModel>()
        response.forEach {
            // Anything whose id string appears in excludedList is dropped; an empty set returns
            // every item in its original order.
            if (!excludedList.contains(it.warehouseId.toString())) {
                filteredList.add(it)
            }
        }
        return filteredList
    }

    override fun getWarehouseOrderFilteredWarehouseList(
        response: List<WarehouseModel>,
        warehouseOrderLocation: WarehouseOrderLocation?
    ): List<WarehouseModel> {
        // An empty response or a missing config returns early, and with no config the list is
        // returned unfiltered.
        if (response.isEmpty()) return emptyList()
        if (warehouseOrderLocation == null) {
            return response
        }
        val excludedList = warehouseOrderLocation.excludeWarehouseList.toSet()
        // With enableAll every warehouse is eligible, so only the excluded and remodel lists are
        // removed and the territory and ID lists are ignored.
        if (warehouseOrderLocation.enableAll) {
            val firstFilteredResponse = filterExcludedItems(response, excludedList)
            return filterExcludedItems(
                firstFilteredResponse,
                warehouseOrderLocation.warehouseRemodelList.toSet()
            )
        }
        // Territory matches come first in the combined list, followed by ID matches that are not
        // already present.
        val territoryFilteredWarehouses = filterIncludedTerritoryItems(
            response,
            warehouseOrderLocation.warehouseTerritory.toSet()
        )
        val warehouseFilteredWarehouses = filterIncludedWarehouseItems(
            response,
            warehouseOrderLocation.warehouseListExt.toSet()
        )
        // The territory and ID matches are concatenated and de-duplicated, so a warehouse
        // matching both appears once before the exclusions run.
        val filteredList = (territoryFilteredWarehouses + warehouseFilteredWarehouses).distinct()

        val firstFilteredResponse = filterExcludedItems(
            filteredList,
            excludedList
        )

        // Remodel-list entries are removed last, so an ID listed in both warehouseListExt and
        // warehouseRemodelList is still left out.
        return filterExcludedItems(
            firstFilteredResponse,
            warehouseOrderLocation.warehouseRemodelList.toSet()
        )
    }

    override fun getWarehouseConfigObject(
        configContents: String?,
        key: String
    ): ConfigWarehouseUrlItem {
        return try {
            // A null configContents, a list with no case-insensitive match for key, or any decode
            // exception all yield a default ConfigWarehouseUrlItem, so callers never receive null.
            configContents?.let { jsonString ->
                val configList =
                    json.decodeFromString(
                        ListSerializer(ConfigWarehouseUrlItem.serializer()),
                        jsonString
                    )
                configList.find { it.key.equals(key, true) }
            } ?: ConfigWarehouseUrlItem()
        } catch (_: Exception) {
            ConfigWarehouseUrlItem()
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun getFutureOpeningDates(): String {
        // Today's date in the default time zone is moved forward by FUTURE_OPENING_DAYS and
        // formatted as yyyy-MM-dd, for example 2024-05-10 plus 30 days gives 2024-06-09.
        val c = Calendar.getInstance()
        c.add(Calendar.DATE, WarehouseConstant.FUTURE_OPENING_DAYS)
        return SimpleDateFormat("yyyy-MM-dd").format(c.time)
    }

    override fun round(value: Double, places: Int): Double {
        // A negative places value returns the input unchanged; otherwise it rounds half up, so
        // round(45.123456, 3) gives 45.123 and round(45.12351, 3) gives 45.124.
        if (places < 0) return value
        var bd = BigDecimal(value)
        bd = bd.setScale(places, RoundingMode.HALF_UP)
        return bd.toDouble()
    }

    override fun getExceptionMsg(exception: Exception): String {
        // JSON decoding errors from either Gson or kotlinx.serialization get the parsing prefix;
        // every other exception gets the general prefix.
        if (exception is JsonParseException || exception is SerializationException) {
            return "Error parsing JSON: ${exception.message}"
        }
        return "Error get Savings response: ${exception.message}"
    }

    override fun parseMembershipData(membershipData: String): Pair<String, String> {
        return try {
            // Only the first two pipe-separated parts are used: "a|b|c" gives ("a", "b"), "a|"
            // gives ("a", ""), and input without a pipe gives ("", "").
            if (membershipData.contains("|")) {
                val parts = membershipData.split("|")
                Pair(parts.getOrNull(0) ?: "", parts.getOrNull(1) ?: "")
            } else {
                Pair("", "")
            }
        } catch (e: Exception) {
            Pair("", "")
        }

    }

    override fun captureFirebaseMessage(tag: String, message: String?, traceId: String) {
        // The User-Agent comes from the shared header map, and the exception wraps the same text
        // so the logger records both a message and a throwable.
        val text = "$tag: $message TraceId: $traceId User-Agent: ${SharedConstants.HERDER_MAP["User-Agent"]}"
        val e = BFFApiCallException(text)
        logger.error("Warehouse Order Cake ERROR", text, e)
    }

    private fun buildStringParameters(param: Map<String, String>): String {
        // An empty base Uri means the built string holds only the query part, with every key and
        // value encoded by appendQueryParameter.
        val uriBuilder = Uri.parse("").buildUpon()
        for ((key, value) in param) {
            uriBuilder.appendQueryParameter(key, value)
        }
        return uriBuilder.build().toString()
    }

    override fun getQueryParamForSearch(
        configItem: ConfigWarehouseUrlItem,
        latLng: LatLng,
        filterList: List<FilterModel>?,
        isWarehouseSearch: Boolean
    ): String {
        // Coordinates are rounded to COORDINATE_DECIMALS before conversion to text, and the result
        // is limited to 10 rows.
        val map = mutableMapOf<String, String>().apply {
            put(WAREHOUSE_LATITUDE_PARAM, round(latLng.latitude, WarehouseConstant.COORDINATE_DECIMALS).toString())
            put(WAREHOUSE_LONGITUDE_PARAM, round(latLng.longitude, WarehouseConstant.COORDINATE_DECIMALS).toString())
            put(WAREHOUSE_COMPRESS_L10N_PARAM, WAREHOUSE_COMPRESS_L10N_VALUE)
            put("limit", "10")
        }

        configItem.key?.let {
            if (!it.equals(
                    "warehouseSaleLocationsAPI",
                    true
                ) && configItem.idKey != null && configItem.id != null
            ) {
                map[configItem.idKey] = configItem.id
            }
        }

        // The opening-date cutoff from getFutureOpeningDates is sent only for warehouse searches.
        if (isWarehouseSearch) {
            map[WAREHOUSE_OPENING_DATE_PARAM] = getFutureOpeningDates()
        }

        // filters and region are added only when at least one filter of that type exists, so an
        // empty or null filter list adds neither parameter.
        if (getServiceUrlArgument(filterList) != "") {
            map[WAREHOUSE_FILTERS_PARAM] = getServiceUrlArgument(filterList)
        }

        if (getRegionUrlArgument(filterList) != "") {
            map[WAREHOUSE_REGION_PARAM] = getRegionUrlArgument(filterList)
        }

        return buildStringParameters(map)
    }

    private fun getFilterUrlArgument(filterList: List<FilterModel>?, searchKey: String): String {
        var ret = ""
        // Keys of every filter whose type equals searchKey are joined with commas in list order;
        // for items (service, a), (region, r), (service, b) and searchKey "service" the result is
        // "a,b".
        if (!filterList.isNullOrEmpty()) {
            for (item in filterList) {
                if (item.type == searchKey) {
                    ret = if (ret == "") {
                        ret + item.key
                    } else {
                        "$ret,${item.key}"
                    }
                }
            }
        }
        return ret
    }

    private fun getServiceUrlArgument(filterList: List<FilterModel>?): String {
        return getFilterUrlArgument(filterList, "service")
    }

    private fun getRegionUrlArgument(filterList: List<FilterModel>?): String {
        return getFilterUrlArgument(filterList, "region")
    }

    override fun buildURL(url: String, queryParam: Map<String, String>): String {
        // An unparseable url is returned as is and the parameters are dropped; otherwise each pair
        // is encoded and appended after any query the url already has.
        val baseUrlBuilder = url.toHttpUrlOrNull()?.newBuilder()
        return if (baseUrlBuilder != null) {
            for ((key, value) in queryParam) {
                baseUrlBuilder.addQueryParameter(key, value)
            }
            baseUrlBuilder.build().toString()
        } else {
            url
        }
    }

    override fun buildGetLocatorPinsQueryParams(
        configItem: ConfigWarehouseUrlItem,
        isOnlyUSCanada: Boolean,
        latLng: LatLng?
    ): String {
        // Values are appended without encoding, and the string starts with "?" so it can be
        // appended directly to a base path.
        val urlStringBuilder = StringBuilder()
        urlStringBuilder.append("?")
            .append(WAREHOUSE_COMPRESS_L10N_PARAM).append("=").append(WAREHOUSE_COMPRESS_L10N_VALUE)
            .append("&").append("limit").append("=").append("10000")
        urlStringBuilder.append("&").append(WAREHOUSE_FIELDS_PARAM).append("=")
            .append(WAREHOUSE_FIELDS_VALUE_ARGUMENT)
        urlStringBuilder.append("&").append(WAREHOUSE_COUNTRY_PARAM)
            .append("=").append(US_COUNTRY_ARGUMENT)
        // country is repeated rather than comma-joined, so when isOnlyUSCanada is false the query
        // holds country=US&country=CA, and when it is true only country=US.
        if (!isOnlyUSCanada) {
            urlStringBuilder.append("&").append(WAREHOUSE_COUNTRY_PARAM)
                .append("=").append(CA_COUNTRY_ARGUMENT)
        }
        // Coordinates are appended unrounded when latLng is given; a null latLng omits both
        // parameters.
        latLng?.let {
            urlStringBuilder.append("&").append(WAREHOUSE_LATITUDE_PARAM)
                .append("=").append(it.latitude)
                .append("&").append(WAREHOUSE_LONGITUDE_PARAM)
                .append("=").append(it.longitude)
        }
        urlStringBuilder.append("&").append(WAREHOUSE_OPENING_DATE_PARAM)
            .append("=").append(getFutureOpeningDates())
        return urlStringBuilder.toString()
    }

    override fun fetchFeatureServices(featureServiceString: String): List<FeaturedService> {
        // No exception is caught here, so malformed JSON propagates to the caller, unlike
        // getWarehouseConfigObject.
        return json.decodeFromString(ListSerializer(FeaturedService.serializer()), featureServiceString)
    }
}
