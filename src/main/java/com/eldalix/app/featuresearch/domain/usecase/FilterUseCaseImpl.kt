/*
 * Builds the search filter panel from search facets, and turns filter selections back into search
 * query clauses. getFilterComponentModel keeps only the facets that the cached module settings
 * configure. It sends each facet by key to a builder, adds an out-of-stock toggle and sorts the
 * groups by groupOrder. mapGrsFiltersToList turns key/value filters into query clauses: it finds
 * each key's queryParamKey in the module settings, then formats the clause with mapFilterToQuery
 * and the range helpers. An item counts as selected when a selected filter string matches that
 * item's key, either as a substring or through the filter-key regexes. The warehouse number and
 * the pickup location are read on the IO dispatcher each time a query needs them.
 */
package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.grs.model.FacetValues
import com.eldalix.app.grs.model.FacetsItem
import com.eldalix.app.grs.usecase.GrsSearchUseCase
import com.eldalix.app.sdui.contentstack.cache.ModuleSettingsPageCache
import com.eldalix.app.sdui.contentstack.model.filters.mapToFilterPropertyWrapper
import com.eldalix.app.sdui.contentstack.model.modulesettings.ModuleSettingsResultsDto
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.buildGrsFilterGroupQuery
import com.eldalix.app.sdui.presentation.model.filterComponent.facetKeyRangeRegex
import com.eldalix.app.sdui.presentation.model.filterComponent.facetKeyRegex
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.GrsFeatureFlag
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.util.RequestQueryUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Holds no state of its own beyond the injected collaborators; module settings are read from the
 * cache on each call rather than kept in a field.
 */
class FilterUseCaseImpl @Inject constructor(
    private val moduleSettingsPageCache: ModuleSettingsPageCache,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val grsSearchUseCase: GrsSearchUseCase,
    private val requestQueryUtil: RequestQueryUtil,
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
    private val grsFeatureFlag: GrsFeatureFlag,
) : FilterUseCase {

    /**
     * Never returns null as written. The fixed groups take orders -2 (delivery location), -1
     * (warehouse), 0 (out of stock) and 1 (category), and every other facet takes its list index
     * plus 2. So a price facet at index 0 gets order 2 and ends up after all the fixed groups once
     * the list is sorted.
     */
    override suspend fun getFilterComponentModel(
        facets: List<FacetsItem>?,
        selectedFilters: List<String>?,
    ): FilterComponentModel? {
        // Read once and passed to the builders so they can look up each group's label.
        val moduleSettingsPageDto = moduleSettingsPageCache.getCache()
        val appliedFilters = mutableListOf<FilterGroupComponentModel>()

        // Keep only the facets that are configured in the module settings
        val filteredFacets = facets?.filter { item ->
            val entries = moduleSettingsPageCache.getCache()?.entries ?: emptyList()
            // A facet survives if any wrapper in any entry knows its key. For example,
            // "attributes.color" is looked up as "color" in wrapper.attributes, while "rating" is
            // looked up unchanged in wrapper.standardItem.
            entries.flatMap { entry ->
                (entry?.mapToFilterPropertyWrapper(json) ?: emptyList()).filter { wrapper ->
                    val isConfigured = if (item?.key?.startsWith("attributes") == true) {
                        val attributeKey = item?.key?.removePrefix("attributes.")
                        wrapper?.attributes?.containsKey(attributeKey)
                    } else {
                        wrapper?.standardItem?.containsKey(item?.key)
                    }
                    isConfigured == true
                }
            }.isNotEmpty()
        }
        // The separate pickup facet is picked out first because its count is shown inside the
        // delivery-location group; its own key falls into the empty branch below.
        val mdo = filteredFacets?.firstOrNull { it?.key == "mdo_pickup" }
        filteredFacets?.forEachIndexed { index, item ->
            val key = item?.key ?: return@forEachIndexed
            // Offset by 2 so that configured facets always sort after the fixed groups, whose
            // orders run from -2 to 1.
            val sortOrder = index + 2L
            when (key) {
                "attributes.program_types" -> appliedFilters.add(
                    buildDeliveryLocation(
                        item,
                        homeRemoteConfigProvider,
                        selectedFilters,
                        mdo
                    )
                )

                "attributes.category_info" -> appliedFilters.add(
                    buildCategoryFacets(
                        item,
                        moduleSettingsPageDto,
                        selectedFilters,
                        1
                    )
                )

                "buy_in_warehouse", "warehouse_pickup" -> buildMyWarehouse(
                    filteredFacets,
                    appliedFilters,
                    selectedFilters
                )?.let {
                    // buildMyWarehouse reads both warehouse facets from the whole list and returns
                    // null once its group already exists. When both keys are present, the group is
                    // therefore added only once, on the first of them.
                    appliedFilters.add(it)
                }

                "inventory(${grsSearchUseCase.deliveryLocation}, price)" -> buildPriceFacets(
                    item,
                    moduleSettingsPageDto,
                    mapFilterKeys(selectedFilters),
                    sortOrder
                )?.let { appliedFilters.add(it) }

                "rating" -> buildRatingFacets(
                    item,
                    moduleSettingsPageDto,
                    mapFilterKeys(selectedFilters),
                    sortOrder
                )?.let { appliedFilters.add(it) }

                "mdo_pickup" -> {}
                else -> buildFacets(
                    item,
                    moduleSettingsPageDto,
                    selectedFilters,
                    sortOrder
                )?.let { appliedFilters.add(it) }
            }
        }

        // Added for every result, even when no facet survived the filter, so the panel always has
        // at least this toggle.
        appliedFilters.add(buildOutOfStock(selectedFilters))

        if (appliedFilters.size > 1) {
            // sortBy is stable, so groups with equal groupOrder keep the order in which they were
            // added.
            appliedFilters.sortBy { it.groupOrder }
        }
        return FilterComponentModel(
            filterGroupComponentModel = appliedFilters,
        )
    }

    /**
     * Returns null only when grsFilters is null. Otherwise every key is tried against every module
     * settings entry, so one key can add a clause for each entry that matches it. Clauses that
     * come out as empty strings are dropped, and the list follows the iteration order of the map's
     * keys.
     */
    override suspend fun mapGrsFiltersToList(grsFilters: Map<String, String>?): List<String>? {
        val entries = moduleSettingsPageCache.getCache()?.entries ?: emptyList()
        if (grsFilters == null) return null
        val list = mutableListOf<String>()
        grsFilters.keys.forEach { key ->
            if (key == GRS_PRICE_KEY) {
                // Only a key exactly equal to GRS_PRICE_KEY takes this path; every other key is
                // resolved through the module settings.
                grsFilters[key]?.let { value ->
                    convertInventoryRanges(key, value).takeIf { it.isNotEmpty() }?.let { list.add(it) }
                }
            } else {
                entries.filterNotNull().forEach { entry ->
                    // Only the first wrapper that produced a query is used for each entry
                    entry.mapToFilterPropertyWrapper(json)?.firstNotNullOfOrNull { wrapper ->
                        wrapper.attributes?.let { attributes ->
                            val attributeMatches = attributes.filter { it.value?.queryParamKey == key }
                            if (attributeMatches.isNotEmpty()) {
                                // Example: if attributes holds "program_types" with queryParamKey
                                // "delivery", the filter "delivery"="ShipIt,2DayDelivery" becomes
                                // attributes.program_types:ANY("ShipIt","2DayDelivery").
                                val actualKey = "attributes." + attributeMatches.keys.first()
                                mapFilterToQuery(actualKey, grsFilters.getValue(key))
                                    .takeIf { it.isNotEmpty() }?.let { list.add(it) }
                            } else {
                                // standardItem is consulted only when the wrapper has a non-null
                                // attributes map and none of its attributes matched. A wrapper
                                // with null attributes returns null and is skipped.
                                wrapper.standardItem?.let { standardItem ->
                                    val standardMatches = standardItem.filter { it.value?.queryParamKey == key }
                                    if (standardMatches.isNotEmpty()) {
                                        val actualKey = standardMatches.keys.first().toString()
                                        mapFilterToQuery(actualKey, grsFilters.getValue(key))
                                            .takeIf { it.isNotEmpty() }?.let { list.add(it) }
                                    } else if (key != "keyword" && key != "sortBy") {
                                        // If nothing in the settings matches, the key is treated
                                        // as a bare attribute name. keyword and sortBy return null
                                        // instead, so they produce no clause here and the next
                                        // wrapper is tried.
                                        mapFilterToQuery("attributes.$key", grsFilters.getValue(key))
                                            .takeIf { it.isNotEmpty() }?.let { list.add(it) }
                                    } else {
                                        null
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Returns null when filterModel is null. Otherwise the warehouse number and the pickup
     * location are fetched on each call before the model is handed to the shared query builder.
     */
    override suspend fun getAppliedFilters(filterModel: List<FilterGroupComponentModel>?): List<String>? {
        return filterModel?.let {
            val iDeliveryLocation = grsSearchUseCase.deliveryLocation
            // The query builder's flags, in the order of this call's (guessed pairing).
            filterModel.buildGrsFilterGroupQuery(
                deliveryLocation = iDeliveryLocation,
                warehouseId = fetchWarehouseId(requestQueryUtil),
                mdoLocation = fetchMdoLocation(),
                criteoSearchWithGRSEnabled = grsFeatureFlag.isWarehousePriceOnlineEnabled,
                isGRSEnabled = grsFeatureFlag.isNewPriceFilterFacetEnabled
            )
        }
    }

    /**
     * Returns "" when there is no clause to add; every caller drops empty results through takeIf.
     * The price branch compares against a key built from the current deliveryLocation when this
     * runs, so it only matches keys that were built for that same location.
     */
    private suspend fun mapFilterToQuery(key: String, value: String): String {
        return when (key) {
            in listOf(
                "attributes.program_types",
                "attributes.category_info",
                "attributes.product_type"
            ) -> {
                // Values are quoted as they are, without trimming: "a, b" becomes "a"," b" inside
                // ANY(...), and an empty value becomes ANY("").
                val list = value.split(",").joinToString(",") { "\"$it\"" }
                "$key:ANY($list)"
            }

            "buy_in_warehouse" -> {
                // The incoming value is ignored here; the clause depends only on the stored
                // warehouse number.
                val warehouseId = fetchWarehouseId(requestQueryUtil)
                "(attributes.program_types:ANY(\"InWarehouse\") AND inventory($warehouseId, attributes.availability): ANY(\"IN_STOCK\", \"LOW_STOCK\", \"BACK_ORDER\", \"PRESELL\", \"SHIP_RESTRICTED\"))"
            }

            "warehouse_pickup" -> {
                val warehouseId = fetchWarehouseId(requestQueryUtil)
                "(attributes.program_types:ANY(\"UseWarehouseInventory\") AND inventory($warehouseId, attributes.availability): ANY(\"IN_STOCK\", \"LOW_STOCK\", \"BACK_ORDER\", \"PRESELL\", \"SHIP_RESTRICTED\"))"
            }

            "SHOW_OUT_OF_STOCK".lowercase(Locale.ENGLISH) -> {
                // String.toBoolean() is true only for "true" in any letter case. Any other value
                // yields "", so the out-of-stock clause is left out.
                val showOutOfStock = value.toBoolean()
                if (!showOutOfStock) "" else "SHOW_OUT_OF_STOCK:ANY(\"in stock\")"
            }

            "inventory(${grsSearchUseCase.deliveryLocation}, price)", "rating" -> {
                mapRanges(key, value)
            }

            else -> {
                if (hasRanges(value)) {
                    mapRanges(key, value)
                } else {
                    val values = value.split(",").joinToString(",") { "\"$it\"" }
                    "$key:ANY($values)"
                }
            }
        }
    }

    /**
     * Builds the price group. The key used to match selections (filterKey) can differ from the
     * stored filterItemKey, which always comes from mapFilterKey. When the warehouse-price flag is
     * on, the matching key is built from the two bounds rounded to whole numbers, and a missing
     * bound appears as the text "null".
     */
    private fun buildPriceFacets(
        item: FacetsItem?,
        moduleSettingsPageDto: ModuleSettingsResultsDto?,
        filters: List<String>?,
        sortOrder: Long,
    ): FilterGroupComponentModel? {
        val model = item?.values?.map { facetValues ->
            val filterKey = when {
                grsFeatureFlag.isWarehousePriceOnlineEnabled -> {
                    val min = facetValues?.interval?.minimum?.toDouble()?.roundToInt()
                    val max = facetValues?.interval?.maximum?.toDouble()?.roundToInt()
                    "$min$max" + "i"
                }
                // Example: facet key K with interval 10 to 50 gives the matching key "K10,50)",
                // which is looked for inside each selected filter string.
                isFacetValueRange(facetValues) -> {
                    "${item.key}${facetValues?.interval?.minimum},${facetValues?.interval?.maximum})"
                }
                else -> facetValues?.let { mapFilterKey(it) }.toString()
            }
            // This is a substring test, so one filter string marks every item whose key appears
            // anywhere inside it.
            val isSelected = filters?.any { filter -> filter.contains(filterKey) } ?: false
            FilterItemComponentModel(
                label = facetValues?.let { mapPriceFilterLabel(it) },
                count = facetValues?.count ?: 0,
                low = facetValues?.interval?.minimum,
                high = facetValues?.interval?.maximum,
                isSelected = isSelected,
                filterItemKey = facetValues?.let { mapFilterKey(it) }.toString()
            )
        }
        // Selected items move to the top, while the others keep the order the facet returned them
        // in.
        val sortedModel = sortSelectedFirst(model)
        // Takes the label from the first settings entry that knows this key, checking standardItem
        // by the full key and attributes by the key with "attributes." removed. If no entry knows
        // the key, the label is null.
        val groupLabel = moduleSettingsPageDto?.entries?.flatMap { entry ->
            entry?.mapToFilterPropertyWrapper(json)?.flatMap { wrapper ->
                listOfNotNull(
                    wrapper?.standardItem?.get(item?.key),
                    wrapper?.attributes?.get(item?.key?.replace("attributes.", ""))
                )
            } ?: emptyList()
        }?.firstOrNull()?.label
        // A facet with no values, or with null values, produces no group at all rather than an
        // empty one.
        return if (sortedModel != null && returnNullIfEmpty(sortedModel) != null) {
            FilterGroupComponentModel(
                groupLabel = groupLabel,
                filterItemComponentModel = sortedModel,
                groupOrder = sortOrder,
                facetKey = item?.key,
                isExpanded = sortedModel.any { it.isSelected },
            )
        } else {
            null
        }
    }

    /**
     * Works like the price builder, except for how it sorts and labels. Items are ordered with
     * selected first, then by filterItemKey descending; that key is compared as text, not as a
     * number.
     */
    private fun buildRatingFacets(
        item: FacetsItem?,
        moduleSettingsPageDto: ModuleSettingsResultsDto?,
        filters: List<String>?,
        sortOrder: Long,
    ): FilterGroupComponentModel? {
        val model = item?.values?.map { facetValues ->
            val filterKey = if (isFacetValueRange(facetValues)) {
                val min = facetValues?.interval?.minimum?.replace("", "")
                val max = facetValues?.interval?.maximum?.replace("", "")
                "${item.key}${min},${max})"
            } else {
                facetValues?.let { mapFilterKey(it) }.toString()
            }
            val isSelected = filters?.any { filter -> filter.contains(filterKey) } ?: false
            FilterItemComponentModel(
                label = facetValues?.let { mapRatingsFilterLabel(it) },
                count = facetValues?.count ?: 0,
                low = facetValues?.interval?.minimum,
                high = facetValues?.interval?.maximum,
                isSelected = isSelected,
                filterItemKey = facetValues?.let { mapFilterKey(it) }.toString()
            )
        }?.toMutableList()?.apply {
            sortWith(
                compareByDescending<FilterItemComponentModel> { it.isSelected }
                    .thenByDescending { it.filterItemKey }
            )
        }

        val groupLabel = moduleSettingsPageDto?.entries?.flatMap { entry ->
            entry?.mapToFilterPropertyWrapper(json)?.flatMap { wrapper ->
                listOfNotNull(
                    wrapper?.standardItem?.get(item?.key),
                    wrapper?.attributes?.get(item?.key?.replace("attributes.", ""))
                )
            } ?: emptyList()
        }?.firstOrNull()?.label
        // As with price, an empty list gives null so the caller adds no group.
        return if (model != null && returnNullIfEmpty(model) != null) {
            FilterGroupComponentModel(
                groupLabel = groupLabel,
                filterItemComponentModel = model,
                groupOrder = sortOrder,
                facetKey = item?.key,
                isExpanded = model.any { it.isSelected },
            )
        } else {
            null
        }
    }

    /**
     * Generic builder for every configured facet without a dedicated case. It differs from the
     * price and rating builders in how a selected filter is matched to an item.
     */
    private fun buildFacets(
        item: FacetsItem?,
        moduleSettingsPageDto: ModuleSettingsResultsDto?,
        filters: List<String>?,
        sortOrder: Long,
    ): FilterGroupComponentModel? {
        val model = item?.values?.map { facetValues ->
            val filterKey = if (isFacetValueRange(facetValues)) {
                "${item.key}${facetValues?.interval?.minimum},${facetValues?.interval?.maximum})"
            } else {
                facetValues?.let { mapFilterKey(it) }.toString()
            }
            val isSelected = filters?.any { filter ->
                when {
                    isFacetValueRange(facetValues) -> {
                        // Range items are matched through facetKeyRangeRegex: groups 1 and 2 of
                        // the filter, trimmed and joined as "min,max", must occur in filterKey.
                        // When the filter doesn't match the regex, the joined text becomes
                        // "null,null".
                        val rangeStrings =
                            facetKeyRangeRegex.find(filter)?.groupValues
                        val inventoryFieldMin = rangeStrings?.getOrNull(1)?.trim()
                        val inventoryFieldMax = rangeStrings?.getOrNull(2)?.trim()
                        val parseds = "$inventoryFieldMin,$inventoryFieldMax"
                        filterKey.contains(parseds)
                    }

                    else -> {
                        // Example: the filter attributes.brand:ANY(...) has filterGroup
                        // "attributes.brand", so it can select items only in the facet whose key
                        // is exactly attributes.brand.
                        val filterGroup = filter.substringBefore(":ANY")
                        // The first capture group of each facetKeyRegex match is split on commas
                        // and unquoted, and filterKey has to equal one of the resulting entries
                        // exactly.
                        facetKeyRegex.findAll(filter)
                            .map { it.groupValues[1] }
                            .any { attributeList ->
                                attributeList.split(",")
                                    .map { it.trim().removeSurrounding("\"") }
                                    .contains(filterKey) && filterGroup == item.key
                            }
                    }
                }
            } ?: false
            FilterItemComponentModel(
                label = facetValues?.let { mapFilterLabel(it) },
                count = facetValues?.count ?: 0,
                low = facetValues?.interval?.minimum,
                high = facetValues?.interval?.maximum,
                isSelected = isSelected,
                filterItemKey = facetValues?.let { mapFilterKey(it) }.toString()
            )
        }
        // Selected items go first, and the remaining items keep the facet's order.
        val sortedModel = sortSelectedFirst(model)
        val groupLabel = moduleSettingsPageDto?.entries?.flatMap { entry ->
            entry?.mapToFilterPropertyWrapper(json)?.flatMap { wrapper ->
                listOfNotNull(
                    wrapper?.standardItem?.get(item?.key),
                    wrapper?.attributes?.get(item?.key?.replace("attributes.", ""))
                )
            } ?: emptyList()
        }?.firstOrNull()?.label
        return if (sortedModel != null && returnNullIfEmpty(sortedModel) != null) {
            FilterGroupComponentModel(
                groupLabel = groupLabel,
                filterItemComponentModel = sortedModel,
                groupOrder = sortOrder,
                facetKey = item?.key,
                isExpanded = sortedModel.any { it.isSelected },
            )
        } else {
            null
        }
    }

    /**
     * Turns an empty list into null and passes null through unchanged, so a non-null result means
     * the list has items.
     */
    private fun returnNullIfEmpty(list: List<*>?): List<*>? {
        return if (list != null && list.isEmpty()) null else list
    }

    /**
     * sortByDescending on a Boolean puts true first; because the sort is stable, items within each
     * half keep their original order.
     */
    private fun sortSelectedFirst(items: List<FilterItemComponentModel>?): List<FilterItemComponentModel>? =
        items
            ?.toMutableList()
            ?.apply { sortByDescending { item -> item.isSelected } }

    /**
     * The warehouse number is read on the IO dispatcher so the calling coroutine's thread is never
     * used for storage access.
     */
    private suspend fun fetchWarehouseId(requestQueryUtil: RequestQueryUtil): String {
        return withContext(Dispatchers.IO) {
            requestQueryUtil.getWarehouseNumber()
        }
    }

    /**
     * Read from the data store on the IO dispatcher; a blank value such as "  " is returned as "".
     */
    private suspend fun fetchMdoLocation(): String {
        val location = withContext(Dispatchers.IO) {
            dataStorePrefManager.getDistributionCentersPickUp()
        }
        return location.ifBlank { "" }
    }

    /**
     * Example: key "rating" with value "(1,2),(3,4)" is normalized to "(1.0,2.0), (3.0,4.0)". It
     * is then split into the two pairs and returns "rating1.0,2.0)rating3.0,4.0)", one segment per
     * valid pair with no separator between them.
     */
    private fun mapRanges(key: String, commaString: String): String {
        val formatted = getFormattedRanges(commaString)
        return if (formatted.isBlank()) {
            ""
        } else {
            // The spaces have to be removed first, because getFormattedRanges joins pairs with ",
            // " and splitting looks for "),(" with no space.
            val result = formatted.replace(" ", "").split("),(")
                .mapNotNull { rangeStr ->
                    val parts = rangeStr
                        .replace("(", "")
                        .replace(")", "")
                        .trim()
                        .split(",")
                        .map { it.trim() }

                    // Any fragment that doesn't hold two numbers is skipped, so one malformed pair
                    // doesn't discard the rest.
                    if (parts.size < 2) {
                        null
                    } else {
                        val financeMin = parts[0].toDoubleOrNull()
                        val financeMax = parts[1].toDoubleOrNull()
                        if (financeMin == null || financeMax == null) {
                            null
                        } else {
                            "$key" + "$financeMin,$financeMax)"
                        }
                    }
                }
                .joinToString("")
            result
        }
    }

    /**
     * Keeps only the pairs whose first two parts parse as doubles, rewriting them as "(min,max)".
     * Example: "(a,5),(1,2)" becomes "(1.0,2.0)"; if no pair is valid the result is "", and
     * mapRanges then returns "".
     */
    private fun getFormattedRanges(commaString: String): String {
        return when {
            commaString.isBlank() -> {
                ""
            }

            else -> {
                commaString.split("),(")
                    .map {
                        it.trim().removePrefix("(").removeSuffix(")")
                            .split(",").map { f -> f.trim().toDoubleOrNull() }
                            .takeIf { list ->
                                list.size >= 2 && list[0] != null && list[1] != null
                            }?.let { list -> "(${list[0]},${list[1]})" }
                    }.mapNotNull { it }
                    .joinToString(", ")
            }
        }
    }

    /**
     * Each regex match is replaced by its first two groups parsed as Float, followed by ")".
     * Groups "4" and "5" become "4.0,5.0)", and toFloat throws if a group isn't numeric.
     */
    private fun convertKey(key: String): String {
        return key.replace("".toRegex()) { rangeMatch ->
            val min = rangeMatch.groupValues[1].toFloat()
            val max = rangeMatch.groupValues[2].toFloat()
            "$min,$max)"
        }
    }

    private fun convertInventoryRanges(
        key: String,
        value: String
    ): String {
        // removeSurrounding strips the outer parentheses only when both are present; the string is
        // otherwise left as it is.
        val cleaned = value.trim().removeSurrounding("(", ")")
        val regex = "".toRegex()
        // Each match gives the key followed by both bounds truncated to Int, e.g. "10.9" becomes
        // 10. If nothing matches, the result is "" and the caller drops it.
        val results = regex.findAll(cleaned).map { match ->
            val min = match.groupValues[1].toDouble().toInt()
            val max = match.groupValues[2].toDouble().toInt()
            "$key$min$max"
        }.toList().joinToString("")
        return results
    }

    /**
     * Returns null for null input; otherwise each selected filter is rewritten by convertKey
     * before it is compared with price or rating keys.
     */
    private fun mapFilterKeys(filters: List<String>?): List<String>? {
        return filters?.map { key -> convertKey(key) }
    }

    /**
     * Returns the facet value's text when either bound is missing or empty, which gives "null"
     * when that value is null. Otherwise it wraps the two bounds, joined without a separator, in
     * square brackets: bounds "4" and "5" give "[45]".
     */
    private fun mapFilterKey(facetValues: FacetValues): String {
        return when {
            facetValues.interval?.minimum.isNullOrEmpty() || facetValues.interval?.maximum.isNullOrEmpty() -> {
                "${facetValues.value}"
            }

            else -> {
                "[${facetValues.interval?.minimum}${facetValues.interval?.maximum}]"
            }
        }
    }

    /**
     * matches tests the whole input, not a substring, so partial matches never count as ranges.
     */
    private fun hasRanges(input: String): Boolean {
        val pattern = "".toRegex()
        return pattern.matches(input)
    }

    /**
     * Label rule: the value text, or the two bounds joined without a separator when both are
     * present.
     */
    private fun mapFilterLabel(it: FacetValues): String {
        return when {
            it.interval?.minimum.isNullOrEmpty() || it.interval?.maximum.isNullOrEmpty() -> {
                it.value.toString()
            }

            else -> {
                "${it.interval?.minimum}${it.interval?.maximum}"
            }
        }
    }

    /**
     * Bounds are rounded to whole numbers and given US digit grouping, so "1234.5" shows as
     * "1,235". A bound that fails to parse is shown as empty, and the label always starts with a
     * dollar sign.
     */
    private fun mapPriceFilterLabel(it: FacetValues): String {
        val formatter = NumberFormat.getNumberInstance(Locale.US)
        val minimum = it.interval?.minimum?.toDoubleOrNull()?.roundToInt()
        val maximum = it.interval?.maximum?.toDoubleOrNull()?.roundToInt()

        val formattedMinimum = minimum?.let { formatter.format(it) } ?: ""
        val formattedMaximum = maximum?.let { formatter.format(it) } ?: ""

        return "$$formattedMinimum$formattedMaximum"
    }

    private fun mapRatingsFilterLabel(it: FacetValues): String {
        // The minimum is truncated, so "4.5" gives "4 Stars & Up"; an unparseable minimum shows as
        // "null Stars & Up".
        return "${it.interval?.minimum?.toDoubleOrNull()?.toInt()} Stars & Up"
    }

    /**
     * True only when both bounds are present and non-empty, which is the same condition under
     * which mapFilterKey and mapFilterLabel switch to their bounds form.
     */
    private fun isFacetValueRange(facetValues: FacetValues?) =
        !facetValues?.interval?.minimum.isNullOrEmpty() && !facetValues?.interval?.maximum.isNullOrEmpty()

    /**
     * Always returns a group, even an empty one; the caller passes 1 as its order. Each facet
     * value holds positional fields: id, label, hierarchy path and URL slug. A null facet value
     * throws at the non-null assertion.
     */
    private fun buildCategoryFacets(
        item: FacetsItem?,
        dto: ModuleSettingsResultsDto?,
        selectedFilters: List<String>?,
        sortOrder: Long
    ): FilterGroupComponentModel {
        val categoryFacets = item?.values?.map {
            val facets = it?.value?.split(*charArrayOf())
            val id = facets?.firstOrNull()
            val label = facets?.getOrNull(1)
            val hierarchy = facets?.getOrNull(2)
            // Missing slug fields are not guarded, so a value without a fourth field gets the URL
            // "/null.html".
            val url = "/${facets?.getOrNull(3)}.html"
            val hierarchyArr = hierarchy?.split(*charArrayOf()) ?: emptyList()
            // Example: a hierarchy that splits into [A, B, C] gives level 3, parent B and l1value
            // A; an empty hierarchy counts as level 1 with no parent.
            val level = if (hierarchyArr.isNotEmpty()) hierarchyArr.size else 1
            val parent = if (hierarchyArr.size > 1) hierarchyArr.getOrNull(hierarchyArr.size - 2) else null
            val l1value = hierarchyArr.getOrNull(0)
            CategoryFilterFacets(hierarchyArr, label, id, url, parent, level, l1value, it!!)
        } ?: emptyList()
        val groupLabel = dto?.entries?.flatMap { entry ->
            entry?.mapToFilterPropertyWrapper(json)?.flatMap { wrapper ->
                listOfNotNull(
                    wrapper?.standardItem?.get(item?.key),
                    wrapper?.attributes?.get(item?.key?.replace("attributes.", ""))
                )
            } ?: emptyList()
        }?.firstOrNull()?.label
        val filterItems =
            processCategoryFilters(categoryFacets, selectedFilters)
        return FilterGroupComponentModel(
            groupLabel = groupLabel,
            filterItemComponentModel = filterItems,
            groupOrder = sortOrder,
            facetKey = item?.key,
            isExpanded = filterItems.any { it.isExpanded },
        )
    }

    /**
     * Builds a tree: roots are facets with no parent, and the children of a facet are those whose
     * parent equals its id and that share its l1value. Facets below level 3, or with no level, are
     * never shown, and neither are facets whose parent id isn't in the list.
     */
    private fun processCategoryFilters(list: List<CategoryFilterFacets>, selectedFilters: List<String>?): List<FilterItemComponentModel> {
        fun buildHierarchy(parent: String?, l1value: String?): List<FilterItemComponentModel> {
            val filteredList = if (!l1value.isNullOrEmpty()) {
                // The l1value condition applies only below the root, because the top-level call
                // passes null and accepts any l1value.
                list.filter { it.parent == parent && it.l1value == l1value && (it.level ?: Int.MAX_VALUE) <= 3 }
            } else {
                list.filter { it.parent == parent && (it.level ?: Int.MAX_VALUE) <= 3 }
            }
            // Within each level, categories with the highest counts come first, and a missing
            // count counts as 0.
            val sortedList = filteredList.sortedByDescending { it.facetValues.count ?: 0L }
            return sortedList.map { facet ->
                val isFilterSelected = checkCategoryFilterIsSelected(
                    selectedFilters,
                    facet.facetValues,
                    facet.id.toString(),
                    facet.label.toString()
                )

                // Recursively build sub-categories
                val buildChildHierarchy = if ((facet.level ?: 0) <= 3) {
                    // Children with a duplicate filterItemKey are collapsed to their first
                    // occurrence, keeping the count ordering.
                    buildHierarchy(facet.id, facet.l1value).distinctBy { it.filterItemKey }
                } else emptyList()

                // A branch stays open when the item itself or anything below it is selected, so
                // the path down to a selected subcategory is expanded.
                val isExpanded = isFilterSelected || buildChildHierarchy.any { it.isExpanded || it.isSelected }

                FilterItemComponentModel(
                    label = facet.label,
                    subCategoryList = buildChildHierarchy,
                    count = facet.facetValues.count ?: 0,
                    low = facet.facetValues.interval?.minimum,
                    high = facet.facetValues.interval?.maximum,
                    meta = facet.url,
                    isSelected = isFilterSelected,
                    filterItemKey = facet.facetValues.value,
                    isExpanded = isExpanded
                )
            }
        }

        return buildHierarchy(null, null)
    }

    /**
     * Compares each selected filter by its prefix. category_ids needs an exact id inside the first
     * facetKeyRegex group. category_names needs the fourth argument, which callers fill with the
     * label, to appear as a substring. category_info needs the facet value text to appear as a
     * substring.
     */
    private fun checkCategoryFilterIsSelected(
        selectedFilters: List<String>?,
        facetValues: FacetValues,
        id: String,
        level: String,
    ): Boolean {
        return selectedFilters?.any {
            when {
                it.startsWith("attributes.category_ids") -> {
                    val categoryStrings = facetKeyRegex.find(it)?.groupValues?.getOrNull(1)
                    val categoryField = categoryStrings?.split(",")
                        ?.map { field -> field.trim().removeSurrounding("\"") }
                    categoryField?.contains(id) ?: false
                }

                it.startsWith("attributes.category_names:") -> it.contains(
                    level
                )

                it.startsWith("attributes.category_info:") -> it.contains(facetValues.value.toString())
                else -> false
            }
        } ?: false
    }

    private fun buildMyWarehouse(
        filteredFacets: List<FacetsItem?>?,
        appliedFilters: List<FilterGroupComponentModel>?,
        selectedFilters: List<String>?,
    ): FilterGroupComponentModel? {
        // Stops the group from being built twice, since it is called once for each of the two
        // warehouse facet keys.
        if (appliedFilters?.firstOrNull { it.groupLabel?.startsWith("My Warehouse:") == true } != null) {
            return null
        }
        // Only the count of the first value of each warehouse facet is used.
        val buyInWarehouse = filteredFacets?.firstOrNull { it?.key == "buy_in_warehouse" }?.values?.firstOrNull()?.count
        val warehousePickup = filteredFacets?.firstOrNull { it?.key == "warehouse_pickup" }?.values?.firstOrNull()?.count

        // Items are added only for counts above zero. If both counts are zero the method returns
        // null, so no group appears.
        if (buyInWarehouse != null || warehousePickup != null) {
            val filterItems = buildList {
                buyInWarehouse?.takeIf { it > 0 }?.let {
                    add(
                        FilterItemComponentModel(
                            label = "Buy in Warehouse",
                            count = it,
                            isSelected = selectedFilters?.any { f ->
                                f.contains(
                                    "InWarehouse"
                                )
                            }
                                ?: false,
                            filterItemKey = "InWarehouse",
                        )
                    )
                }

                // The Pick-Up match ignores letter case, while the InWarehouse match above is
                // case-sensitive.
                warehousePickup?.takeIf { it > 0 }?.let {
                    add(
                        FilterItemComponentModel(
                            label = "Pick-Up",
                            count = it,
                            isSelected = selectedFilters?.any { f ->
                                f.contains(
                                    ignoreCase = true,
                                    other = "Pick-Up"
                                )
                            } ?: false,
                            filterItemKey = "Pick-Up"
                        )
                    )
                }
            }
            if (filterItems.isNotEmpty()) {
                // Order -1 places this group after delivery location (-2) and before the
                // out-of-stock toggle (0).
                return FilterGroupComponentModel(
                    groupLabel = "My Warehouse:",
                    filterItemComponentModel = filterItems,
                    groupOrder = -1,
                    facetKey = "item_location_bopiw",
                    isExpanded = true,
                )
            }
        }
        return null
    }

    /**
     * Always built, with order 0. It shows as selected when any filter contains SHOW_OUT_OF_STOCK,
     * the text that mapFilterToQuery produces for a "true" value.
     */
    private fun buildOutOfStock(selectedFilters: List<String>?): FilterGroupComponentModel {
        return FilterGroupComponentModel(
            groupLabel = null,
            filterItemComponentModel = mutableListOf(
                FilterItemComponentModel(
                    label = "Show Out of Stock Items",
                    count = null,
                    isSelected = selectedFilters?.any { f -> f.contains("SHOW_OUT_OF_STOCK") }
                        ?: false,
                    filterItemKey = "Show Out of Stock Items"
                ),
            ),
            groupOrder = 0,
            facetKey = "SHOW_OUT_OF_STOCK",
            isExpanded = true,
        )
    }

    /**
     * Reads the ShipIt, 2DayDelivery and mdo_pickup counts from the program types facet, plus the
     * first count of the separate pickup facet. An item is added for every count that is present,
     * including zero counts. The label appends the default ZIP code from remote config, and order
     * -2 puts this group first.
     */
    private fun buildDeliveryLocation(
        item: FacetsItem?,
        homeRemoteConfigProvider: HomeRemoteConfigProvider,
        selectedFiltered: List<String>?,
        mdo: FacetsItem?
    ): FilterGroupComponentModel {
        val shipItCount = item?.values?.firstOrNull { it?.value == "ShipIt" }?.count
        val shipItDayCount = item?.values?.firstOrNull { it?.value == "2DayDelivery" }?.count
        val groupLabel =
            "Delivery Location:".plus(homeRemoteConfigProvider.bffApiDefaultZipCode)
        val mdoPickupCount = item?.values?.firstOrNull { it?.value == "mdo_pickup" }?.count
        val mdoCount = mdo?.values?.firstOrNull()?.count

        val filterItems = mutableListOf<FilterItemComponentModel>().apply {
            // ShipIt Delivery
            shipItCount?.let {
                add(
                    FilterItemComponentModel(
                        label = "Delivery",
                        count = it,
                        isSelected = selectedFiltered?.any { filter ->
                            filter.contains("ShipIt")
                        } ?: false,
                        filterItemKey = "\"ShipIt\""
                    )
                )
            }

            // 2-Day Delivery
            shipItDayCount?.let {
                add(
                    FilterItemComponentModel(
                        label = "2-Day Delivery",
                        count = it,
                        isSelected = selectedFiltered?.any { filter ->
                            filter.contains("2DayDelivery")
                        } ?: false,
                        filterItemKey = "\"2DayDelivery\"",
                        meta = "",
                        displayOrder = 700
                    )
                )
            }

            // Pick-Up counted in the program types facet
            mdoPickupCount?.let {
                add(
                    FilterItemComponentModel(
                        label = "Pick-Up at Costco Distribution Center",
                        count = it,
                        isSelected = selectedFiltered?.any { filter -> filter.contains("") }
                            ?: false,
                        filterItemKey = "",
                    )
                )
            }

            // Pick-Up counted in the MDO facet
            mdoCount?.let {
                add(
                    FilterItemComponentModel(
                        label = "Pick-Up at Costco Distribution Center",
                        count = it,
                        isSelected = selectedFiltered?.any { filter -> filter.contains("") }
                            ?: false,
                        filterItemKey = "",
                    )
                )
            }
        }
        return FilterGroupComponentModel(
            groupLabel = groupLabel,
            filterItemComponentModel = filterItems,
            groupOrder = -2,
            facetKey = item?.key,
            isExpanded = true,
        )
    }

    /**
     * Holds the parsed fields of one category facet value, along with the original FacetValues.
     * buildHierarchy links nodes using parent, id and l1value.
     */
    data class CategoryFilterFacets(
        val hierarchyArr: List<String>,
        var label: String?,
        var id: String?,
        var url: String?,
        var parent: String?,
        var level: Int?,
        var l1value: String?,
        var facetValues: FacetValues
    )

    companion object {
        /**
         * Compared exactly against incoming filter keys in mapGrsFiltersToList. Unlike the price
         * key in mapFilterToQuery, it is fixed and not built from deliveryLocation.
         */
        private const val GRS_PRICE_KEY = "inventory(847, price)"
    }
}
