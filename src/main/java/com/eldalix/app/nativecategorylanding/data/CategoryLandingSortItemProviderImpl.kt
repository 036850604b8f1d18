/*
 * Supplies the sort options for the native category landing screen. At construction it resolves
 * six labels, preferring remote text and otherwise using bundled string resources, and stores them
 * in a Compose snapshot map keyed by sort id. getSortItems reads that map back through
 * getLocalizedStrings to build the option list, and getSortComponentModel wraps that list with
 * best_match preselected.
 */
package com.eldalix.app.nativecategorylanding.data

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.eldalix.app.nativecategorylanding.R
import com.eldalix.app.sdui.data.model.SortItem
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.util.StringResourceProvider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CategoryLandingSortItemProviderImpl @Inject constructor(
    private val remoteStrings: RemoteStrings,
    private val stringResourceProvider: StringResourceProvider,
) : CategoryLandingSortItemProvider, LocalizedStringProvider {
    /**
     * Keys are the sort ids written in fetchLocalizedStrings. The map is filled once from init, so
     * the labels reflect the remote text available when this singleton was built.
     */
    var stringsMap: SnapshotStateMap<String, String> = mutableStateMapOf()

    init {
        fetchLocalizedStrings()
    }

    /**
     * Each lookup passes an empty first RemoteText argument and the sort id. For example, a null
     * or empty remote value for newest is replaced by the sort_newest resource.
     */
    private fun fetchLocalizedStrings() {
        stringsMap["best_match"] = remoteStrings.getText(RemoteText("", "best_match")).toLocalizedString(
            R.string.sort_best_match,
        )
        stringsMap["most_viewed"] = remoteStrings.getText(RemoteText("", "most_viewed")).toLocalizedString(
            R.string.sort_most_viewed,
        )
        stringsMap["price_high_to_low"] = remoteStrings.getText(RemoteText("", "price_high_to_low")).toLocalizedString(
            R.string.sort_price_high_to_low,
        )
        stringsMap["price_low_to_high"] = remoteStrings.getText(RemoteText("", "price_low_to_high")).toLocalizedString(
            R.string.sort_price_low_to_high,
        )
        stringsMap["rating_high_to_low"] = remoteStrings.getText(RemoteText("", "rating_high_to_low")).toLocalizedString(
            R.string.sort_ratings_high_to_low,
        )
        stringsMap["newest"] = remoteStrings.getText(RemoteText("", "newest")).toLocalizedString(
            R.string.sort_newest,
        )
    }

    /**
     * The display order differs from insertion order, with most_viewed last. Only best_match is
     * marked true, and a missing key gives an empty label instead of failing.
     */
    private fun getSortItems(): List<SortItem> =
        with(getLocalizedStrings()) {
            listOf(
                SortItem(get("best_match") ?: "", true),
                SortItem(get("price_high_to_low") ?: "", false),
                SortItem(get("price_low_to_high") ?: "", false),
                SortItem(get("rating_high_to_low") ?: "", false),
                SortItem(get("newest") ?: "", false),
                SortItem(get("most_viewed") ?: "", false),
            )
        }

    /**
     * Uses the bundled best-match string rather than the remote one, and passes 0, which is the
     * position of best_match in getSortItems.
     */
    override fun getSortComponentModel(): SortComponentModel =
        SortComponentModel(
            stringResourceProvider.getString(R.string.sort_best_match),
            getSortItems(),
            0,
        )

    /**
     * Reads labels from the given provider rather than this instance and treats a null map as
     * empty. The result is always best_match marked true.
     */
    override fun getDefaultSortItem(localizedStringProvider: LocalizedStringProvider): SortItem =
        with(localizedStringProvider.getLocalizedStrings() ?: emptyMap()) {
            SortItem(this["best_match"] ?: "", true)
        }

    override fun getLocalizedStrings(): Map<String, String> = stringsMap

    // Falls back to the bundled string resource when no remote text is available.
    private infix fun String?.toLocalizedString(resId: Int): String =
        if (this.isNullOrEmpty()) stringResourceProvider.getString(resId) else this
}
