package com.eldalix.app.sdui.presentation.component.productCard.productVariant.viewmodel

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Options
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.SelectedChildDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.VariantSwatchesCardModel
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The product page's variant selector opens on the card's own item: each level preselects the option on that item's branch.
 */
class ProductVariantComponentViewModelTest {

    @Test
    fun theCardsItemIsPreselectedBelowItsColor() {
        val card = VariantSwatchesCardModel(
            children = listOf(
                Options(
                    value = "Red",
                    children = listOf(
                        Options(value = "Small", itemNumber = "1001"),
                        Options(value = "Medium", itemNumber = "1002"),
                    ),
                ),
            ),
            selectedChildDetails = SelectedChildDetails(id = "1002"),
        )
        val viewModel = ProductVariantComponentViewModel()

        viewModel.initializeVariantSelections(card)

        assertEquals(listOf("Red", "Medium"), viewModel.variantSelectionStates.value)
    }
}
