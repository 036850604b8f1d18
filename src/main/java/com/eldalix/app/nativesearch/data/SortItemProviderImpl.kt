/*
 * Supplies the sort options for search, building each label from the localized string map of the
 * provider passed in, so labels reflect those strings on every call. Best match is the only option
 * created with a true flag, both as the default and as the first list entry.
 */
package com.eldalix.app.nativesearch.data

import com.eldalix.app.sdui.data.model.SortItem

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SortItemProviderImpl @Inject constructor() : SortItemProvider {

    /**
     * A key missing from the map gives an empty label rather than null; a fresh item is built on
     * each call.
     */
    override fun getDefaultSortItem(localizedStringProvider: LocalizedStringProvider): SortItem =
        SortItem(localizedStringProvider.localizedStrings["best_match"].orEmpty(), true)

    override fun getSortItems(localizedStringProvider: LocalizedStringProvider): List<SortItem> {
        val localizedMap = localizedStringProvider.localizedStrings
        // List order is fixed, with best match first, matching getDefaultSortItem.
        return listOf(
            SortItem(
                localizedMap["best_match"]
                    ?: "",
                true
            ),
            SortItem(
                localizedMap["price_high_to_low"].orEmpty(),
                false
            ),
            SortItem(
                localizedMap["price_low_to_high"].orEmpty(),
                false
            ),
            SortItem(
                localizedMap["rating_high_to_low"].orEmpty(),
                false
            ),
            SortItem(
                localizedMap["newest"].orEmpty(),
                false
            ),
            SortItem(
                localizedMap["most_viewed"].orEmpty(),
                false
            )
        )
    }
}
