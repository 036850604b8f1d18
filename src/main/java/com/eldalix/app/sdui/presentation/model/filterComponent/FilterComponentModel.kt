/*
 * Turns the filter panel's groups and items into search filter strings in three formats, and reads
 * one of those formats back into selection state. FilterComponentModel holds the live group list,
 * which the query builders and analytics read, and a temp list, which the panel helpers edit. From
 * the isSelected flags the functions build one of three outputs: an URL-encoded "&fq=" string, a
 * list of ANY/IN clauses for the GRS path, or a pipe-joined list of parenthesised
 * (key,operator,value) criteria. updateFilterWithQuery turns the "&fq=" form back into selections.
 * The top-level vars appliedFilters, categoryEntryId and categoryEntryUri carry state between
 * calls: buildGrsFilterGroupQuery or addCategoryFilterToAppliesFilters fills appliedFilters,
 * buildGrsFilterQuery later returns it, and clearAllFilters resets all three.
 */
package com.eldalix.app.sdui.presentation.model.filterComponent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.FilterComponentType
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import android.annotation.SuppressLint
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUpdatedFiltersNetworkEvent
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Two group lists live side by side: filterGroupComponentModel is read by every query builder and
 * by getAnalyticsString, while tempFilterGroupComponentModel is what setDeliveryCode,
 * setWarehouseName and lookUpForResultsWithCurrentSelectedFilters touch. The deepCopy extensions
 * below make independent copies of such lists. selectedFilterCount is Compose state that
 * computeSelectedFiltersCount writes.
 */
data class FilterComponentModel(
    var selectedFilterCount: MutableState<Int> = mutableIntStateOf(0),
    var filterGroupComponentModel: List<FilterGroupComponentModel>? = null,
    var tempFilterGroupComponentModel: List<FilterGroupComponentModel>? = null,
    var numOfResultsFound: Long? = null,
    var defaultNumOfResultsFound: Long? = null,
    var syncWithDefaultFilters: Boolean = true,
    var searchRemoteConfigProvider: SearchRemoteConfigProvider? = null,
) : FilterComponentType() {
    var criteoFilterDelimiter: String? = null
    /**
     * Finds the first temp group whose label starts with "Delivery Location:" and rewrites only
     * the text after the prefix, so the same group is found again on the next call and by
     * isWarehouseOrDeliveryLocation. Example: "Delivery Location: 98001" with code "10001" becomes
     * "Delivery Location: 10001". A null or empty code, or no matching group, leaves every label
     * as it was, and the live list is never touched.
     */
    fun setDeliveryCode(deliveryCode: String?) {
        val group = tempFilterGroupComponentModel?.firstOrNull {
            it.groupLabel?.startsWith("Delivery Location:") == true
        }
        if (group != null && !deliveryCode.isNullOrEmpty()) {
            group.groupLabel = "Delivery Location: $deliveryCode"
        }
    }

    /**
     * Same pattern as setDeliveryCode, keyed on the "My Warehouse:" prefix. The prefix is written
     * back each time so later lookups by startsWith still match.
     */
    fun setWarehouseName(warehouseName: String?) {
        val group = tempFilterGroupComponentModel?.firstOrNull {
            it.groupLabel?.startsWith("My Warehouse:") == true
        }
        if (group != null && !warehouseName.isNullOrEmpty()) {
            group.groupLabel = "My Warehouse: $warehouseName"
        }
    }

    /**
     * Walks the live groups (not the temp ones), builds one "Shop By <label> | <item label>
     * results" entry per selected item, then feeds every entry to the builder, passing true only
     * for the entry equal to the last one. Example: selected item "Blue" in group "Color" gives
     * "Shop By Color | Blue results". No selections give an empty builder call sequence.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        val selectedAnalyticsFilters: ArrayList<String> = ArrayList()
        filterGroupComponentModel?.forEach { groupComponentModel ->
            groupComponentModel.filterItemComponentModel?.forEach { filterItemComponentModel ->
                if (filterItemComponentModel.isSelected) {
                    // Branch order matters: both location groups collapse to "Location" before the
                    // generic label branch. The out-of-stock item check is reached only when the
                    // group label is null, and a null label with any other item yields an empty
                    // label, e.g. "Shop By  | X results".
                    val label = when {
                        groupComponentModel.groupLabel?.contains("Delivery Location") == true -> "Location"
                        groupComponentModel.groupLabel?.contains("My Warehouse") == true -> "Location"
                        groupComponentModel.groupLabel != null -> groupComponentModel.groupLabel ?: ""
                        filterItemComponentModel.label?.contains("Show Out of Stock Items") == true -> "Location"
                        else -> ""
                    }
                    selectedAnalyticsFilters.add("Shop By $label | ${filterItemComponentModel.label} results")
                }
            }
        }

        // Taken before the loop so the builder can be told which appended entry closes the list.
        val lastFilter = selectedAnalyticsFilters.lastOrNull()
        selectedAnalyticsFilters.forEach { rawFilter ->
            analyticsBuilder.appendFilter(rawFilter, rawFilter == lastFilter)
        }
        return analyticsBuilder.build()
    }
}

/**
 * Joins separate criteria in the parenthesised format, e.g. (brand_filter,in,A)|(rating,ge,3). It
 * also joins the ge and le halves of a price range.
 */
const val CRITEO_FILTER_COMBINE_QUERY = "|"

const val CRITEO_FILTER_COMMA_SEPARATOR = ","

const val CRITEO_FILTER_END_BRACES = ")"

const val CRITEO_FILTER_KEY_BRAND = "brand_filter"

const val CRITEO_FILTER_KEY_CATEGORY = "category"

const val CRITEO_FILTER_KEY_PRICE = "price"

const val CRITEO_FILTER_KEY_RATING = "rating"

/**
 * The operator constants below fill the middle field of a (key,operator,value) criterion. The
 * builders in this file use eq, ge, le and in.
 */
const val CRITEO_FILTER_OPERATOR_EQUAL = "eq"

const val CRITEO_FILTER_OPERATOR_GREATER_THAN = "gt"

const val CRITEO_FILTER_OPERATOR_GREATER_THAN_OR_EQUAL = "ge"

const val CRITEO_FILTER_OPERATOR_IN = "in"

const val CRITEO_FILTER_OPERATOR_LESS_THEN = "lt"

const val CRITEO_FILTER_OPERATOR_LESS_THEN_OR_EQUAL = "le"

const val CRITEO_FILTER_START_BRACES = "("

const val CRITEO_FILTER_START_SPACE = " "

const val GRS_FILTER_KEY_BRANDS = "brands"

const val GRS_FILTER_KEY_RATING = "rating"

/**
 * The LUCID keys are facetKey values that groups arrive with. loadCriteoFilterKey translates four
 * of them into configurable keys, and criteoOthersFilters lists all six to keep them out of the
 * generic "other" criteria.
 */
const val LUCID_FILTER_KEY_BRAND = "Brand_attr"

const val LUCID_FILTER_KEY_CATEGORY = "item_category"

const val LUCID_FILTER_KEY_LOCATION_AVAILABILITY = "item_location_availability"

const val LUCID_FILTER_KEY_PRICE = "item_location_pricing_salePrice"

const val LUCID_FILTER_KEY_PROGRAM_ELIGIBILITY = "item_program_eligibility"

const val LUCID_FILTER_KEY_RATING = "item_rating_value"

const val PRICE_PATTERN_POSTFIX = ", price)"

const val PRICE_PATTERN_PREFIX = "inventory("

/**
 * Builds the filter query string for all filter groups
 */
fun List<FilterGroupComponentModel>?.buildFilterGroupQuery(): String {
    // Concatenates "&fq=" fragments in a fixed order: program eligibility, BOPIW, BOPIM,
    // availability, then one fragment per remaining group. Every fragment starts with "&fq=",
    // which is what updateFilterWithQuery splits on to read the string back. Groups with nothing
    // selected add an empty string.
    return buildString {
        // Build Program Eligibility specific queries first
        append(this@buildFilterGroupQuery?.let { buildProgramEligibilityQuery(it) }) // Program Eligibility Query

        // Append BOPIW query
        append(this@buildFilterGroupQuery?.let { buildLocationBopiwQuery(it) })

        // Append BOPIM query
        append(this@buildFilterGroupQuery?.let { buildLocationBopimQuery(it) })

        // Append Out of Stock query
        append(this@buildFilterGroupQuery?.let { buildOutOfStockQuery(it) })

        // Build Query for all other filter keys
        append(this@buildFilterGroupQuery?.filter {
            // These four facet keys have dedicated builders above. Without this exclusion they
            // would be emitted a second time in the generic format.
            it.facetKey != "item_program_eligibility" &&
                    it.facetKey != "item_location_bopim" &&
                    it.facetKey != "item_location_bopiw" &&
                    it.facetKey != "item_location_availability"
        }?.joinToString(separator = "") {
            // Each remaining group goes through the generic builder, which returns "" when none of
            // its items are selected.
            buildFilterQueryForOtherList(it)
        })
    }
}

/**
 * Returns "" when isGRSEnabled is true and the second flag is false. For every other flag
 * combination it builds from the live list, giving null when that list is null.
 */
fun FilterComponentModel.buildFilterQuery(
    isGRSEnabled: Boolean,
    isCriteoSearchWithMFPV2Enabled: Boolean
): String? {
    if (isGRSEnabled && !isCriteoSearchWithMFPV2Enabled) {
        return ""
    }
    return this.filterGroupComponentModel
        ?.buildFilterGroupQuery()
}

// This method generates the query for a single FilterGroupComponentModel
private fun buildFilterQueryForOtherList(filter: FilterGroupComponentModel): String {

    // Only selected items take part; a group with none yields "", so it adds nothing to the joined
    // query.
    val selectedFilters = filter.filterItemComponentModel?.filter { it.isSelected }

    return if (selectedFilters.isNullOrEmpty()) ""
    else {
        // Selected keys are OR-joined, then a quote that touches a bracket is stripped. Example:
        // keys "a" and "\"[1 TO 5]\"" give a OR [1 TO 5].
        val facetValue = buildFilterSelectedItemString(selectedFilters)?.removeSpecialCharacters()

        // The decoded clause has the shape {!tag=key}key:(a OR b). decodeFilterGroup depends on
        // this shape: it reads the tag between "=" and "}" and the items between "(" and ")".
        // UTF-8 URL encoding keeps the braces, colons and spaces intact inside a URL.
        val formattedFrom = "&fq=" + URLEncoder.encode(
            "{!tag=${filter.facetKey}}${filter.facetKey}:($facetValue)",
            "utf-8"
        )
        formattedFrom
    }


}

// This method generates the query for the given list of FilterItemComponentModel
private fun buildFilterSelectedItemString(filterItems: List<FilterItemComponentModel>?): String? {
    // "Buy in Warehouse" is left out because buildProgramEligibilityQuery sends that item's key
    // under item_program_eligibility instead.
    return filterItems
        ?.filter { it.label != "Buy in Warehouse" }
        ?.joinToString(" OR ") { it.filterItemKey.toString() }

}

/**
 *  Builds location BOPIM query for the given list of FilterGroupComponentModel
 */
private fun buildLocationBopimQuery(filters: List<FilterGroupComponentModel>) : String {

    // The BOPIM clause is a fixed item_location_bopim:("true"). The selected item keys are never
    // used here; only whether a qualifying item is selected matters.
    val programEligibilityFilter = filters.find { it.facetKey == "item_program_eligibility" }
    val locationBopimFilter = filters.find { it.facetKey == "item_location_bopim" }

    val bopimProgramEligibilityFilter =
        programEligibilityFilter?.filterItemComponentModel?.filter {
            (it.label == "Pick-Up at Costco Distribution Center" && it.isSelected)
        }

    val bopimLocationFilter =
        locationBopimFilter?.filterItemComponentModel?.filter { it.isSelected }

    // True when the program item labelled with the distribution-center pick-up text is selected,
    // or when any item in the bopim group is selected. Example: nothing in either group gives "".
    return if (bopimProgramEligibilityFilter?.isNotEmpty() == true || bopimLocationFilter?.isNotEmpty() == true) {
        "&fq=" + URLEncoder.encode("{!tag=item_location_bopim}item_location_bopim:(\"true\")", "utf-8")
    } else {
        ""
    }
}

/**
 *  Builds location BOPIW query for the given list of FilterGroupComponentModel
 */
private fun buildLocationBopiwQuery(filters: List<FilterGroupComponentModel>): String {

    // Takes the selected bopiw items other than "Buy in Warehouse" and OR-joins their keys inside
    // parentheses. Example: keys A and B give item_location_bopiw:(A OR B). No such items give "".
    val bopiwFilterItem = filters.find { it.facetKey == "item_location_bopiw" }
    val filteredBopiwItems = bopiwFilterItem?.filterItemComponentModel
        ?.filter { it.label != "Buy in Warehouse" }       // Remove unwanted label
        ?.filter { it.isSelected }                       // Keep only selected items
        ?.map { it.filterItemKey }

    return if (!filteredBopiwItems.isNullOrEmpty()) {
        val combinedValue = filteredBopiwItems.joinToString(" OR ")
        val formattedBopiw = "(${combinedValue})"
        "&fq=" + URLEncoder.encode(
            "{!tag=item_location_bopiw}item_location_bopiw:$formattedBopiw",
            "utf-8"
        )
    } else {
        ""
    }
}

/**
 *  Builds out of stock query
 */
private fun buildOutOfStockQuery(filters: List<FilterGroupComponentModel>): String {
    // The availability logic is inverted: the "(in stock)" clause is added when at least one
    // availability item is not selected. So leaving the show-out-of-stock item unchecked limits
    // results to in-stock items, and checking every item drops the clause.
    // updateLocationAvailability reverses this when decoding.
    val locationAvailabilityFilter =
        filters.find { it.facetKey == "item_location_availability" }

    val outOfStockItemFilterValue =
        locationAvailabilityFilter?.filterItemComponentModel?.filter {
            !it.isSelected
        }

    // A missing group or an empty item list also gives "", so results are not limited to in-stock
    // items in that case.
    return if (!outOfStockItemFilterValue.isNullOrEmpty()) {
        "&fq=" + URLEncoder.encode(
            "{!tag=item_location_availability}item_location_availability:(in stock)",
            "utf-8"
        )
    } else {
        ""
    }
}

/**
 *  Builds program eligibility query for the given list of FilterGroupComponentModel
 *
 *  Generates a string representation of the program eligibility query based on the filters provided.
 */
@SuppressLint("SuspiciousIndentation")
private fun buildProgramEligibilityQuery(filters: List<FilterGroupComponentModel>): String {

    // A selected "Buy in Warehouse" item from the bopiw group is moved into program eligibility.
    // Its key goes first in the list, ahead of the selected program keys.
    val bopiwItem = filters.find { it.facetKey == "item_location_bopiw" }
            ?.filterItemComponentModel
            ?.firstOrNull {
                it.label == "Buy in Warehouse" && it.isSelected
            }?.filterItemKey

    val programEligibilityFilter = filters.find { it.facetKey == "item_program_eligibility" }

    val selectedProgramEligibilityItems =
        programEligibilityFilter
            ?.filterItemComponentModel
            ?.filter { it.isSelected }
            ?.mapNotNull { it.filterItemKey }

    // Example: warehouse key W and program keys P1, P2 give item_program_eligibility:(W OR P1 OR
    // P2). An empty list gives "", so no bare tag is sent.
    val list = mutableListOf<String>()
    bopiwItem?.let { list.add(it) }
    selectedProgramEligibilityItems?.let { list.addAll(it) }

    val programEligibilityValue =
        if (!list.isNullOrEmpty()) {
            list.joinToString(" OR ")
        }
        else ""

    val pickUpItem =
        if(programEligibilityValue.isEmpty()) ""
        else "&fq=" + URLEncoder.encode("{!tag=item_program_eligibility}item_program_eligibility:($programEligibilityValue)", "utf-8")

    return pickUpItem
}

/**
 * Removes only a quote that directly precedes "[" or follows "]"; other quotes stay. Example:
 * "\"[1 TO 5]\"" becomes [1 TO 5].
 */
private fun String.removeSpecialCharacters(): String {
    return this.replace("\"[", "[").replace("]\"", "]")
}

/**
 * Builds clause strings from the selected items, switching on facetKey. Most groups give at most
 * one clause, but bopiw and category groups can give several. deliveryLocation, warehouseId and
 * mdoLocation are spliced into inventory(...) expressions. As a side effect it replaces the
 * contents of appliedFilters with the result, which buildGrsFilterQuery later returns. A null
 * receiver returns an empty list and leaves appliedFilters empty.
 */
fun List<FilterGroupComponentModel>?.buildGrsFilterGroupQuery(
    deliveryLocation: String,
    warehouseId: String,
    mdoLocation: String,
    criteoSearchWithGRSEnabled: Boolean,
    isGRSEnabled: Boolean
): List<String> {
    val filterGroupList = mutableListOf<String>()
    // facetValue holds the group's selected items; it is an empty list when the item list is null.
    this?.forEach { filterGroup ->
        val facetValue = filterGroup.filterItemComponentModel
            ?.filter { it.isSelected }
            .orEmpty()
        // Each facetKey matches one branch. The price branch matches only when the key equals the
        // inventory(...) string built from the deliveryLocation argument, so a price group keyed
        // to another location falls through to else.
        when (filterGroup.facetKey) {
            "attributes.program_types" -> {
                val selectedKeys = facetValue.mapNotNull { it.filterItemKey }
                if (selectedKeys.isNotEmpty()) {
                    // Add program type query
                    if (selectedKeys.contains("LTLPickUp")) {
                        val programTypePrefixQuery = """
                                (attributes.program_types: ANY("LTLPickUp")) AND
                                (inventory($mdoLocation, attributes.availability): ANY("IN_STOCK", "LOW_STOCK", "BACK_ORDER", "PRESELL", "SHIP_RESTRICTED")
                                OR (attributes.disp_on_zero_inv = 1 AND inventory($mdoLocation, attributes.availability): ANY("OUT_OF_STOCK")))
                            """.trimIndent()
                        filterGroupList.add(programTypePrefixQuery)
                    } else {
                        val programTypeQuery =
                            "${filterGroup.facetKey}:ANY(${
                                selectedKeys.joinToString(
                                    ","
                                )
                            })"
                        filterGroupList.add(programTypeQuery)
                    }
                }
            }

            "item_location_bopiw" -> {
                // Maps item keys: "Pick-Up" becomes "UseWarehouseInventory", "InWarehouse" stays
                // as it is, and any other key is dropped.
                val bopiwFilterKeys = facetValue.mapNotNull { bopiwItem ->
                    // Map the filterItem to the appropriate key
                    when (bopiwItem.filterItemKey) {
                        "Pick-Up" -> "UseWarehouseInventory"
                        "InWarehouse" -> "InWarehouse"
                        else -> null
                    }
                }
                if (bopiwFilterKeys.isNotEmpty()) {
                    // Each mapped key adds its own clause to the list; they are not OR-joined
                    // here.
                    bopiwFilterKeys.forEach { key ->
                        if (key == "UseWarehouseInventory") {
                            // Besides the warehouse inventory condition, this clause also admits
                            // items whose delivery type is "Warehouse Pick-up". trimIndent strips
                            // the indent but keeps the line breaks.
                            val warehousePickupQuery = """
                                ((attributes.program_types: ANY("UseWarehouseInventory")) AND
                                (inventory($warehouseId, attributes.availability): ANY("IN_STOCK", "LOW_STOCK", "BACK_ORDER", "PRESELL", "SHIP_RESTRICTED")
                                OR (attributes.disp_on_zero_inv = 1 AND inventory($warehouseId, attributes.availability): ANY("OUT_OF_STOCK"))))
                                OR attributes.delivery_type: ANY("Warehouse Pick-up")
                                """.trimIndent()
                            filterGroupList.add(warehousePickupQuery)
                        } else {
                            val bopiwQuery =
                                """
                                (attributes.program_types:ANY("$key") AND 
                                (inventory($warehouseId, attributes.availability):ANY("IN_STOCK", "LOW_STOCK", "BACK_ORDER", "PRESELL", "SHIP_RESTRICTED") 
                                OR (attributes.disp_on_zero_inv = 1 AND inventory($warehouseId, attributes.availability):ANY("OUT_OF_STOCK"))))
                                """.trimIndent()
                            filterGroupList.add(bopiwQuery)
                        }
                    }
                }
            }

            "SHOW_OUT_OF_STOCK" -> {
                // Adds the bare token "SHOW_OUT_OF_STOCK", not a field:ANY clause, and only when
                // the item keyed "Show Out of Stock Items" is selected.
                if (facetValue.any { it.filterItemKey == "Show Out of Stock Items" }) {
                    filterGroupList.add("SHOW_OUT_OF_STOCK")
                }
            }

            "attributes.category_info" -> {
                // Flatten up to three category levels
                val categoryFilters = filterGroup.filterItemComponentModel
                    ?.flatMap { level1Filter ->
                        listOf(level1Filter) + (level1Filter.subCategoryList?.flatMap { level2Filter ->
                            listOf(level2Filter) + (level2Filter.subCategoryList?.flatMap { level3Filter ->
                                listOf(level3Filter)
                            } ?: emptyList())
                        } ?: emptyList())
                    }
                    ?.filter { it.isSelected }
                    ?.map { it.filterItemKey }
                    .orEmpty()

                // Items are flattened parent-first down to the third level, and each selected one
                // gets its own clause. Example: selected level-one "A" and level-three "C" give
                // attributes.category_info:ANY("A") and attributes.category_info:ANY("C").
                categoryFilters.forEach { filterItemKey ->
                    val categoryKeyQuery = "${filterGroup.facetKey}:ANY(\"$filterItemKey\")"
                    filterGroupList.add(categoryKeyQuery)
                }
            }

            "inventory($deliveryLocation, price)" -> {
                // Bounds are parsed as doubles and truncated toward zero. Example: low "10.5",
                // high "50" give "10i,50i" when both flags are on; otherwise they give
                // inventory(X, price):IN(10i,50i).
                val priceQuery = facetValue.map {
                    val low = it.low?.toDoubleOrNull()?.toInt()
                    val high = it.high?.toDoubleOrNull()?.toInt()
                    if (criteoSearchWithGRSEnabled && isGRSEnabled) {
                        "${low}i,${high}i"
                    } else {
                        "${filterGroup.facetKey}:IN(${low}i,${high}i)"
                    }
                }
                // Ranges are OR-joined. Only the form without both flags is wrapped in outer
                // parentheses, e.g. (a:IN(1i,2i) OR a:IN(3i,4i)).
                if (priceQuery.isNotEmpty()) {
                    if (criteoSearchWithGRSEnabled && isGRSEnabled) {
                        filterGroupList.add(
                            "${
                                priceQuery.joinToString(" OR ")
                            }"
                        )
                    } else {
                        filterGroupList.add(
                            "(${
                                priceQuery.joinToString(" OR ")
                            })"
                        )
                    }
                }
            }

            // Add rating filter starting at the lowest selected rating
            "rating" -> {
                // Uses the lowest low bound among the selected items. Example: lows "4" and "3"
                // give rating:IN(3i,5i) when both flags are on, else rating:IN(3.0,5.0). Items
                // with unparsable lows are ignored, and if none remain no clause is added.
                val lowestRating = facetValue
                    .mapNotNull { it.low?.toDoubleOrNull() }
                    .minOrNull()
                if (lowestRating != null) {
                    val lowerLimit = lowestRating.toInt()
                    val ratingQuery =
                        if (criteoSearchWithGRSEnabled && isGRSEnabled) {
                            "${filterGroup.facetKey}:IN(${lowerLimit}i,5i)"
                        } else {
                            "${filterGroup.facetKey}:IN($lowerLimit.0,5.0)"
                        }
                    ratingQuery.takeIf { it.isNotEmpty() }?.let { filterGroupList.add(it) }
                }
            }

            // Handles queries for all other cases
            // Apply IN Query for Range based filters
            else -> {
                // Items with both low and high set become nested IN(low,high) expressions; the
                // rest become quoted keys. Example: keys red and blue in "color" give
                // color:ANY("red","blue").
                val filterKeysQuery =
                    facetValue.map { filterItem ->
                        if (filterItem.isFacetValueRange()) {
                            "${filterGroup.facetKey}:IN(${filterItem.low},${filterItem.high})"
                        } else {
                            "\"${filterItem.filterItemKey}\""
                        }
                    }
                if (filterKeysQuery.isNotEmpty()) {
                    val grsGroupQuery =
                        "${filterGroup.facetKey}:ANY(${
                            filterKeysQuery.joinToString(
                                ","
                            )
                        })"
                    filterGroupList.add(grsGroupQuery)
                }
            }
        }
    }
    // Clears and refills the existing list object instead of assigning a new one.
    appliedFilters.clear()
    appliedFilters.addAll(filterGroupList)
    return filterGroupList
}

/**
 * Builds nothing itself. It returns the shared appliedFilters list, meaning the list object, not a
 * copy. A null receiver clears the list first, and the flag combination isGRSEnabled with the
 * second flag false returns an empty list instead.
 */
fun FilterComponentModel?.buildGrsFilterQuery(
    isGRSEnabled: Boolean,
    isCriteoSearchWithMFPV2Enabled: Boolean
): List<String> {
    if(this == null) appliedFilters.clear()
    return if (isGRSEnabled && !isCriteoSearchWithMFPV2Enabled) {
        listOf()
    } else {
        appliedFilters
    }
}

/**
 * Remembered category id; addCategoryFilterToAppliesFilters keeps it across calls until
 * clearAllFilters resets it.
 */
var categoryEntryId: String? = null

/**
 * Remembered category uri; it stays set until clearAllFilters, so it is reapplied on every later
 * addCategoryFilterToAppliesFilters call.
 */
var categoryEntryUri: String? = null

/**
 * Shared clause list. buildGrsFilterGroupQuery refills it in place, while
 * addCategoryFilterToAppliesFilters replaces it with a new list.
 */
var appliedFilters = mutableListOf<String>()

fun clearAllFilters() {
    categoryEntryId = null
    categoryEntryUri = null
    appliedFilters.clear()
}

/**
 * Copies the given list, remembers any non-null id or uri in the top-level vars, and adds a
 * category_uri clause built from the remembered uri. It then adds a category_ids clause unless a
 * category clause is already present. The category parameter is not read.
 */
fun addCategoryFilterToAppliesFilters(
    categoryEntryId: String? = null,
    category: String,
    categoryEntryUri: String? = null,
    appliedFilterList: List<String>
): List<String> {
    val currentAppliedFilters = appliedFilterList.toMutableList()

    categoryEntryUri?.let {
        // Fully qualified because the parameters shadow the top-level vars of the same names.
        com.eldalix.app.sdui.presentation.model.filterComponent.categoryEntryUri = it
    }

    categoryEntryId?.let {
        com.eldalix.app.sdui.presentation.model.filterComponent.categoryEntryId = it
    }

    // Reads the remembered uri, not the argument, so a uri passed on an earlier call still adds
    // its clause when this call passes null.
    com.eldalix.app.sdui.presentation.model.filterComponent.categoryEntryUri?.let { uri ->
        currentAppliedFilters.add("attributes.category_uri:ANY(\"$uri\")")
    }

    // appliedFilters now refers to the same mutable list, so the id clause added further down also
    // shows up in appliedFilters. The caller gets a separate copy.
    appliedFilters = currentAppliedFilters

    // Example: a list holding attributes.category_info:ANY("A") from buildGrsFilterGroupQuery
    // skips the id clause, and the function returns with only the uri clause added.
    val hasCategoryFilterOnParent = currentAppliedFilters.any {
        it.startsWith("attributes.category_ids")
                || it.startsWith("attributes.category_info")
    }

    if (hasCategoryFilterOnParent) {
        return currentAppliedFilters.toList()
    }

    com.eldalix.app.sdui.presentation.model.filterComponent.categoryEntryId?.let { id ->
        currentAppliedFilters.add("attributes.category_ids:ANY(\"$id\")")
    }

    return currentAppliedFilters.toList()
}


/**
 * The six facet keys that are either handled by their own builder or kept out of the generic
 * "other" criteria.
 */
val criteoOthersFilters = arrayOf(
    LUCID_FILTER_KEY_PRICE,
    LUCID_FILTER_KEY_RATING,
    LUCID_FILTER_KEY_BRAND,
    LUCID_FILTER_KEY_CATEGORY,
    LUCID_FILTER_KEY_PROGRAM_ELIGIBILITY,
    LUCID_FILTER_KEY_LOCATION_AVAILABILITY
)

/**
 * An empty receiver returns "" even when filters are selected. Otherwise it prepends a category
 * criterion using the receiver as the value. Example: "123" with no config override and a brand A
 * selected gives (category,eq,123)|(brand_filter,in,A).
 */
fun String.buildCriteoCategoryFilterQuery(
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    filterGroupComponentModels: List<FilterGroupComponentModel>?
): String {
    if (this.isEmpty()) {
        return ""
    }

    val filterQuery = buildCriteoFilterQuery(
        filterGroupComponentModels,
        searchRemoteConfigProvider
    )
    val criteria = CRITEO_FILTER_START_BRACES + loadCriteoFilterKey(
        key = LUCID_FILTER_KEY_CATEGORY,
        searchRemoteConfigProvider = searchRemoteConfigProvider
    ) + CRITEO_FILTER_COMMA_SEPARATOR + CRITEO_FILTER_OPERATOR_EQUAL +
            CRITEO_FILTER_COMMA_SEPARATOR + this + CRITEO_FILTER_END_BRACES

    return if (filterQuery.isEmpty()) {
        criteria
    } else {
        "$criteria${CRITEO_FILTER_COMBINE_QUERY}$filterQuery"
    }
}

/**
 * Unlike the list-based overload, an empty receiver still returns the filter criteria on their
 * own. The filter criteria use the model's own remote-config provider, while the category key uses
 * the provider passed in. Both empty gives "".
 */
fun String.buildCriteoCategoryFilterQuery(
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    filterComponentModel: FilterComponentModel?
): String {

    val filterQuery = filterComponentModel.buildCriteoFilterQuery()


    if (filterQuery.isNullOrEmpty() && this.isEmpty()) return ""

    if (!filterQuery.isNullOrEmpty() && this.isEmpty()) {
        return filterQuery.toString()
    }

    val criteria = CRITEO_FILTER_START_BRACES + loadCriteoFilterKey(
        key = LUCID_FILTER_KEY_CATEGORY,
        searchRemoteConfigProvider = searchRemoteConfigProvider
    ) + CRITEO_FILTER_COMMA_SEPARATOR + CRITEO_FILTER_OPERATOR_EQUAL +
            CRITEO_FILTER_COMMA_SEPARATOR + this + CRITEO_FILTER_END_BRACES

    return if (filterQuery.isNullOrEmpty()) {
        criteria
    } else {
        "$criteria${CRITEO_FILTER_COMBINE_QUERY}$filterQuery"
    }
}

/**
 * Builds criteria in a fixed order: brand, rating, price, then each remaining group with a
 * selected item. The results are pipe-joined, giving "" when there are none. Each helper returns
 * (hasContent, text), and only texts flagged true are kept.
 */
fun buildCriteoFilterQuery(
    filterGroupComponentModels: List<FilterGroupComponentModel>?,
    searchRemoteConfigProvider: SearchRemoteConfigProvider
): String {
    val isSelectedBrandFilter =
        filterGroupComponentModels?.find { it.facetKey == LUCID_FILTER_KEY_BRAND }?.filterItemComponentModel?.any { it.isSelected }
    val isSelectedReviewFilter =
        filterGroupComponentModels?.find { it.facetKey == LUCID_FILTER_KEY_RATING }?.filterItemComponentModel?.any { it.isSelected }
    val isSelectedPriceFilter =
        filterGroupComponentModels?.find { it.facetKey == LUCID_FILTER_KEY_PRICE }?.filterItemComponentModel?.any { it.isSelected }

    // "Other" means any group whose facetKey is not among the six keys in criteoOthersFilters.
    val isSelectedOtherFilter =
        filterGroupComponentModels?.filter { it.facetKey !in criteoOthersFilters }?.any {
            it.filterItemComponentModel?.any { filterItemComponentModel -> filterItemComponentModel.isSelected } ?: false
        }

    val queryList = mutableListOf<String>()

    if (isSelectedBrandFilter == true) {
        val brandItems =
            filterGroupComponentModels?.find { it.facetKey == LUCID_FILTER_KEY_BRAND }?.filterItemComponentModel
        val query = buildCriteoBrandFilterQuery(
            searchRemoteConfigProvider = searchRemoteConfigProvider,
            filterItemComponentModel = brandItems
        )
        if (query.first) {
            queryList.add(query.second)
        }
    }
    if (isSelectedReviewFilter == true) {
        val reviewItems =
            filterGroupComponentModels?.find { it.facetKey == LUCID_FILTER_KEY_RATING }?.filterItemComponentModel
        val query = buildCriteoRatingFilterQuery(
            searchRemoteConfigProvider = searchRemoteConfigProvider,
            filterItemComponentModel = reviewItems
        )
        if (query.first) {
            queryList.add(query.second)
        }
    }
    if (isSelectedPriceFilter == true) {
        val priceItems =
            filterGroupComponentModels?.find { it.facetKey == LUCID_FILTER_KEY_PRICE }?.filterItemComponentModel
        val query = buildCriteoPriceFilterQuery(
            searchRemoteConfigProvider = searchRemoteConfigProvider,
            filterItemComponentModel = priceItems
        )
        if (query.first) {
            queryList.add(query.second)
        }

    }
    if (isSelectedOtherFilter == true) {
        val otherItems = filterGroupComponentModels?.filter { it.facetKey !in criteoOthersFilters }
            ?.filter { it.filterItemComponentModel?.any { filterItemComponentModel -> filterItemComponentModel.isSelected } ?: false }
        otherItems?.forEach { otherItem ->
            val query = buildCriteoOtherFilterQuery(
                filterItemComponentModel = otherItem.filterItemComponentModel,
                key = otherItem.facetKey
            )
            if (query.first) {
                queryList.add(query.second)
            }
        }
    }

    return queryList.joinToString(CRITEO_FILTER_COMBINE_QUERY)
}

/**
 * Copies every constructor field and recurses into subCategoryList, so flipping isSelected on the
 * copy, at any depth, leaves the source items alone.
 */
private fun FilterItemComponentModel.deepCopy(): FilterItemComponentModel {
    return FilterItemComponentModel(
        label = this.label,
        count = this.count,
        displayOrder = this.displayOrder,
        low = this.low,
        high = this.high,
        meta = this.meta,
        isSelected = this.isSelected,
        filterItemKey = this.filterItemKey,
        isAtMyHomeWarehouse = this.isAtMyHomeWarehouse,
        labelColorCode = this.labelColorCode,
        labelFontWeight = this.labelFontWeight,
        leadsToFSAChdi = this.leadsToFSAChdi,
        subCategoryList = this.subCategoryList?.map { it.deepCopy() },
        isExpanded = this.isExpanded
    )
}

/**
 * showAllItems gets a new state holder, so toggling "show all" on the copy does not recompose or
 * change the original group.
 */
private fun FilterGroupComponentModel.deepCopy(): FilterGroupComponentModel {
    return FilterGroupComponentModel(
        groupLabel = this.groupLabel,
        filterItemComponentModel = this.filterItemComponentModel?.map { it.deepCopy() },
        allowMultiSelect = this.allowMultiSelect,
        groupOrder = this.groupOrder,
        facetKey = this.facetKey,
        isExpanded = this.isExpanded,
        showAllItems = mutableStateOf(this.showAllItems.value) // Deep copy the state
    )
}

/**
 * A null list gives null; otherwise each group is copied with its items.
 */
fun List<FilterGroupComponentModel>?.deepCopy(): List<FilterGroupComponentModel>? {
    return this?.map { it.deepCopy() }
}

/**
 * Same build order as the list-based version but reads the receiver's live groups and
 * remote-config provider. A null receiver or no qualifying selections gives null instead of "".
 */
fun FilterComponentModel?.buildCriteoFilterQuery(): String? {
    val isSelectedBrandFilter =
        this?.filterGroupComponentModel?.find { it.facetKey == LUCID_FILTER_KEY_BRAND }?.filterItemComponentModel?.any { it.isSelected == true }
    val isSelectedReviewFilter =
        this?.filterGroupComponentModel?.find { it.facetKey == LUCID_FILTER_KEY_RATING }?.filterItemComponentModel?.any { it.isSelected == true }
    val isSelectedPriceFilter =
        this?.filterGroupComponentModel?.find { it.facetKey == LUCID_FILTER_KEY_PRICE }?.filterItemComponentModel?.any { it.isSelected == true }

    val isSelectedOtherFilter =
        this?.filterGroupComponentModel?.filter { it.facetKey !in criteoOthersFilters }?.any {
            it.filterItemComponentModel?.any { filterItemComponentModel -> filterItemComponentModel.isSelected == true } ?: false
        } ?: false

    val queryList = mutableListOf<String>()

    if (isSelectedBrandFilter == true) {
        val query = buildCriteoBrandFilterQuery(
            searchRemoteConfigProvider = this?.searchRemoteConfigProvider,
            filterItemComponentModel = this?.filterGroupComponentModel?.find { it.facetKey == LUCID_FILTER_KEY_BRAND }?.filterItemComponentModel
        )
        if (query.first) {
            queryList.add(query.second)
        }
    }
    if (isSelectedReviewFilter == true) {
        val query = buildCriteoRatingFilterQuery(
            searchRemoteConfigProvider = this?.searchRemoteConfigProvider,
            filterItemComponentModel = this?.filterGroupComponentModel?.find { it.facetKey == LUCID_FILTER_KEY_RATING }?.filterItemComponentModel
        )
        if (query.first) {
            queryList.add(query.second)
        }
    }
    if (isSelectedPriceFilter == true) {
        val query = buildCriteoPriceFilterQuery(
            searchRemoteConfigProvider = this?.searchRemoteConfigProvider,
            filterItemComponentModel = this?.filterGroupComponentModel?.find { it.facetKey == LUCID_FILTER_KEY_PRICE }?.filterItemComponentModel
        )
        if (query.first) {
            queryList.add(query.second)
        }
    }
    if (isSelectedOtherFilter) {
        val otherItems = this?.filterGroupComponentModel?.filter { it.facetKey !in criteoOthersFilters }?.filter {
            it.filterItemComponentModel?.any { filterItemComponentModel -> filterItemComponentModel.isSelected == true } ?: false
        }
        otherItems?.forEach { otherItem ->
            val query = buildCriteoOtherFilterQuery(
                filterItemComponentModel = otherItem.filterItemComponentModel,
                key = otherItem.facetKey
            )
            if (query.first) {
                queryList.add(query.second)
            }
        }
    }

    val finalQuery = queryList.joinToString(CRITEO_FILTER_COMBINE_QUERY)
    return if (finalQuery.isEmpty()) null else finalQuery
}

/**
 * Removes apostrophes and commas from each selected label, since the comma separates values.
 * Example: labels "Acme's" and "Foo, Inc" give (brand_filter,in,Acmes,Foo Inc) without a config
 * override. The flag is false when no label remains.
 */
fun buildCriteoBrandFilterQuery(
    searchRemoteConfigProvider: SearchRemoteConfigProvider?,
    filterItemComponentModel: List<FilterItemComponentModel>?
): Pair<Boolean, String> {
    val query = filterItemComponentModel?.filter { it.isSelected }?.mapNotNull {
        it.label?.removeCriteoFilterSpecialCharacters()
    }?.joinToString(CRITEO_FILTER_COMMA_SEPARATOR) ?: ""
    val updatedQuery = "${CRITEO_FILTER_START_BRACES}${
        loadCriteoFilterKey(
            LUCID_FILTER_KEY_BRAND,
            searchRemoteConfigProvider
        )
    }" + "${CRITEO_FILTER_COMMA_SEPARATOR}${CRITEO_FILTER_OPERATOR_IN}" + "${CRITEO_FILTER_COMMA_SEPARATOR}$query${CRITEO_FILTER_END_BRACES}"
    return Pair(query.isNotEmpty(), updatedQuery)
}

/**
 * Uses selected labels unchanged, comma-joined, under the group's facetKey. loadCriteoFilterKey
 * returns that key as it is for keys outside the four it maps. Example: key "color", labels Red
 * and Blue give (color,in,Red,Blue).
 */
fun buildCriteoOtherFilterQuery(
    filterItemComponentModel: List<FilterItemComponentModel>?,
    key: String?
): Pair<Boolean, String> {
    val query = filterItemComponentModel?.filter { it.isSelected }?.mapNotNull {
        it.label
    }?.joinToString(CRITEO_FILTER_COMMA_SEPARATOR) ?: ""
    val updatedQuery =
        "${CRITEO_FILTER_START_BRACES}${loadCriteoFilterKey(key)}" + "${CRITEO_FILTER_COMMA_SEPARATOR}${CRITEO_FILTER_OPERATOR_IN}${CRITEO_FILTER_COMMA_SEPARATOR}$query${CRITEO_FILTER_END_BRACES}"
    return Pair(query.isNotEmpty(), updatedQuery)
}

/**
 * Parses each selected label into a range, merges the ranges, and emits a ge/le pair for each
 * merged range. Example: "$10 to $25" and "$20 to $50" merge to 10..50 and give
 * (price,ge,10)|(price,le,50). The flag is true when at least one label parsed.
 */
fun buildCriteoPriceFilterQuery(
    searchRemoteConfigProvider: SearchRemoteConfigProvider?,
    filterItemComponentModel: List<FilterItemComponentModel>?
): Pair<Boolean, String> {
    // Extract numeric range (low to high) from each selected filter item
    val ranges =
        filterItemComponentModel?.filter { it.isSelected }?.mapNotNull { stringToRange(it.label) }
            ?: emptyList()

    // Combine overlapping ranges
    val combinedRanges = combineRanges(ranges)

    // Build the query using a StringBuilder
    val queryBuilder = StringBuilder()
    // Process combined ranges: if multiple ranges exist, join them with the combine separator
    combinedRanges.forEachIndexed { index, range ->
        System.out.println("${range.first} to ${range.last}")

        // Build individual "ge low" and "le high" queries
        val rangeQueryLow = "${CRITEO_FILTER_START_BRACES}${
            loadCriteoFilterKey(
                LUCID_FILTER_KEY_PRICE,
                searchRemoteConfigProvider = searchRemoteConfigProvider
            )
        }" + "${CRITEO_FILTER_COMMA_SEPARATOR}${CRITEO_FILTER_OPERATOR_GREATER_THAN_OR_EQUAL}" + CRITEO_FILTER_COMMA_SEPARATOR + "${range.first}${CRITEO_FILTER_END_BRACES}"
        val rangeQueryHigh = "${CRITEO_FILTER_START_BRACES}${
            loadCriteoFilterKey(
                LUCID_FILTER_KEY_PRICE,
                searchRemoteConfigProvider = searchRemoteConfigProvider
            )
        }" + CRITEO_FILTER_COMMA_SEPARATOR + "${CRITEO_FILTER_OPERATOR_LESS_THEN_OR_EQUAL}${CRITEO_FILTER_COMMA_SEPARATOR}" + "${range.last}${CRITEO_FILTER_END_BRACES}"

        // Append queries to the string builder

        if (index != 0) {
            // The separator goes before every pair except the first, so pairs for separate ranges
            // are joined by "|" with no leading separator.
            queryBuilder.append(CRITEO_FILTER_COMBINE_QUERY)
        }
        queryBuilder.append(rangeQueryLow)
        queryBuilder.append(CRITEO_FILTER_COMBINE_QUERY)
        queryBuilder.append(rangeQueryHigh)
    }
    return Pair(ranges.isNotEmpty(), queryBuilder.toString())
}

/**
 * Sorts by start and merges a range into the current one when it overlaps or starts right after
 * its end. Example: [3..8, 1..4, 9..9, 12..15] gives [1..9, 12..15]. An empty input gives an empty
 * list.
 */
fun combineRanges(ranges: List<IntRange>): List<IntRange> {
    if (ranges.isEmpty()) return emptyList()

    val sortedRanges = ranges.sortedBy { it.first }
    val combined = mutableListOf<IntRange>()

    var currentRange = sortedRanges.first()

    for (i in 1 until sortedRanges.size) {
        val nextRange = sortedRanges[i]

        if (currentRange.last >= nextRange.first - 1) { // Overlapping or continuous range
            currentRange = currentRange.first..maxOf(currentRange.last, nextRange.last)
        } else {
            combined.add(currentRange)
            currentRange = nextRange
        }
    }
    combined.add(currentRange)
    return combined
}

/**
 * Reads "low to high" or "low - high", where each number carries "$" before or after it; spaces
 * and commas inside numbers are removed. Example: "$1,000 - $2,000" gives 1000..2000. Without a
 * range, the first digit run becomes the upper bound from zero, e.g. "Under $25" gives 0..25. No
 * digits gives null.
 */
fun stringToRange(input: String?): IntRange? {
    if (input.isNullOrBlank()) return null

    // Groups 1 and 3 capture the "$ before" forms, and groups 2 and 4 capture the "$ after" forms.
    // For each bound exactly one group of the pair is non-empty, which the takeIf fallback relies
    // on.
    val rangeRegex = Regex("""(?:\$\s*(\d[\d ,]*)|(\d[\d ,]*)\s*\$)\s*(?:to|-)\s*(?:\$\s*(\d[\d ,]*)|(\d[\d ,]*)\s*\$)""")
    val singleValueRegex = Regex("""\d+""")

    return rangeRegex.find(input)?.groupValues?.let { groups ->
        val low = (groups[1].takeIf { it.isNotEmpty() } ?: groups[2]).replace(Regex("[ ,]"), "")
            .toInt()
        val high = (groups[3].takeIf { it.isNotEmpty() } ?: groups[4]).replace(Regex("[ ,]"), "")
            .toInt()
        low..high
    } ?: singleValueRegex.find(input)?.value?.toIntOrNull()?.let { 0..it }
}


/**
 * The lowest selected number becomes the "ge" bound. Example: "4 Stars & Up" and "3 Stars & Up"
 * give (rating,ge,3).
 */
fun buildCriteoRatingFilterQuery(
    searchRemoteConfigProvider: SearchRemoteConfigProvider?,
    filterItemComponentModel: List<FilterItemComponentModel>?
): Pair<Boolean, String> {
    // Extract the numbers from the labels of the selected items
    val terminalNumbers =
        filterItemComponentModel?.filter { it.isSelected }?.mapNotNull { extractNumber(it.label) }
    // Use the lowest selected number as the lower boundary
    val minNumber = terminalNumbers?.minOrNull()
    // Build the minimum query
    val minQuery = "${CRITEO_FILTER_START_BRACES}${
        loadCriteoFilterKey(
            LUCID_FILTER_KEY_RATING,
            searchRemoteConfigProvider
        )
    }" + "${CRITEO_FILTER_COMMA_SEPARATOR}${CRITEO_FILTER_OPERATOR_GREATER_THAN_OR_EQUAL}" + "${CRITEO_FILTER_COMMA_SEPARATOR}$minNumber${CRITEO_FILTER_END_BRACES}"
    // minNumber is null when no selected label contains digits; the flag is then false, so the
    // builders that check it drop the text.
    return Pair(minNumber != null, minQuery)
}

// Function to extract the first number from the String
private fun extractNumber(input: String?): Int? {
    // Returns the first run of digits only, so "3.5 Stars" gives 3. A null input is searched as an
    // empty string and gives null.
    val numberRegex = Regex("""\d+""")
    return numberRegex.find(input ?: "")?.value?.toIntOrNull()
}

/**
 * Counts selected items across the live groups. It writes the total into selectedFilterCount, so
 * observers recompose, and also returns it.
 */
fun FilterComponentModel.computeSelectedFiltersCount(): Int {
    // Recurses to any depth, unlike the three-level flattening used elsewhere. Example: a selected
    // parent with one selected child counts 2.
    fun countSelectedCategoryFilters(filterItemComponentModelList: List<FilterItemComponentModel>?): Int {
        var count = 0
        filterItemComponentModelList?.forEach { filterItemComponentModel ->
            if (filterItemComponentModel.isSelected) count++
            if (filterItemComponentModel.subCategoryList?.isNotEmpty() == true) {
                count += countSelectedCategoryFilters(filterItemComponentModel.subCategoryList)
            }
        }
        return count
    }

    val count = filterGroupComponentModel?.sumOf { filterGroupComponent ->
        when {
            // Only the category group is counted recursively; other groups count their direct
            // items only.
            filterGroupComponent.facetKey == "attributes.category_info" -> {
                countSelectedCategoryFilters(filterGroupComponent.filterItemComponentModel)
            }

            else -> {
                filterGroupComponent.filterItemComponentModel?.count { it.isSelected } ?: 0
            }
        }
    } ?: 0
    selectedFilterCount.value = count
    return count
}

/**
 * Removes apostrophes and commas; a null receiver gives "".
 */
fun String?.removeCriteoFilterSpecialCharacters(): String =
    this?.replace("'", "")?.replace(",", "") ?: ""

/**
 * Maps the four keys to remote-config overrides, falling back to fixed defaults when the provider
 * or override is null. Example: the price key with no provider gives "price". Any other key is
 * returned via toString, so null becomes "null".
 */
fun loadCriteoFilterKey(
    key: String?,
    searchRemoteConfigProvider: SearchRemoteConfigProvider? = null
): String {
    return when (key) {
        LUCID_FILTER_KEY_PRICE -> searchRemoteConfigProvider?.criteoFilteritemLocationPricingSalePrice
            ?: CRITEO_FILTER_KEY_PRICE

        LUCID_FILTER_KEY_RATING -> searchRemoteConfigProvider?.criteoFilteritemRatingValue
            ?: CRITEO_FILTER_KEY_RATING

        LUCID_FILTER_KEY_BRAND -> searchRemoteConfigProvider?.criteoFilterBrandAttr
            ?: CRITEO_FILTER_KEY_BRAND

        LUCID_FILTER_KEY_CATEGORY -> searchRemoteConfigProvider?.criteoFilteritemCategory
            ?: CRITEO_FILTER_KEY_CATEGORY

        else -> {
            key.toString()
        }
    }

}

/**
 * Case-insensitive match on either location prefix; a null group or null label gives false.
 */
fun isWarehouseOrDeliveryLocation(filterGroupComponentModel: FilterGroupComponentModel?): Boolean {
    val groupLabel = filterGroupComponentModel?.groupLabel ?: ""
    return groupLabel.contains("Delivery Location:", true) ||
            groupLabel.contains("My Warehouse:", true)
}

/**
 * Works on the temp list. If both indexes are in range, it marks the group expanded, builds a new
 * group list holding the selected items plus the toggled item with isSelected applied, and emits
 * that list as OnUpdatedFiltersNetworkEvent. The toggled item's own flag in the temp list is not
 * changed here. Out-of-range indexes or null lists emit nothing.
 */
fun lookUpForResultsWithCurrentSelectedFilters(
    filterComponentModel: FilterComponentModel?,
    groupIndex: Int,
    itemIndex: Int,
    isSelected: Boolean,
    onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent>,
    selectedFilterItem: FilterItemComponentModel? = null
) {
    val selectedFilters = mutableListOf<FilterGroupComponentModel>()
    filterComponentModel?.tempFilterGroupComponentModel?.let { tempFilterGroups ->
        if (groupIndex >= 0 && groupIndex < tempFilterGroups.size) {
            val filterGroup = tempFilterGroups[groupIndex]
            filterGroup.isExpanded = true
            filterGroup.filterItemComponentModel?.let { filterItems ->
                if (itemIndex >= 0 && itemIndex < filterItems.size) {
                    val filterItem = filterItems[itemIndex]
                    selectedFilters.addAll(
                        tempFilterGroups.mapSelectedFilters(
                            filterGroup.facetKey,
                            filterItem.filterItemKey,
                            isSelected,
                            selectedFilterItem
                        )
                    )
                    onNetWorkEventState.value = OnUpdatedFiltersNetworkEvent(selectedFilters.toList())
                }
            }
        }
    }
}

/**
 * A null receiver gives false, because a null low counts as empty.
 */
private fun FilterItemComponentModel?.isFacetValueRange(): Boolean {
    return this?.low.isNullOrEmpty().not() && this?.high.isNullOrEmpty().not()
}

/**
 * Extracts the tag name and items from a query filter string.
 *
 * @param filter The filter string in the format `{!tag=<name>}<key>:(<items>)`
 * @return The extracted tag name and list of items
 */
private fun decodeFilterGroup(filter: String): FilterQueryDecodeGroupTag {
    // Extract tagName
    val tagStart = filter.indexOf("=") + 1
    // With no "=", tagStart is 0 and fails the range check, so the tag is "". Example:
    // "{!tag=brand}brand:(a OR b)" gives tag "brand".
    val tagEnd = filter.indexOf("}")
    val tagName = if (tagStart in 1 until tagEnd) filter.substring(tagStart, tagEnd) else ""

    // Extract items
    val itemsStart = filter.indexOf("(") + 1
    // Items run from the first "(" to the first ")" that follows.
    val itemsEnd = filter.indexOf(")")
    val items = if (itemsStart != -1 && itemsEnd != -1) {
        filter.substring(itemsStart, itemsEnd)
    } else ""

    // Split items based on "OR" (if present) or as a single item
    val decodeFilterItem = mutableListOf<String>()
    // Items are split on " OR " and each piece is trimmed; a single item is kept exactly as it is,
    // with no trimming.
    if (items.contains(" OR ")) {
        decodeFilterItem.addAll(items.split(" OR ").map { it.trim() })
    } else {
        decodeFilterItem.add(items)
    }
    return FilterQueryDecodeGroupTag(tagName, decodeFilterItem)
}

/**
 * For each decoded group, finds the live group with the same facetKey and selects the items whose
 * key equals a decoded token. It only ever selects, never clears, so earlier selections persist.
 * It mutates the live groups in place and returns this.
 */
fun FilterComponentModel.updateFilterComponentWithFilterQueryData(decodeFilterQuery: List<FilterQueryDecodeGroupTag>): FilterComponentModel {
    filterGroupComponentModel?.let { filterList ->
        decodeFilterQuery.forEach { decodeFilter ->
            val decodTag = decodeFilter.decodeGroupTag
            val filter = filterList.find { it.facetKey == decodTag }
            filter?.let { matchedFilter ->
                val decodFilerItemList = decodeFilter.decodeFilterItemList
                decodFilerItemList.forEach { decodFilterItem ->
                    val component =
                        matchedFilter.filterItemComponentModel?.find { item -> item.filterItemKey == decodFilterItem }
                    component?.let { item ->
                        if (item.isSelected.not()) {
                            item.isSelected = true
                        }
                    }
                }
            }
        }
    }
    return this
}

/**
 * Splits on "&fq=", URL-decodes each piece and parses it. It then applies three passes in order:
 * generic selection, show-out-of-stock state, and the warehouse item. The last two run after the
 * generic pass so their rules set the final isSelected.
 */
fun FilterComponentModel.updateFilterWithQuery(filterQuery: String): FilterComponentModel {
    val decodeQueryList = filterQuery.split("&fq=")
        .filter { it.isNotEmpty() }
        .map { URLDecoder.decode(it, "utf-8") }
        .map { decodeFilterGroup(it) }
    val updatedFilter = updateFilterComponentWithFilterQueryData(decodeQueryList)
    updateLocationAvailability(decodeQueryList)
    updateBuyInWareHouse(decodeQueryList)
    return updatedFilter
}

/**
 * Matches the token "\"InWarehouse\"" including the quotes, then selects the bopiw item whose key
 * is that same quoted string.
 */
fun FilterComponentModel.updateBuyInWareHouse(decodeFilterQuery: List<FilterQueryDecodeGroupTag>): FilterComponentModel {
    var isEnabledBuyInWareHouse: Boolean = false
    decodeFilterQuery.forEach { filterQuery ->
        filterQuery.decodeFilterItemList.forEach {
            if (it == "\"InWarehouse\"") isEnabledBuyInWareHouse = true
        }
    }
    if (isEnabledBuyInWareHouse) {
        this.filterGroupComponentModel?.find { it.facetKey == "item_location_bopiw" }?.filterItemComponentModel?.find { it.filterItemKey == "\"InWarehouse\"" }?.isSelected = true
    }
    return this
}

/**
 * Mirrors buildOutOfStockQuery: the show-out-of-stock item ends up selected exactly when the query
 * has no item_location_availability clause.
 */
fun FilterComponentModel.updateLocationAvailability(decodeFilterQuery: List<FilterQueryDecodeGroupTag>): FilterComponentModel {

    //if availability filter is present in query and show out of stock filter should be false.
    val isShowOutOfStockEnabled =
        decodeFilterQuery.find { it.decodeGroupTag == "item_location_availability" } != null

    // Find the filter item once and update the state only if the condition is met.
    val filterItem = this.filterGroupComponentModel?.find {
        // Only the availability group with a null label is considered.
        it.groupLabel == null && it.facetKey == "item_location_availability"
    }?.filterItemComponentModel?.find { it.label == "Show Out of Stock Items" }

    filterItem?.let { // Only update if it's not null.
        it.isSelected = isShowOutOfStockEnabled.not()
    }
    return this
}


/**
 * Returns new groups containing only selected items plus the item keyed selectedItemKey in the
 * group keyed selectedFilterKey, with that item's isSelected replaced by the argument. Groups left
 * empty are dropped. Example: brand group with B1 selected and B2 toggled on gives [B1, B2
 * selected]. New groups share the source showAllItems state.
 */
fun List<FilterGroupComponentModel>.mapSelectedFilters(selectedFilterKey:String?,
                                            selectedItemKey: String?,
                                            isSelected: Boolean,
                                            selectedFilterItem : FilterItemComponentModel? = null): List<FilterGroupComponentModel> {
    return this
        .mapNotNull { filterGroup ->
            val selectedFilterItems = if (filterGroup.facetKey == "attributes.category_info"){
                // The category group keeps a single item. This is the passed selectedFilterItem,
                // or else the first flattened item, parent-first, that is either selected or has
                // the toggled key, so a selected parent wins over a toggled child.
                val finalSelectedItem = selectedFilterItem ?: filterGroup.filterItemComponentModel
                    ?.flatMap { categoryFilter ->
                        buildList {
                            add(categoryFilter)
                            categoryFilter.subCategoryList?.let { subCategoryList ->
                                subCategoryList.forEach { level2Filter ->
                                    add(level2Filter)
                                    level2Filter.subCategoryList?.let { subCategoryList ->
                                        addAll(subCategoryList)
                                    }
                                }
                            }
                        }
                    }?.find { it.isSelected || it.filterItemKey == selectedItemKey }
                // This passes the item's current isSelected as isChecked, not the isSelected
                // argument. It also clears other top-level category items in the receiver list.
                finalSelectedItem?.let {
                    mapSelectedCategoryFilters(
                        selectedItemKey = it.filterItemKey,
                        isChecked = it.isSelected,
                        categoryFilterItemComponent = it
                    )
                }
            }else{
                filterGroup.filterItemComponentModel
                    ?.filter { filterItem -> filterItem.isSelected || (filterItem.filterItemKey == selectedItemKey && filterGroup.facetKey == selectedFilterKey) }
                    ?.map { selectedFilterItem ->
                        mapFilterItemComponent(
                            selectedFilterItem = selectedFilterItem,
                            selectedFilterItemKey = selectedItemKey,
                            isSelected = isSelected
                        )
                    }
            }
            if (selectedFilterItems.isNullOrEmpty()) null
            else FilterGroupComponentModel(
                groupLabel = filterGroup.groupLabel,
                filterItemComponentModel = selectedFilterItems,
                allowMultiSelect = filterGroup.allowMultiSelect,
                groupOrder = filterGroup.groupOrder,
                facetKey = filterGroup.facetKey,
                isExpanded = filterGroup.isExpanded,
                showAllItems = filterGroup.showAllItems,
            )
        }
}

/**
 * Side effect: clears isSelected on every top-level category item whose key differs from
 * selectedItemKey, while subcategories stay untouched. It returns a one-element list holding a
 * copy of the given item.
 */
fun List<FilterGroupComponentModel>.mapSelectedCategoryFilters(
    selectedItemKey: String?,
    isChecked: Boolean,
    categoryFilterItemComponent: FilterItemComponentModel
): List<FilterItemComponentModel> {


    this.forEach { filterGroupComponent ->
        if (filterGroupComponent.facetKey == "attributes.category_info"){
            filterGroupComponent.filterItemComponentModel?.forEach { filterItemComponent ->
                if (filterItemComponent.filterItemKey != selectedItemKey){
                    filterItemComponent.isSelected = false
                }
            }
        }
    }

    val selectedFilter = mapFilterItemComponent(
        selectedFilterItem= categoryFilterItemComponent,
        selectedFilterItemKey = selectedItemKey,
        isSelected = isChecked
    )
    return listOf(selectedFilter)
}

/**
 * Copies the item, overriding isSelected only when its key equals selectedFilterItemKey.
 * subCategoryList and isExpanded are not passed, so the copy takes the constructor's defaults for
 * them.
 */
fun mapFilterItemComponent(
    selectedFilterItem: FilterItemComponentModel,
    selectedFilterItemKey: String?,
    isSelected: Boolean
): FilterItemComponentModel {
    return FilterItemComponentModel(
        label = selectedFilterItem.label,
        count = selectedFilterItem.count,
        displayOrder = selectedFilterItem.displayOrder,
        low = selectedFilterItem.low,
        high = selectedFilterItem.high,
        meta = selectedFilterItem.meta,
        isSelected = if (selectedFilterItem.filterItemKey == selectedFilterItemKey) isSelected else selectedFilterItem.isSelected,
        filterItemKey = selectedFilterItem.filterItemKey,
        isAtMyHomeWarehouse = selectedFilterItem.isAtMyHomeWarehouse,
        labelColorCode = selectedFilterItem.labelColorCode,
        labelFontWeight = selectedFilterItem.labelFontWeight,
        leadsToFSAChdi = selectedFilterItem.leadsToFSAChdi,
    )
}

private const val MY_WAREHOUSE = "My Warehouse"

private const val DELIVERY_LOCATION_LABEL = "Delivery Location"

private const val LOCATION = "Location"

private const val SHOP_BY = "Shop By"

private const val RESULTS = "results"

private const val SHOW_OUT_OF_STOCK_ITEMS = "Show Out of Stock Items"

/**
 * Captures the text between a pair of double quotes. Example: ANY("red") gives red.
 */
val facetKeyRegex = Regex("\"([^\"]*)\"")

/**
 * Captures the two parts of IN(a,b), split at the first comma because of the lazy groups. Example:
 * "IN(10i,50i)" gives "10i" and "50i".
 */
val facetKeyRangeRegex = Regex("IN\\((.*?),(.*?)\\)")
