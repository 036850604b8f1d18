/*
 * Builds product sort options whose labels are looked up by fixed keys in the localized string
 * map. A null map or a missing key gives an empty label. Best match is the only option built with
 * true.
 */
package com.eldalix.app.productlisting.data

import com.eldalix.app.sdui.data.model.SortItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SortItemProviderImpl @Inject constructor() : SortItemProvider {
    override fun getDefaultSortItem(localizedStringProvider: LocalizedStringProvider): SortItem {
        val localisedStringMap = localizedStringProvider.getLocalizedStrings() ?: emptyMap()
        val bestMatch = localisedStringMap["best_match"] ?: ""
        return SortItem(bestMatch, true)
    }

    /**
     * The order is fixed: best match, price high to low, price low to high, rating, newest, most
     * viewed. The first item equals what getDefaultSortItem returns.
     */
    override fun getSortItems(localizedStringProvider: LocalizedStringProvider): List<SortItem> {
        val localisedStringMap = localizedStringProvider.getLocalizedStrings() ?: emptyMap()
        val bestMatch = localisedStringMap["best_match"] ?: ""
        val priceHighToLow = localisedStringMap["price_high_to_low"] ?: ""
        val priceLowToHigh = localisedStringMap["price_low_to_high"] ?: ""
        val ratingHighToLow = localisedStringMap["rating_high_to_low"] ?: ""
        val newest = localisedStringMap["newest"] ?: ""
        val mostViewed = localisedStringMap["most_viewed"] ?: ""
        return listOf(
            SortItem(bestMatch, true), SortItem(priceHighToLow, false),
            SortItem(priceLowToHigh, false),
            SortItem(ratingHighToLow, false), SortItem(newest, false),
            SortItem(mostViewed, false)
        )
    }
}
