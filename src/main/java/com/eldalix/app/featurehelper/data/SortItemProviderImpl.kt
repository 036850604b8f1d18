/*
 * Builds the labels and list for a sort component. When the object is constructed it fills a
 * Compose state map with each option's remote text, falling back to a bundled string resource when
 * that text is null or empty, keyed by the companion constants. The sortItems getter reads that
 * map to assemble the options in a fixed order, with best match first and selected, and appends
 * most viewed last only while the GRS flag is off. getSortComponentModel pairs that list with
 * selected index 0, and getDefaultSortItem rebuilds the same best-match entry. Labels are resolved
 * once at init, so later remote changes appear only if the map is written again.
 */
package com.eldalix.app.featurehelper.data

import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.eldalix.app.featurehelper.R
import com.eldalix.app.sdui.data.model.SortItem
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.featureflag.GrsFeatureFlag
import com.eldalix.app.ui.util.StringResourceProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Default [SortItemProvider] wiring remote copy with static resources and runtime feature flags.
 *
 * ## Stable keys
 * [BEST_MATCH] and peers serve as both [stringsMap] keys and [RemoteStrings] lookup ids.
 *
 * ## Resilience
 * Every sortable label falls back to the bundled string resource when the remote text is blank.
 * The "most viewed" option is only offered while the GRS flag is off.
 */
@Singleton
internal class SortItemProviderImpl @Inject constructor(
    private val remoteStrings: RemoteStrings,
    private val stringResourceProvider: StringResourceProvider,
    private val featureFlag: GrsFeatureFlag
) : SortItemProvider {

    /**
     * Observable map from SortOptions keys to resolved labels; readers call orEmpty so a key that
     * was never written yields an empty label instead of null.
     */
    var stringsMap: SnapshotStateMap<String, String> = mutableStateMapOf()

    init {
        fetchLocalizedStrings()
    }

    /**
     * Each lookup passes an empty default with the key itself as translation id, so an absent
     * translation comes back empty and then falls through to the string resource.
     */
    private fun fetchLocalizedStrings() {
        stringsMap[BEST_MATCH] = remoteStrings.getText(
            RemoteText(
                default = "",
                translationId = BEST_MATCH
            )
        ).toLocalizedString(R.string.sort_best_match)

        stringsMap[MOST_VIEWED] = remoteStrings.getText(
            RemoteText(
                default = "",
                translationId = MOST_VIEWED
            )
        ).toLocalizedString(R.string.sort_most_viewed)

        stringsMap[PRICE_HIGH_TO_LOW] = remoteStrings.getText(
            RemoteText(
                default = "",
                translationId = PRICE_HIGH_TO_LOW
            )
        ).toLocalizedString(R.string.sort_price_high_to_low)

        stringsMap[PRICE_LOW_TO_HIGH] = remoteStrings.getText(
            RemoteText(
                default = "",
                translationId = PRICE_LOW_TO_HIGH
            )
        ).toLocalizedString(R.string.sort_price_low_to_high)

        stringsMap[RATING_HIGH_TO_LOW] = remoteStrings.getText(
            RemoteText(
                default = "",
                translationId = RATING_HIGH_TO_LOW
            )
        ).toLocalizedString(R.string.sort_ratings_high_to_low)

        stringsMap[NEWEST] = remoteStrings.getText(
            RemoteText(
                default = "",
                translationId = NEWEST
            )
        ).toLocalizedString(R.string.sort_newest)

    }

    /**
     * Rebuilt on every access, so it reflects the current map contents and flag state: five items
     * with the flag on, six with it off.
     */
    private val sortItems: List<SortItem>
        get() = run {
            val sortItemsList = mutableListOf<SortItem>()
            sortItemsList += SortItem(sortItemResId = stringsMap[BEST_MATCH].orEmpty(), isSelected = true)
            sortItemsList += SortItem(sortItemResId = stringsMap[PRICE_HIGH_TO_LOW].orEmpty(), isSelected = false)
            sortItemsList += SortItem(sortItemResId = stringsMap[PRICE_LOW_TO_HIGH].orEmpty(), isSelected = false)
            sortItemsList += SortItem(sortItemResId = stringsMap[RATING_HIGH_TO_LOW].orEmpty(), isSelected = false)
            sortItemsList += SortItem(sortItemResId = stringsMap[NEWEST].orEmpty(), isSelected = false)
            if(!featureFlag.isGRSFlagOn)
                sortItemsList += SortItem(sortItemResId = stringsMap[MOST_VIEWED].orEmpty(), isSelected = false)

            sortItemsList
        }

    /**
     * Only null and "" count as missing; whitespace-only remote text is kept. Example: remote
     * returns "" for NEWEST, so R.string.sort_newest is used.
     */
    private fun String?.toLocalizedString(@StringRes resId: Int): String {
        return if (this.isNullOrEmpty()) {
            stringResourceProvider.getString(resId)
        } else {
            this
        }
    }

    override fun getDefaultSortItem(): SortItem =
            SortItem(sortItemResId = stringsMap[BEST_MATCH].orEmpty(), isSelected = true)

    /**
     * sortName comes straight from the resource rather than stringsMap, so it can differ from the
     * remote label of item 0, the entry marked selected.
     */
    override fun getSortComponentModel(): SortComponentModel =
            SortComponentModel(sortName = stringResourceProvider.getString(R.string.sort_best_match), sortList = sortItems, selectedSortIndex = 0)

    /**
     * Each value is both a map key and a remote translation id, so changing one changes which
     * remote text is fetched.
     */
    companion object SortOptions {
        const val BEST_MATCH = "best_match"
        const val MOST_VIEWED = "most_viewed"
        const val RATING_HIGH_TO_LOW = "rating_high_to_low"
        const val PRICE_LOW_TO_HIGH = "price_low_to_high"
        const val PRICE_HIGH_TO_LOW = "price_high_to_low"
        const val NEWEST = "newest"
    }
}
