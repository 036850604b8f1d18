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
     * Keyed by the SortOptions constants and filled once in init; since this is a singleton, each
     * label reflects remote text at construction time.
     */
    var stringsMap: SnapshotStateMap<String, String> = mutableStateMapOf()

    /**
     * This block must stay below the stringsMap declaration, because initializers run in order and
     * stringsMap would still be null here.
     */
    init {
        fetchLocalizedStrings()
    }

    private fun fetchLocalizedStrings() {
        // MOST_VIEWED is resolved regardless of the GRS flag; the flag is applied only when the
        // list is built.
        stringsMap[BEST_MATCH] = remoteStrings.getText(
            RemoteText(
                property = "",
                key = BEST_MATCH
            )
        ).toLocalizedString(R.string.sort_best_match)

        stringsMap[MOST_VIEWED] = remoteStrings.getText(
            RemoteText(
                property = "",
                key = MOST_VIEWED
            )
        ).toLocalizedString(R.string.sort_most_viewed)

        stringsMap[PRICE_HIGH_TO_LOW] = remoteStrings.getText(
            RemoteText(
                property = "",
                key = PRICE_HIGH_TO_LOW
            )
        ).toLocalizedString(R.string.sort_price_high_to_low)

        stringsMap[PRICE_LOW_TO_HIGH] = remoteStrings.getText(
            RemoteText(
                property = "",
                key = PRICE_LOW_TO_HIGH
            )
        ).toLocalizedString(R.string.sort_price_low_to_high)

        stringsMap[RATING_HIGH_TO_LOW] = remoteStrings.getText(
            RemoteText(
                property = "",
                key = RATING_HIGH_TO_LOW
            )
        ).toLocalizedString(R.string.sort_ratings_high_to_low)

        stringsMap[NEWEST] = remoteStrings.getText(
            RemoteText(
                property = "",
                key = NEWEST
            )
        ).toLocalizedString(R.string.sort_newest)

    }

    /**
     * Recomputed on every read, so flag changes and stringsMap edits show up in the next model.
     * The order is best match (selected), price high to low, price low to high, rating, newest,
     * then most viewed only while the GRS flag is off.
     */
    private val sortItems: List<SortItem>
        get() = run {
            val sortItemsList = mutableListOf<SortItem>()
            sortItemsList += SortItem(label = stringsMap[BEST_MATCH] ?: defaultSortItem.toString(), selected = true)
            sortItemsList += SortItem(label = stringsMap[PRICE_HIGH_TO_LOW].orEmpty(), selected = false)
            sortItemsList += SortItem(label = stringsMap[PRICE_LOW_TO_HIGH].orEmpty(), selected = false)
            sortItemsList += SortItem(label = stringsMap[RATING_HIGH_TO_LOW].orEmpty(), selected = false)
            sortItemsList += SortItem(label = stringsMap[NEWEST].orEmpty(), selected = false)
            if(!featureFlag.isGRSFlagOn)
                sortItemsList += SortItem(label = stringsMap[MOST_VIEWED].orEmpty(), selected = false)

            sortItemsList
        }

    private fun String?.toLocalizedString(@StringRes resId: Int): String {
        // Only null or empty remote text falls back; whitespace-only text is kept as the label.
        return if (this.isNullOrEmpty()) {
            stringResourceProvider.getString(id = resId)
        } else {
            this
        }
    }

    /**
     * A new instance is built on each read, and its label is empty only when BEST_MATCH has no
     * entry in stringsMap.
     */
    override val defaultSortItem: SortItem
        get() =
            SortItem(label = stringsMap[BEST_MATCH].orEmpty(), selected = true)

    override val sortComponentModel: SortComponentModel
        get() =
            SortComponentModel(title = stringResourceProvider.getString(id = R.string.sort_best_match), items = sortItems, 0)

    /**
     * These values serve as both stringsMap keys and remote lookup keys, so renaming one changes
     * which remote text is fetched.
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
