package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageLandingDto
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel
import com.eldalix.app.storage.di.StorageModule
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A product_detail_page entry in, the product page's presentation models out: the entry's composer items through
 * mapToProductDetailLandingPageRepoModel (as ContentStackUseCaseImpl maps it) and mapToScreenSdUiComponentModel
 * (as ProductDetailPageLandingUseCaseImpl draws it). Only the mobile platform's cards are kept.
 */
class ProductDetailLandingMapperTest {

    @Test
    fun mobileProductCardsBecomeThePagesCardModelsInOrder() = runBlocking {
        val entry = StorageModule.provideJsonParser().decodeFromString<ProductDetailPageLandingDto>(
            """{"entries":[{"uid":"blt-pdp","product_page_composer":[
                 {"product_data_cards":{"platform":"mobile","product_cards":[
                   {"component":{"identifier":"pricePromoCard","configuration":[{"column":"left"}]}},
                   {"component":{"identifier":"addToCartCard"}},
                   {"component":{"identifier":"notACard"}}]}},
                 {"product_data_cards":{"platform":"web","product_cards":[
                   {"component":{"identifier":"pricePromoCard"}}]}}]}]}"""
        ).pageEntries.single()

        val page = mapToProductDetailLandingPageRepoModel(entry.productPageComposer)
            .mapToScreenSdUiComponentModel(Mutex())

        val mobileCards = page[0].productDataCards!!.homeComponents.flatMap { it.sdUiComponentTypes }
        assertEquals(2, mobileCards.size)
        val price = mobileCards[0] as ProductPricingCardModel
        assertEquals("pricePromoCard", price.identifier)
        assertEquals("left", price.configuration!!.single().column)
        assertEquals("addToCartCard", (mobileCards[1] as AddToCartButtonModel).identifier)
        assertEquals(0, page[1].productDataCards!!.homeComponents.flatMap { it.sdUiComponentTypes }.size)
    }
}
