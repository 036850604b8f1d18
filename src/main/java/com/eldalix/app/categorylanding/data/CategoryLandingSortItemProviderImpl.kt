/*
 * Builds the category landing sort menu, with labels taken from remote strings or, when those are
 * null or empty, from bundled resources. The init block resolves all six labels once into
 * stringsMap. getSortItems later reads that map to build the option list, and
 * getSortComponentModel wraps the list with a title and default index.
 */
package com.eldalix.app.categorylanding.data

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.eldalix.app.categorylanding.R
import com.eldalix.app.sdui.data.model.SortItem
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.featureflag.GrsFeatureFlag
import com.eldalix.app.ui.util.StringResourceProvider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CategoryLandingSortItemProviderImpl @Inject constructor(
    private val remoteStrings: RemoteStrings,
    private val stringResourceProvider: StringResourceProvider,
    private val featureFlag: GrsFeatureFlag
) : CategoryLandingSortItemProvider,
    LocalizedStringProvider {
    /**
     * Maps sort keys to display labels; it is filled only by fetchLocalizedStrings, and the keys
     * must match those read in getSortItems.
     */
    var stringsMap: SnapshotStateMap<String, String> = mutableStateMapOf()

    /**
     * Returns the live snapshot map itself, so callers see any later writes to stringsMap.
     */
    override fun getLocalizedStrings(): Map<String, String> = stringsMap

    init {
        // The init block must stay below the stringsMap declaration; Kotlin runs initializers in
        // source order, so moving it above would write into an uninitialized map. Labels are
        // resolved only here, so remote text that changes later is not picked up.
        fetchLocalizedStrings()
    }

    private fun fetchLocalizedStrings() {
        stringsMap["best_match"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "best_match")),
            R.string.sort_best_match
        )
        stringsMap["most_viewed"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "most_viewed")),
            R.string.sort_most_viewed
        )
        stringsMap["price_high_to_low"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "price_high_to_low")),
            R.string.sort_price_high_to_low
        )
        stringsMap["price_low_to_high"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "price_low_to_high")),
            R.string.sort_price_low_to_high
        )
        stringsMap["rating_high_to_low"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "rating_high_to_low")),
            R.string.sort_ratings_high_to_low
        )
        stringsMap["newest"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "newest")),
            R.string.sort_newest
        )
    }
    /**
     * The title comes straight from the bundled resource, not the remote label. Default index 0
     * points at best_match, which getSortItems always puts first.
     */
    override fun getSortComponentModel(): SortComponentModel =
        SortComponentModel(
            stringResourceProvider.getString(R.string.sort_best_match),
            getSortItems(),
            0 // best_match as default
        )

    /**
     * A key missing from the map yields an empty label rather than a failure.
     */
    private fun getSortItems(): List<SortItem> {
        val sortList =
            mutableListOf(
                SortItem(
                    getLocalizedStrings()["best_match"] ?: "",
                    true
                ),
                SortItem(
                    getLocalizedStrings()["price_high_to_low"] ?: "",
                    false
                ),
                SortItem(
                    getLocalizedStrings()["price_low_to_high"] ?: "",
                    false
                ),
                SortItem(
                    getLocalizedStrings()["rating_high_to_low"] ?: "",
                    false
                ),
                SortItem(
                    getLocalizedStrings()["newest"] ?: "",
                    false
                )
            )
        // With the flag on the list has 5 items; with it off, most_viewed is appended last, giving
        // 6. Index 0 stays best_match either way.
        if (!featureFlag.isGRSFlagOn()){
            sortList.add(
                SortItem(
                    getLocalizedStrings()["most_viewed"] ?: "",
                    false
                )
            )

        }
        return sortList
    }

    /**
     * Returns the default sort option ("best_match") with its localized text.
     */
    override fun getDefaultSortItem(localizedStringProvider: LocalizedStringProvider): SortItem {
        // Reads the given provider's map, not this instance's; a null map or missing key gives
        // empty text.
        return SortItem(
            localizedStringProvider.localizedStrings?.get("best_match") ?: "",
            true
        )
    }

    /**
     * Returns a localized value if found, else fallback.
     */
    private fun toLocalizedString(remoteValue: String?, fallbackResId: Int): String {
        // Null and "" both fall back, so a remote "" produces the resource string.
        return if (!remoteValue.isNullOrEmpty()) remoteValue else stringResourceProvider.getString(fallbackResId)
    }
}
