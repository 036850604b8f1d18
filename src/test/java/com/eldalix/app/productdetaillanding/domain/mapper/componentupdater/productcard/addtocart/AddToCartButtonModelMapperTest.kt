package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.addtocart

import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productfulfilmemt.FulfillmentStockStatusProvider
import com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.productfulfilmemt.buildFulfillmentOption
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.Translations.PDPStringsUtil
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ShippingDetails
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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

    @Test
    fun deliveryOptionOutOfStockAsksForAnotherZipCode() {
        // The product page's strings without remote texts: its resource texts.
        val strings = mockk<PDPLocalizedStringProvider>().also { every { it.localizedStrings } returns MutableStateFlow(emptyMap()) }
        PDPStringsUtil.setupGlobalStringsCollection(strings, CoroutineScope(Dispatchers.Unconfined), RuntimeEnvironment.getApplication())
        val stock = mockk<FulfillmentStockStatusProvider>(relaxed = true).also {
            every { it.status } returns "NOSTOCK"
            every { it.type } returns FulfillmentType.MDO.type
        }
        // The option as the fulfillment card's mapper builds it.
        val delivery = buildFulfillmentOption(
            FulfillmentType.MDO, "Delivery", 0, 0, null, stock, mockk(relaxed = true), ShippingDetails(),
            stateCode = null, isBigAndBulky = false,
        )

        val details = AddToCartButtonModel().updateOrGetAddToCartButtonDetails(
            inStockStatus = PdpStockStatus.NOSTOCK,
            fulfillmentOptions = delivery,
            productType = null,
            isLoggedIn = true
        )!!

        assertTrue(details.isItemUnAvailable)
        assertEquals(R.string.change_zip_code, details.addToCartErrorButton?.buttonLabel)
    }
}
