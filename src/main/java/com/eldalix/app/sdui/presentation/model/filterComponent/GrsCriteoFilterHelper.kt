/*
 * Builds a pipe-separated filter string of "(field,op,values)" clauses from the selected items of
 * a list of filter groups. Each builder finds its group by a facetKey prefix, keeps the selected
 * items and formats them as one or more clauses. A builder returns an empty string when nothing
 * applies. The combining function at the end calls category, brands, rating, price and the
 * remaining facets in that order, and it drops any empty results.
 */
package com.eldalix.app.sdui.presentation.model.filterComponent

/**
 * Only the first group whose facetKey starts with "brands" is used, and null or blank labels are
 * dropped. For example, selected labels "A" and "B" give "(brand_filter,in,A,B)".
 */
fun createCriteoBrandsFilterForGrs(groups: List<FilterGroupComponentModel>?): String {
    val selectedBrands = groups
        ?.firstOrNull { it.facetKey?.startsWith("brands") == true }
        ?.filterItemComponentModel
        ?.filter { it.isSelected }
        ?.mapNotNull { it.label?.ifBlank { null } }

    return selectedBrands
        ?.takeIf { it.isNotEmpty() }
        ?.joinToString(prefix = "(brand_filter,in,", separator = ",", postfix = ")")
        .orEmpty()
}

/**
 * Searches the first category group's item tree depth first and uses only the first selected item
 * found at any depth. Its key is cut at the first underscore, so "123_shoes" gives
 * "(category,eq,123)".
 */
fun createCriteoCategoryFilterForGrs(groups: List<FilterGroupComponentModel>?): String {
    val selectedCategoryKey = groups
        ?.firstOrNull {
            it.facetKey?.startsWith("attributes.category_names") ==
                    true || it.facetKey?.startsWith("attributes.category_info") == true
        }
        ?.filterItemComponentModel
        ?.asSequence()
        ?.flatMap { flattenRecursively(it) }
        ?.firstOrNull { it.isSelected }
        ?.filterItemKey
        ?.substringBefore('_')

    return selectedCategoryKey
        ?.takeIf { it.isNotEmpty() }
        ?.let { "(category,eq,$it)" }
        .orEmpty()
}

// Yields the item itself followed by all of its nested sub-categories, depth first.
private fun flattenRecursively(filter: FilterItemComponentModel):
        Sequence<FilterItemComponentModel> = sequence {
    yield(filter)

    filter.subCategoryList.orEmpty().forEach {
        yieldAll(flattenRecursively(it))
    }
}

/**
 * Takes the integer part of each selected item's low value and skips values that don't parse. The
 * smallest one wins, so lows "4.0" and "3.5" give "(rating,ge,3)".
 */
fun createCriteoRatingFilterForGrs(groups: List<FilterGroupComponentModel>?): String {
    val minRating = groups
        ?.firstOrNull { it.facetKey?.startsWith("rating") == true }
        ?.filterItemComponentModel
        ?.asSequence()
        ?.filter { it.isSelected }
        ?.mapNotNull { filter ->
            filter.low?.substringBefore('.')?.toIntOrNull()
        }
        ?.minOrNull()

    return minRating
        ?.let { "(rating,ge,$it)" }
        .orEmpty()
}

fun createCriteoPriceFilterForGrs(groups: List<FilterGroupComponentModel>?): String {
    val selectedPriceRanges = groups
        ?.firstOrNull {
            // The group key must start with "inventory(" and end with ", price)". Labels that
            // don't parse are dropped before the ranges go to combineRanges.
            it.facetKey?.startsWith("inventory(") == true &&
                    it.facetKey?.endsWith(", price)") == true
        }
        ?.filterItemComponentModel
        ?.filter { it.isSelected }
        ?.mapNotNull { stringToRangeForGrs(it.label) }
        ?.let { combineRanges(it) }
        .orEmpty()

    // Each range becomes a ge clause and an le clause, all joined by "|". For example, 10..20 and
    // 50..99 give "(price,ge,10)|(price,le,20)|(price,ge,50)|(price,le,99)".
    return buildString {
        selectedPriceRanges.forEachIndexed { index, range ->
            if (index > 0)
                append("|")

            append("(price,ge,${range.first})")
            append("|")
            append("(price,le,${range.last})")
        }
    }
}

/**
 * Takes the first "number TO number" match in the label and truncates both ends, so "10.99 TO
 * 25.50" gives 10..25. A null, blank or non-matching label gives null.
 */
private fun stringToRangeForGrs(label: String?): IntRange? {
    if (label?.isBlank() == true) return null
    val regex = Regex("""(\d+(\.\d+)?)\s*TO\s*(\d+(\.\d+)?)""")
    val match = regex.find(label ?: "") ?: return null
    val start = match.groupValues[1].toDouble().toInt()
    val end = match.groupValues[3].toDouble().toInt()
    return start..end
}

/**
 * Each group that matches no skipped prefix and has at least one selected item becomes
 * "(facetKey,in,label1,label2)". Null labels become empty values.
 */
fun createCriteoOtherFilterForGrs(groups: List<FilterGroupComponentModel>?): String {
    // Facets already handled by the dedicated filters or not sent to Criteo.
    val skipFacet = listOf(
        "inventory(",
        "rating",
        "brands",
        "attributes.category_names",
        "attributes.category_info",
        "attributes.program_types",
        "SHOW_OUT_OF_STOCK",
        "item_location_bopiw"
    )

    val output = StringBuilder()
    groups?.asSequence()
        ?.filter { group ->
            skipFacet.none { it ->
                group.facetKey?.startsWith(it) ?: false
            }
        }
        ?.mapNotNull { group ->
            val items = group.filterItemComponentModel?.filter { it.isSelected }
            if (items.isNullOrEmpty()) null else Pair(group.facetKey, items)
        }
        ?.forEach { (facet, facetData) ->
            if (output.isNotEmpty()) {
                output.append("|")
            }
            output.append("(")
            output.append(facet)
            output.append(",")
            output.append("in")
            output.append(",")
            output.append(facetData.joinToString(",") { it.label.orEmpty() })
            output.append(")")
        }
    return output.toString()
}

/**
 * Empty builder results are removed before joining, so the result has no doubled or trailing "|".
 */
fun createCriteoFilterForGrs(groups: List<FilterGroupComponentModel>?): String {
    return sequenceOf(
        createCriteoCategoryFilterForGrs(groups),
        createCriteoBrandsFilterForGrs(groups),
        createCriteoRatingFilterForGrs(groups),
        createCriteoPriceFilterForGrs(groups),
        createCriteoOtherFilterForGrs(groups)
    )
        .filter { it.isNotEmpty() }
        .joinToString("|")
}
