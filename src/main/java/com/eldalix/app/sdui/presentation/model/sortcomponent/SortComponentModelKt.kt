@file:JvmName("SortComponentModelKt")

package com.eldalix.app.sdui.presentation.model.sortcomponent

const val SORT_BY_ITEM_SCORE = "score desc"
const val SORT_BY_PRICE_DESC = "item_location_pricing_salePrice desc"
const val SORT_BY_PRICE_ASC = "item_location_pricing_salePrice asc"
const val SORT_BY_ITEM_RATING = "item_ratings desc"
const val SORT_BY_DATE_DESC = "item_startDate desc"
const val SORT_BY_PAGE_VIEWS = "item_page_views desc"

//GRS Query Params
const val PRICE_DESC = "price desc"
/**
 * Ascending price is the bare field with no direction suffix, and filterValidSortQuery matches it
 * exactly.
 */
const val PRICE_ASC = "price"
const val ITEM_RATING = "rating desc"
const val SORT_NEWEST = "attributes.start_date_epoch desc"
const val SORT_NEWEST_LABEL = "Newest"
const val ITEM_MOST_VIEWED = "Most Viewed"
const val ITEM_BEST_MATCH = "Best Match"

/**
 * Build sort query based on selected index
 * Uses GRS format for click-drop items
 */
fun SortComponentModel.buildSortQuery(isClickDropItems: Boolean): String? {
    // -1 means no sort is chosen, so both formats return null.
    return if (selectedSortIndex != -1) {
        if (isClickDropItems) {
            // GRS has no value for 0 or 5, so Best Match and Most Viewed send no sort.
            when (selectedSortIndex) {
                1 -> PRICE_DESC
                2 -> PRICE_ASC
                3 -> ITEM_RATING
                4 -> SORT_NEWEST
                else -> null // Best Match - no specific sort parameter
            }
        } else {
            when (selectedSortIndex) {
                0 -> SORT_BY_ITEM_SCORE
                1 -> SORT_BY_PRICE_DESC
                2 -> SORT_BY_PRICE_ASC
                3 -> SORT_BY_ITEM_RATING
                4 -> SORT_BY_DATE_DESC
                5 -> SORT_BY_PAGE_VIEWS
                else -> null
            }
        }
    } else {
        null
    }
}

/**
 * Filter valid GRS sort query
 */
fun filterValidSortQuery(query: String?): String? {
    return when (query) {
        PRICE_DESC, PRICE_ASC, ITEM_RATING, SORT_NEWEST -> query
        else -> null
    }
}

/**
 * Get index based on search query key
 */
fun SortComponentModel.getIndexBasedOnKey(searchQueryKey: String): Int {
    return when (searchQueryKey) {
        SORT_BY_PRICE_DESC -> 1 // Price High to Low
        SORT_BY_PRICE_ASC -> 2 // Price Low to High
        SORT_BY_ITEM_RATING -> 3 // Rating
        SORT_BY_DATE_DESC -> 4 // Date
        SORT_BY_PAGE_VIEWS -> 5 // Most Viewed
        else -> 0 // Best Match
    }
}

/**
 * Get index based on search query key for GRS format
 */
fun SortComponentModel.getIndexBasedOnKeyGRS(searchQueryKey: String): Int {
    return when (searchQueryKey) {
        PRICE_DESC -> 1 // Price High to Low
        PRICE_ASC -> 2 // Price Low to High
        ITEM_RATING -> 3 // Rating
        SORT_NEWEST -> 4 // Date
        ITEM_MOST_VIEWED -> 5 // Most Viewed
        else -> 0 // Best Match
    }
}

fun mapToGrsSortQuery(sortQuery: String?): String? {
    // Plus signs become spaces before matching, so "price+desc" becomes "price desc".
    val cleanText = sortQuery?.replace("+", " ")?.trim() ?: return null
    // Labels and legacy keys with no GRS form map to null, and unknown values pass through
    // unchanged.
    return when (cleanText) {
        ITEM_BEST_MATCH -> null
        SORT_BY_ITEM_SCORE -> null
        SORT_BY_PRICE_DESC -> PRICE_DESC
        SORT_BY_PRICE_ASC -> PRICE_ASC
        SORT_BY_ITEM_RATING -> ITEM_RATING
        SORT_BY_DATE_DESC -> SORT_NEWEST
        SORT_NEWEST_LABEL -> SORT_NEWEST
        SORT_BY_PAGE_VIEWS -> null
        ITEM_MOST_VIEWED -> null
        else -> cleanText
    }
}

fun SortComponentModel.updateSortIndex(index: Int, key: String?) {
    // Passing the current index does nothing, even with a different key.
    if (index != selectedSortIndex) {
        // An empty list leaves the model unchanged, which also keeps coerceIn away from the empty
        // range 0..-1, where it would throw.
        if (sortList.isNotEmpty()) {
            sortName = key ?: sortList.getOrNull(index)?.sortItemResId ?: ""
            // Clamped to the list range, so index 9 with 6 items becomes 5.
            selectedSortIndex = index.coerceIn(sortList.indices)
            sortList.forEach { it.isSelected = false }
            // The flag is matched by key, not index, so a null or unknown key leaves nothing
            // selected.
            sortList.find { it.sortItemResId == key }?.isSelected = true
        }
    }
}
