/*
 * Holds the search filter panel state and turns its selected items into query text in two formats.
 * One is URL-encoded "&fq=" facet parameters built per group from filterItemKey values. The other
 * is a clause string of "(key,op,value)" entries joined by a delimiter. In that clause string,
 * brand, rating and price groups have their own builders, and every other selected group becomes
 * an "in" clause. Keys are mapped through loadCriteoFilterKey, and CriteoFilterParameters can
 * override them. Price labels are parsed into integer ranges and merged before ge/le clauses are
 * written. Analytics text and the selected count come from the same isSelected flags.
 */
package com.eldalix.app.nativesearch.presentation.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import com.eldalix.app.nativesearch.SearchScreenComponentsType
import com.eldalix.app.nativesearch.data.model.CriteoFilterParameters
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.util.StringResourceProvider
import java.net.URLEncoder

/**
 * selectedFilterCount is Compose state written by computeSelectedFiltersCount. The query and
 * analytics builders read only filterGroupComponentModel, while setDeliveryCode and
 * setWarehouseName edit labels in tempFilterGroupComponentModel.
 */
data class FilterComponentModel(
    var selectedFilterCount: MutableState<Int> = mutableIntStateOf(0),
    var filterGroupComponentModel: List<FilterGroupComponentModel>? = null,
    var tempFilterGroupComponentModel: List<FilterGroupComponentModel>? = null,
    var numOfResultsFound: Long? = null,
    var defaultNumOfResultsFound: Long? = null,
    var syncWithDefaultFilters: Boolean = true
) : SearchScreenComponentsType() {
    /**
     * When null, the clause builders join clauses with "|".
     */
    var criteoFilterDelimiter: String? = null
    /**
     * Supplies per-field key overrides; any field left null falls back to the CRITEO_FILTER_KEY_*
     * defaults.
     */
    var criteoFilterParameters: CriteoFilterParameters? = null

    /**
     * Each selected item yields "Shop By <key> | <label> results". For example, group "Brand" with
     * item "Acme" gives "Shop By Brand | Acme results". When the group label is null, the key is
     * empty unless the item label mentions out-of-stock items.
     */
    override fun getAnalyticsString(
        analyticsBuilder: AnalyticsBuilder,
        eventType: SDUIComponentTypeEnum,
        stringResourceProvider: StringResourceProvider
    ): String {
        val shopByList = mutableListOf<String>()
        filterGroupComponentModel?.forEach { filterGroupComponentModel ->
            filterGroupComponentModel.filterItemComponentModel?.forEach { filterItemComponentModel ->
                if (filterItemComponentModel.isSelected) {
                    var facetKey = filterGroupComponentModel.groupLabel
                    if (facetKey != null) {
                        // Location groups are reported under a single "Location" key
                        facetKey = when {
                            // contains rather than equality is used because setDeliveryCode and
                            // setWarehouseName rewrite these labels with a suffix, such as
                            // "Delivery Location: 30301".
                            !facetKey.contains("Delivery Location") &&
                                !facetKey.contains("My Warehouse") -> facetKey
                            else -> "Location"
                        }
                    } else {
                        val itemFacetID = filterItemComponentModel.label.orEmpty()
                        facetKey = when {
                            itemFacetID.contains("Show Out of Stock Items") -> "Location"
                            else -> ""
                        }
                    }

                    shopByList += "Shop By $facetKey | ${filterItemComponentModel.label} results"
                }
            }
        }

        // The second argument is true for the entry whose text equals the final entry.
        shopByList.forEach { shopBy ->
            analyticsBuilder.appendFilter(shopBy, shopByList.last() == shopBy)
        }

        return analyticsBuilder.build()
    }

    /**
     * Finds the first temp group whose label starts with "Delivery Location:" and replaces its
     * suffix. For example, "Delivery Location: 10001" with "30301" becomes "Delivery Location:
     * 30301". Because the prefix is kept, repeated calls keep matching. A null or empty code, or
     * no matching group, leaves everything unchanged.
     */
    fun setDeliveryCode(deliveryCode: String?) {
        val deliveryModel = tempFilterGroupComponentModel?.find { group ->
            group.groupLabel?.startsWith("Delivery Location:") == true
        }
        deliveryModel?.let {
            if (!deliveryCode.isNullOrEmpty()) {
                it.groupLabel = "Delivery Location: $deliveryCode"
            }
        }
    }

    /**
     * Works like setDeliveryCode, but on the group labelled "My Warehouse:…". A null or empty name
     * changes nothing.
     */
    fun setWarehouseName(wareHouseName: String?) {
        val warehouseModel = tempFilterGroupComponentModel?.find { group ->
            group.groupLabel?.startsWith("My Warehouse:") == true
        }
        warehouseModel?.let {
            if (!wareHouseName.isNullOrEmpty()) {
                it.groupLabel = "My Warehouse: $wareHouseName"
            }
        }
    }
}

/**
 * These are the default clause keys, used when CriteoFilterParameters gives no override.
 */
const val CRITEO_FILTER_KEY_BRAND = "brand_filter"

const val CRITEO_FILTER_KEY_PRICE = "price"

const val CRITEO_FILTER_KEY_RATING = "rating"

const val CRITEO_FILTER_KEY_CATEGORY = "category"

/**
 * Operators that sit in the middle slot of a clause "(key,op,value)".
 */
const val CRITEO_FILTER_OPERATOR_EQUAL = "eq"

const val CRITEO_FILTER_OPERATOR_GREATER_THAN_OR_EQUAL = "ge"

const val CRITEO_FILTER_OPERATOR_LESS_THEN_OR_EQUAL = "le"

const val CRITEO_FILTER_OPERATOR_GREATER_THAN = "gt"

const val CRITEO_FILTER_OPERATOR_LESS_THEN = "lt"

const val CRITEO_FILTER_OPERATOR_IN = "in"

/**
 * Punctuation used to assemble clauses; "|" also separates clauses when no delimiter is set.
 */
const val CRITEO_FILTER_START_BRACES = "("

const val CRITEO_FILTER_END_BRACES = ")"

const val CRITEO_FILTER_START_SPACE = " "

const val CRITEO_FILTER_COMBINE_QUERY = "|"

const val CRITEO_FILTER_COMMA_SEPARATOR = ","

/**
 * These are facet keys as stored in FilterGroupComponentModel.facetKey; loadCriteoFilterKey maps
 * the first four of them to clause keys.
 */
const val LUCID_FILTER_KEY_BRAND = "Brand_attr"

const val LUCID_FILTER_KEY_RATING = "item_rating_value"

const val LUCID_FILTER_KEY_PRICE = "item_location_pricing_salePrice"

const val LUCID_FILTER_KEY_CATEGORY = "item_category"

const val LUCID_FILTER_KEY_PROGRAM_ELIGIBILITY = "item_program_eligibility"

const val LUCID_FILTER_KEY_LOCATION_AVAILABILITY = "item_location_availability"

private const val DELIVERY_LOCATION_LABEL = "Delivery Location"

private const val LOCATION = "Location"

private const val MY_WAREHOUSE = "My Warehouse"

private const val RESULTS = "results"

private const val SHOP_BY = "Shop By"

private const val SHOW_OUT_OF_STOCK_ITEMS = "Show Out of Stock Items"

/**
 * Groups with these keys never become generic "in" clauses. Price, rating and brand have their own
 * builders. Category, program eligibility and location availability are not emitted by
 * buildCriteoFilterQuery at all.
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
 * Clauses are appended in a fixed order: brand, rating, price, then other groups in list order.
 * Each builder returns a pair whose first element says whether the clause has a value, and only
 * then is the clause kept. For example, brand "Acme" plus rating "4 & up" gives
 * "(brand_filter,in,Acme)|(rating,ge,4)". A null list or no selections returns "".
 */
fun List<FilterGroupComponentModel>?.buildCriteoFilterQuery(
    criteoFilterDelimiter: String?,
    criteoFilterParameters: CriteoFilterParameters?
): String {

    val hasSelectedBrand = this?.find { prevFilter ->
        prevFilter.facetKey == LUCID_FILTER_KEY_BRAND
    }?.filterItemComponentModel?.any { it.isSelected }

    val hasSelectedRatings = this?.find { prevFilter ->
        prevFilter.facetKey == LUCID_FILTER_KEY_RATING
    }?.filterItemComponentModel?.any { it.isSelected }

    val hasPriceSelected = this?.find { prevFilter ->
        prevFilter.facetKey == LUCID_FILTER_KEY_PRICE
    }?.filterItemComponentModel?.any { it.isSelected }

    // True when any group outside criteoOthersFilters has at least one selected item.
    val hasOtherSelected = this?.filter { prevFilter ->
        prevFilter.facetKey !in criteoOthersFilters
    }?.any { group -> group.filterItemComponentModel?.any { it.isSelected } == true }

    val filterQuery = mutableListOf<String>()

    if (hasSelectedBrand == true) {
        val filterBrandValue = buildCriteoBrandFilterQuery(
            criteoFilterParameters,
            this?.find {
                it.facetKey == LUCID_FILTER_KEY_BRAND
            }?.filterItemComponentModel
        )
        if (filterBrandValue.first) {
            filterQuery.add(filterBrandValue.second)
        }
    }

    if (hasSelectedRatings == true) {
        val filterRatingValue = buildCriteoRatingFilterQuery(
            criteoFilterParameters,
            this?.find {
                it.facetKey == LUCID_FILTER_KEY_RATING
            }?.filterItemComponentModel
        )
        if (filterRatingValue.first) {
            filterQuery.add(filterRatingValue.second)
        }
    }

    if (hasPriceSelected == true) {
        val filterPriceValue = buildCriteoPriceFilterQuery(
            criteoFilterParameters,
            this?.find {
                it.facetKey == LUCID_FILTER_KEY_PRICE
            }?.filterItemComponentModel
        )
        if (filterPriceValue.first) {
            filterQuery.add(filterPriceValue.second)
        }
    }

    // Each selected group becomes its own clause. Its facetKey passes through loadCriteoFilterKey
    // unchanged, because these keys hit its else branch.
    if (hasOtherSelected == true) {
        this?.filter {
            it.facetKey !in criteoOthersFilters
        }?.filter { masterFilter ->
            masterFilter.filterItemComponentModel?.any { it.isSelected } == true
        }?.forEach { filterGroupComponentModel ->
            val filterOthersValue = buildCriteoOtherFilterQuery(
                filterGroupComponentModel.filterItemComponentModel,
                filterGroupComponentModel.facetKey
            )
            if (filterOthersValue.first) {
                filterQuery.add(filterOthersValue.second)
            }
        }
    }

    val finalCriteoDelimiter = criteoFilterDelimiter ?: CRITEO_FILTER_COMBINE_QUERY
    return filterQuery.joinToString(separator = finalCriteoDelimiter)
}

/**
 * Concatenates the per-group "&fq=" segments with no separator; groups with nothing to send
 * contribute "". A null list returns null.
 */
fun List<FilterGroupComponentModel>?.buildFilterGroupQuery(): String? {
    return this?.joinToString("") { filterGroupComponentModel ->
        filterGroupComponentModel.buildFilterGroupQuery()
    }
}

/**
 * Labelled groups send their selected items, while groups with a null label send their unselected
 * items instead. For example, selected keys a and b under key Brand_attr give "&fq=" plus the
 * URL-encoded "{!tag=Brand_attr}Brand_attr:(a OR b)". If any kept item is buy-now-and-pickup,
 * "item_location_bopiw" replaces the key in both places.
 */
private fun FilterGroupComponentModel.buildFilterGroupQuery(): String {

    var filterQuery = ""

    val filterSelectedItems = filterItemComponentModel?.filter {
        (it.isSelected && groupLabel != null) ||
                (groupLabel == null && !it.isSelected)
    }

    if (filterSelectedItems.isNullOrEmpty().not()) {
        val (facetKeyName, isBuyNowAndPickup) = filterSelectedItems.buildFilterSelectedItemString()
        val facetKey =
            if (isBuyNowAndPickup) "item_location_bopiw" else facetKey
        // URLEncoder encodes the whole expression as UTF-8, so spaces in " OR " become "+".
        filterQuery =
            "&fq=${
                URLEncoder.encode(
                    "{!tag=$facetKey}${facetKey}:($facetKeyName)",
                    "utf-8"
                )
            }"
    }

    return filterQuery
}

/**
 * Follows the same steps as the list overload, but reads groups, parameters and delimiter from the
 * model. It returns null instead of "" when no clause is produced, and also when the receiver is
 * null.
 */
fun FilterComponentModel?.buildCriteoFilterQuery(): String? {

    val hasSelectedBrand = this?.filterGroupComponentModel?.find { prevFilter ->
        prevFilter.facetKey == LUCID_FILTER_KEY_BRAND
    }?.filterItemComponentModel?.any { it.isSelected }

    val hasSelectedRatings = this?.filterGroupComponentModel?.find { prevFilter ->
        prevFilter.facetKey == LUCID_FILTER_KEY_RATING
    }?.filterItemComponentModel?.any { it.isSelected }

    val hasPriceSelected = this?.filterGroupComponentModel?.find { prevFilter ->
        prevFilter.facetKey == LUCID_FILTER_KEY_PRICE
    }?.filterItemComponentModel?.any { it.isSelected }

    val hasOtherSelected =
        this?.filterGroupComponentModel?.filter { prevFilter ->
            prevFilter.facetKey !in criteoOthersFilters
        }?.any { group -> group.filterItemComponentModel?.any { it.isSelected } == true }

    val filterQuery = mutableListOf<String>()

    if (hasSelectedBrand == true) {
        val filterBrandValue = buildCriteoBrandFilterQuery(
            this?.criteoFilterParameters,
            this?.filterGroupComponentModel?.find {
                it.facetKey == LUCID_FILTER_KEY_BRAND
            }?.filterItemComponentModel
        )
        if (filterBrandValue.first) {
            filterQuery.add(filterBrandValue.second)
        }
    }

    if (hasSelectedRatings == true) {
        val filterRatingValue = buildCriteoRatingFilterQuery(
            this?.criteoFilterParameters,
            this?.filterGroupComponentModel?.find {
                it.facetKey == LUCID_FILTER_KEY_RATING
            }?.filterItemComponentModel
        )
        if (filterRatingValue.first) {
            filterQuery.add(filterRatingValue.second)
        }
    }

    if (hasPriceSelected == true) {
        val filterPriceValue = buildCriteoPriceFilterQuery(
            this?.criteoFilterParameters,
            this?.filterGroupComponentModel?.find {
                it.facetKey == LUCID_FILTER_KEY_PRICE
            }?.filterItemComponentModel
        )
        if (filterPriceValue.first) {
            filterQuery.add(filterPriceValue.second)
        }
    }

    if (hasOtherSelected == true) {
        this?.filterGroupComponentModel?.filter {
            it.facetKey !in criteoOthersFilters
        }?.filter { masterFilter ->
            masterFilter.filterItemComponentModel?.any { it.isSelected } == true
        }?.forEach { filterGroupComponentModel ->
            val filterOthersValue = buildCriteoOtherFilterQuery(
                filterGroupComponentModel.filterItemComponentModel,
                filterGroupComponentModel.facetKey
            )
            if (filterOthersValue.first) {
                filterQuery.add(filterOthersValue.second)
            }
        }
    }

    val finalCriteoDelimiter = this?.criteoFilterDelimiter ?: CRITEO_FILTER_COMBINE_QUERY
    return filterQuery.joinToString(separator = finalCriteoDelimiter).takeIf {
        it.isNotEmpty()
    }
}

/**
 * Selected labels have apostrophes and commas stripped, because commas separate values inside the
 * clause. Null labels are skipped. For example, "Kid's" and "A,B" give
 * "(brand_filter,in,Kids,AB)". The clause is always built, but the flag is false when no value
 * remains.
 */
fun buildCriteoBrandFilterQuery(
    criteoFilterParameters: CriteoFilterParameters?,
    filterItemComponentModels: List<FilterItemComponentModel>?
): Pair<Boolean, String> {

    val filterValue = filterItemComponentModels?.filter {
        it.isSelected
    }?.mapNotNull {
        it.label?.removeCriteoFilterSpecialCharacters()
    }?.joinToString(CRITEO_FILTER_COMMA_SEPARATOR) ?: ""

    val brandFilterValue = "$CRITEO_FILTER_START_BRACES${
        LUCID_FILTER_KEY_BRAND.loadCriteoFilterKey(
            criteoFilterParameters
        )
    }" +
            "$CRITEO_FILTER_COMMA_SEPARATOR$CRITEO_FILTER_OPERATOR_IN" +
            "${CRITEO_FILTER_COMMA_SEPARATOR}$filterValue$CRITEO_FILTER_END_BRACES"

    return Pair(filterValue.isNotEmpty(), brandFilterValue)
}

/**
 * The receiver is the category value; an empty receiver returns "". The eq clause comes first,
 * followed by the list-based clauses under the same delimiter. For example, "Tools" with brand
 * Acme selected gives "(category,eq,Tools)|(brand_filter,in,Acme)".
 */
fun String.buildCriteoCategoryFilterQuery(
    criteoFilterDelimiter: String?,
    criteoFilterParameters: CriteoFilterParameters?,
    lastFilterGroupComponentsList: List<FilterGroupComponentModel>?
): String {

    if (isEmpty()) return ""

    val categoryQuery = lastFilterGroupComponentsList.buildCriteoFilterQuery(
        criteoFilterDelimiter, criteoFilterParameters
    )

    var filterValue = this

    filterValue = "$CRITEO_FILTER_START_BRACES${
        LUCID_FILTER_KEY_CATEGORY.loadCriteoFilterKey(
            criteoFilterParameters
        )
    }" +
            "$CRITEO_FILTER_COMMA_SEPARATOR$CRITEO_FILTER_OPERATOR_EQUAL" +
            "${CRITEO_FILTER_COMMA_SEPARATOR}$filterValue$CRITEO_FILTER_END_BRACES"

    filterValue = if (categoryQuery.isNotEmpty()) {
        "${filterValue}${criteoFilterDelimiter ?: CRITEO_FILTER_COMBINE_QUERY}${categoryQuery}"
    } else {
        filterValue
    }

    return filterValue
}

/**
 * Labels are joined as they are, with no character stripping, unlike the brand builder. The key is
 * mapped without parameters, so its text is used unchanged.
 */
fun buildCriteoOtherFilterQuery(
    filterItemComponentModels: List<FilterItemComponentModel>?,
    lucidFilterKey: String?
): Pair<Boolean, String> {

    val filterValue = filterItemComponentModels?.filter {
        it.isSelected
    }?.mapNotNull {
        it.label
    }?.joinToString(CRITEO_FILTER_COMMA_SEPARATOR) ?: ""

    val brandFilterValue = "$CRITEO_FILTER_START_BRACES${
        lucidFilterKey.loadCriteoFilterKey()
    }" +
            "$CRITEO_FILTER_COMMA_SEPARATOR$CRITEO_FILTER_OPERATOR_IN" +
            "${CRITEO_FILTER_COMMA_SEPARATOR}$filterValue$CRITEO_FILTER_END_BRACES"

    return Pair(filterValue.isNotEmpty(), brandFilterValue)
}

/**
 * Only the four listed facet keys are mapped, each preferring the parameter field over the
 * default. Any other key is returned as its own text, and a null receiver yields "null".
 */
fun String?.loadCriteoFilterKey(
    criteoFilterParameters: CriteoFilterParameters? = null
): String {
    return when (this) {
        LUCID_FILTER_KEY_BRAND -> criteoFilterParameters?.brandAttr ?: CRITEO_FILTER_KEY_BRAND
        LUCID_FILTER_KEY_PRICE -> criteoFilterParameters?.itemLocationPricingSalePrice
            ?: CRITEO_FILTER_KEY_PRICE

        LUCID_FILTER_KEY_RATING -> criteoFilterParameters?.itemRatingValue
            ?: CRITEO_FILTER_KEY_RATING

        LUCID_FILTER_KEY_CATEGORY -> criteoFilterParameters?.itemCategory
            ?: CRITEO_FILTER_KEY_CATEGORY

        else -> this.toString()
    }
}

/**
 * Each selected label is parsed by stringToRange, and unparseable labels are dropped. The ranges
 * are merged, and each merged range emits a ge clause and an le clause. Those two clauses, and
 * consecutive ranges, are always joined with "|", not the configurable delimiter. For example, "$0
 * - $25" and "$25 - $50" merge to 0..50 and give "(price,ge,0)|(price,le,50)".
 */
fun buildCriteoPriceFilterQuery(
    criteoFilterParameters: CriteoFilterParameters?,
    filterItemComponentModel: List<FilterItemComponentModel>?
): Pair<Boolean, String> {

    val rangePairs = filterItemComponentModel?.filter {
        it.isSelected
    }?.mapNotNull {
        stringToRange(it.label)
    } ?: listOf()

    val combinedRanges = combineRanges(rangePairs)
    val filterQuery = StringBuilder()

    combinedRanges.forEachIndexed { index, intRange ->
        val range = "${intRange.first} to ${intRange.last}"
        println(range)
        val fromValue = "$CRITEO_FILTER_START_BRACES${
            LUCID_FILTER_KEY_PRICE.loadCriteoFilterKey(
                criteoFilterParameters
            )
        }" +
                "$CRITEO_FILTER_COMMA_SEPARATOR$CRITEO_FILTER_OPERATOR_GREATER_THAN_OR_EQUAL" +
                "${CRITEO_FILTER_COMMA_SEPARATOR}${intRange.first}$CRITEO_FILTER_END_BRACES"

        val toValue = "$CRITEO_FILTER_START_BRACES${
            LUCID_FILTER_KEY_PRICE.loadCriteoFilterKey(
                criteoFilterParameters
            )
        }" +
                "$CRITEO_FILTER_COMMA_SEPARATOR$CRITEO_FILTER_OPERATOR_LESS_THEN_OR_EQUAL" +
                "${CRITEO_FILTER_COMMA_SEPARATOR}${intRange.last}$CRITEO_FILTER_END_BRACES"

        if (index != 0) {
            filterQuery.append(CRITEO_FILTER_COMBINE_QUERY)
        }

        filterQuery.append(fromValue)
        filterQuery.append(CRITEO_FILTER_COMBINE_QUERY)
        filterQuery.append(toValue)
    }

    return Pair(rangePairs.isNotEmpty(), filterQuery.toString())
}

fun buildCriteoRatingFilterQuery(
    criteoFilterParameters: CriteoFilterParameters?,
    filterItemComponentModel: List<FilterItemComponentModel>?
): Pair<Boolean, String> {

    // Only the lowest number among selected labels is used. For example, "3 & up" and "4 & up"
    // give "(rating,ge,3)".
    val filterValue =
        filterItemComponentModel?.filter {
            it.isSelected
        }
            ?.mapNotNull {
                // The first run of digits is used, so "4 & up" gives 4, and a label without digits
                // is dropped.
                extractNumber(it.label)
            }?.minOrNull()

    val ratingFilterValue = "$CRITEO_FILTER_START_BRACES${
        LUCID_FILTER_KEY_RATING.loadCriteoFilterKey(
            criteoFilterParameters
        )
    }" +
            "$CRITEO_FILTER_COMMA_SEPARATOR$CRITEO_FILTER_OPERATOR_GREATER_THAN_OR_EQUAL" +
            "${CRITEO_FILTER_COMMA_SEPARATOR}$filterValue$CRITEO_FILTER_END_BRACES"

    // When no selected label holds a number, the flag is false, so callers drop the clause, which
    // would otherwise contain "null".
    return Pair(filterValue != null, ratingFilterValue)
}

/**
 * A cross-link search always sends the group query. Otherwise a new search sends "" so earlier
 * filters are not applied. A null group list yields null.
 */
fun FilterComponentModel.buildFilterQuery(
    isNewSearch: Boolean = false,
    isCrossLinkSearch: Boolean,
): String? {
    return if (isCrossLinkSearch) {
        filterGroupComponentModel?.buildFilterGroupQuery()
    } else {
        if (isNewSearch) {
            ""
        } else {
            filterGroupComponentModel?.buildFilterGroupQuery()
        }
    }
}

/**
 * Joins each item's filterItemKey with " OR ", and a null key is written as "null". The flag is
 * set inside the join lambda when any item is buy-now-and-pickup. A null receiver returns (null,
 * false).
 */
private fun List<FilterItemComponentModel>?.buildFilterSelectedItemString(): Pair<String?, Boolean> {
    var isBuyNowAndPickup = false
    val facetKeyName = this?.joinToString(" OR ")
    {
        if (it.isBuyNowAndPickup) {
            isBuyNowAndPickup = true
        }
        "${it.filterItemKey}"
    }

    return Pair(facetKeyName, isBuyNowAndPickup)
}

/**
 * Ranges are merged when they overlap or touch, which is when last is at least next.first - 1. For
 * example, [10..20, 0..5, 6..8, 15..30] sorts to 0..5, 6..8, 10..20, 15..30. First 0..5 and 6..8
 * merge to 0..8. Then 8 < 9, so 0..8 is emitted. Next, 10..20 and 15..30 merge, and the result is
 * [0..8, 10..30].
 */
fun combineRanges(ranges: List<IntRange>): List<IntRange> {
    if (ranges.isEmpty()) return emptyList()

    // Sort ranges based on the start of each range
    val sortedRanges = ranges.sortedBy { it.first }

    val combinedRanges = mutableListOf<IntRange>()
    var currentRange = sortedRanges.first()

    for (i in 1 until sortedRanges.size) {
        val nextRange = sortedRanges[i]
        if (currentRange.last >= nextRange.first - 1) {
            // Ranges overlap or are contiguous, combine them
            currentRange =
                IntRange(currentRange.first, maxOf(currentRange.last, nextRange.last))
        } else {
            // Ranges do not overlap, add the current range to the result list
            combinedRanges.add(currentRange)
            currentRange = nextRange
        }
    }

    // Add the last range
    combinedRanges.add(currentRange)
    return combinedRanges
}

/**
 * Counts selected items across all groups, with null lists counting 0, and writes the total into
 * the Compose state so observers recompose.
 */
fun FilterComponentModel.computeSelectedFiltersCount(): Int {
    val count = this.filterGroupComponentModel?.sumOf { filterGroupComponentModel ->
        filterGroupComponentModel.filterItemComponentModel?.count { it.isSelected } ?: 0
    } ?: 0
    this.selectedFilterCount.value = count
    return count
}

/**
 * The main pattern needs two numbers joined by "to" or "-", each with "$" before or after it.
 * Spaces and commas inside numbers are removed, so "$1,000 to $2,500" gives 1000..2500. Without
 * that match, the first digit run n gives 0..n, so "Under $50" gives 0..50. toInt on the main path
 * throws for values beyond Int range.
 */
fun stringToRange(input: String?): IntRange? {

    if (input.isNullOrBlank()) return null

    // Define a regular expression to match the range formats
    val regex = """(?:\$\s*(\d[\d ,]*)|(\d[\d ,]*)\s*\$)\s*(?:to|-)\s*(?:\$\s*(\d[\d ,]*)|(\d[\d ,]*)\s*\$)""".toRegex()

    // Also regex to find a number
    val numberRegex = """\d+""".toRegex()

    return regex.find(input)?.let { matchResult ->
        // Extract the start and end values from the match result
        val start = (matchResult.groupValues[1].ifEmpty { matchResult.groupValues[2] })
            .replace("[ ,]".toRegex(), "").toInt()
        val end =
            (matchResult.groupValues[3].ifEmpty { matchResult.groupValues[4] })
                .replace("[ ,]".toRegex(), "").toInt()
        IntRange(start, end)
    } ?: numberRegex.find(input)?.value?.toIntOrNull()?.let { range ->
        IntRange(0, range)
    }
}

/**
 * A null input is searched as "", so it returns null.
 */
private fun extractNumber(input: String?): Int? {
    val regex = """\d+""".toRegex()
    return regex.find(input ?: "")?.value?.toIntOrNull()
}

/**
 * Removes apostrophes and commas; null becomes "".
 */
fun String?.removeCriteoFilterSpecialCharacters(): String {
    return this?.replace("'", "")?.replace(",", "") ?: ""
}
