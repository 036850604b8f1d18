package com.eldalix.app.warehouse.warehousecakeorder.domain.usecase

import com.eldalix.app.core.model.network.WarehouseOrderRequest
import com.eldalix.app.data.SharedMembershipData
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeInformation
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderFormState
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieInformation
import com.eldalix.app.warehouse.warehousemain.data.repository.WarehouseOrderRepository
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The cake order form: which filled-in forms may be sent, and the order the use case sends for a
 * valid form (the cake, the cookie tray add-on when one was asked for, the member and the pick-up).
 */
class CakeOrderUseCaseImplTest {

    private val sent = slot<WarehouseOrderRequest>()
    private val orders = mockk<WarehouseOrderRepository>().also {
        coEvery { it.submitWarehouseOrder(capture(sent)) } returns emptyFlow()
    }
    private val membership = mockk<SharedMembershipService>().also {
        every { it.membershipData } returns MutableStateFlow(
            SharedMembershipData(memberCardNumber = "111222333", firstName = "Ada", lastName = "Lovelace", email = "ada@example.com")
        )
    }
    private val useCase = CakeOrderUseCaseImpl(
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), orders,
        mockk(relaxed = true), mockk(relaxed = true), membership
    )

    private val filled = CakeOrderFormState(
        size = FormSectionState.Size(true, "10 inch"),
        flavor = FormSectionState.Flavor(true, "Chocolate"),
        design = FormSectionState.Design(true, "Balloons"),
        pickUpDate = FormSectionState.PickUpDate(true, "2026-12-24"),
        pickUpTime = FormSectionState.PickUpTime(true, "10:00 AM"),
        phoneNumber = FormSectionState.PhoneNumber(true, "4255551234"),
        permissionGranted = FormSectionState.PermissionPhone(true, true)
    )

    @Test
    fun aValidFormIsSentAsTheCakeWithItsCookieTray() = runBlocking {
        useCase.placeWarehouseCakeOrder(
            filled,
            CakeInformation(designColor1 = "Red", designColor2 = "Blue", price = "24.99", writing = "Happy Birthday", quantity = "1"),
            CookieInformation(price = "12.99", quantity = "2", title = "Cookie tray", cookieTrayDetails = "Assorted"),
            115
        )

        val request = sent.captured
        val (cake, cookies) = request.orders
        assertEquals("Balloons", cake.design)
        assertEquals("Red, Blue", cake.designColor)
        assertEquals("Chocolate", cake.flavor)
        assertEquals("Happy Birthday", cake.writing)
        assertTrue(cake.isPrimary)
        assertEquals("Assorted", cookies.cookieTrayDetail)
        assertEquals(2, cookies.quantity)
        assertFalse(cookies.isPrimary)
        assertEquals("Ada Lovelace", request.member.name)
        assertEquals("111222333", request.member.membershipNumber)
        assertEquals("ada@example.com", request.member.email)
        assertEquals("115", request.warehouse.warehouseNumber)
        assertEquals("2026-12-24", request.warehouse.pickupDate)
    }

    @Test
    fun noCookieTrayMeansACakeOnlyOrder() = runBlocking {
        useCase.placeWarehouseCakeOrder(filled, CakeInformation(designColor2 = "Blue"), CookieInformation(quantity = "0"), 115)

        val cake = sent.captured.orders.single()
        assertEquals("Blue", cake.designColor)
    }

    @Test
    fun theFormNeedsEveryRequiredSectionAndTheCustomColourTextOnlyWhenShown() {
        assertTrue(filled.isFormValid)
        assertFalse(filled.copy(phoneNumber = FormSectionState.PhoneNumber(false, "42")).isFormValid)
        assertFalse(filled.copy(permissionGranted = FormSectionState.PermissionPhone(false, false)).isFormValid)
        assertFalse(filled.copy(customDesignColorText = FormSectionState.CustomDesignColorText(false, isVisible = true)).isFormValid)
        assertTrue(filled.copy(customDesignColorText = FormSectionState.CustomDesignColorText(false, isVisible = false)).isFormValid)
    }
}
