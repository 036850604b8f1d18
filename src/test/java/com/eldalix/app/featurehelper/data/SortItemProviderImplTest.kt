package com.eldalix.app.featurehelper.data

import com.eldalix.app.featurehelper.R
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.featureflag.GrsFeatureFlag
import com.eldalix.app.ui.util.StringResourceProvider
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The sort menu of search and listing pages: the options in order with "best match" selected, remote
 * labels first and the bundled strings when the remote text is blank, "most viewed" only without GRS.
 */
class SortItemProviderImplTest {

    private fun provider(grsOn: Boolean, remote: Map<String, String> = emptyMap()) = SortItemProviderImpl(
        mockk<RemoteStrings> {
            every { getText(any()) } answers { remote[firstArg<RemoteText>().translationId].orEmpty() }
        },
        mockk<StringResourceProvider> { every { getString(any()) } answers { "res-${firstArg<Int>()}" } },
        mockk<GrsFeatureFlag> { every { isGRSFlagOn } returns grsOn }
    )

    @Test
    fun sortMenuListsTheOptionsWithBestMatchSelected() {
        val model = provider(grsOn = false, remote = mapOf("best_match" to "Best Match")).getSortComponentModel()

        assertEquals(
            listOf(
                "Best Match",
                "res-${R.string.sort_price_high_to_low}",
                "res-${R.string.sort_price_low_to_high}",
                "res-${R.string.sort_ratings_high_to_low}",
                "res-${R.string.sort_newest}",
                "res-${R.string.sort_most_viewed}"
            ),
            model.sortList.map { it.sortItemResId }
        )
        assertEquals(listOf(true, false, false, false, false, false), model.sortList.map { it.isSelected })
        assertEquals(0, model.selectedSortIndex)
    }

    @Test
    fun mostViewedIsNotOfferedWithGrs() {
        val labels = provider(grsOn = true).getSortComponentModel().sortList.map { it.sortItemResId }

        assertEquals(5, labels.size)
        assertTrue("res-${R.string.sort_most_viewed}" !in labels)
    }
}
