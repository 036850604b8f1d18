package com.eldalix.app.sdui.presentation.model.searchscreencomponent

import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** Sponsored (butterfly) products merged into search results that already hold them. */
class SearchScreenComponentModelTest {

    @Test
    fun butterflyProductsAlreadyInTheResultsArePlacedAgainWithoutACrash() {
        val (first, second) = listOf("1", "2").map { SearchItemComponentModel(productId = it) }
        val (sponsoredA, sponsoredB) = listOf("a", "b").map { SearchItemComponentModel(productId = it) }

        val merged = SearchScreenComponentModel().updateIngridButterflyComponents(
            ingridProducts = listOf(first, sponsoredA, sponsoredB, second),
            butterflyProducts = listOf(sponsoredA, sponsoredB),
            criteoInsertionIndexHash = listOf(3, 5),
        )

        // both positions lie past the two plain results, and no load-more button is shown, so both are appended
        assertEquals(listOf(first, second, sponsoredA, sponsoredB), merged.searchItemComponentList)
    }
}
