package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.addtocart

import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddToCartButtonModelMapperTest {

    private fun option(type: FulfillmentType, pickUp: Boolean = false) = FulfillmentOptions(
        selectedIcon = 0,
        unSelectedIcon = 0,
        label = type.type,
        type = type,
        isPickUpAvailable = pickUp
    )

    @Test
    fun deliveryButtonFollowsStock() {
        val model = AddToCartButtonModel()

        val inStock = model.updateOrGetAddToCartButtonDetails(
            inStockStatus = PdpStockStatus.INSTOCK,
            fulfillmentOptions = option(FulfillmentType.DELIVERY),
            productType = null,
            isLoggedIn = true
        )!!
        assertFalse(inStock.isItemUnAvailable)
        assertEquals(R.string.add_to_cart_label, inStock.buttonLabel)
        assertNull(inStock.addToCartErrorButton)

        val outOfStock = model.updateOrGetAddToCartButtonDetails(
            inStockStatus = PdpStockStatus.OUTOFSTOCK,
            fulfillmentOptions = option(FulfillmentType.DELIVERY),
            productType = null,
            isLoggedIn = true
        )!!
        assertTrue(outOfStock.isItemUnAvailable)
        assertEquals(R.string.item_out_of_stock_delivery, outOfStock.alertText)
        assertEquals(R.string.change_zip_code, outOfStock.addToCartErrorButton?.buttonLabel)
        assertEquals(FulfillmentType.DELIVERY, outOfStock.fulfillmentType)
    }

    @Test
    fun signedOutPickUpAsksForSignInOnlyWhenFreshPickIsOffered() {
        val model = AddToCartButtonModel()

        val pickUp = model.updateOrGetAddToCartButtonDetails(
            inStockStatus = PdpStockStatus.INSTOCK,
            fulfillmentOptions = option(FulfillmentType.BOPIW, pickUp = true),
            productType = null,
            isLoggedIn = false
        )!!
        assertEquals(R.string.sign_in_to_pick_up, pickUp.buttonLabel)
        assertNull(pickUp.addToCartErrorButton)

        val noFreshPick = model.updateOrGetAddToCartButtonDetails(
            inStockStatus = PdpStockStatus.INSTOCK,
            fulfillmentOptions = option(FulfillmentType.BOPIW, pickUp = false),
            productType = null,
            isLoggedIn = false
        )!!
        assertTrue(noFreshPick.isItemUnAvailable)
        assertEquals(R.string.item_unavailable_no_warning_message, noFreshPick.alertText)
        assertEquals(R.string.check_nearby_warehouses, noFreshPick.addToCartErrorButton?.buttonLabel)
    }
}
