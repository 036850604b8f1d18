package com.eldalix.app.warehouse.inventoryonhand.domain.usercase

import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.Response
import com.eldalix.app.warehouse.inventoryonhand.data.model.BffIOHResponseDto
import com.eldalix.app.warehouse.inventoryonhand.data.model.CategoryDepartmentFlag
import com.eldalix.app.warehouse.inventoryonhand.data.model.DepartmentMessage
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHHidePriceList
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHPDPImageDisclaimerMessage
import com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem
import com.eldalix.app.warehouse.inventoryonhand.data.repository.BFFIOHRepository
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * An item's detail, looked up by its number: the item the BFF returns gets its department's image disclaimer and the
 * price-hiding rules of configuration, as search results do.
 */
class BFFIOHUserCaseImplTest {

    private val repository = mockk<BFFIOHRepository>().also { repo ->
        coEvery { repo.fetchImageDisclaimerMessage() } returns flowOf(
            IOHPDPImageDisclaimerMessage(departmentMessages = listOf(DepartmentMessage("14", "Colours may vary")))
        )
        coEvery { repo.fetchIOHHidePriceList() } returns flowOf(
            IOHHidePriceList(hideCouponPrices = listOf(CategoryDepartmentFlag("14", null)))
        )
        coEvery { repo.fetchItemByDescription(any(), any(), any(), any(), any(), any(), any()) } returns flowOf(
            Response.Success(BffIOHResponseDto(iohItems = listOf(InventoryOHItem(itemNumber = "1", departmentNumber = "14"))))
        )
    }

    private val featureFlag = mockk<FeatureFlag>().also {
        every { it.isPDPDepartmentSpecificDisclaimerMessageEnabled() } returns true
    }

    @Test
    fun itemDetailsGetTheDepartmentDisclaimerAndPriceRules() = runBlocking {
        val useCase = BFFIOHUserCaseImpl(repository, featureFlag, mockk(relaxed = true))

        val response = useCase.fetchItemDetailsByItemNumber("115", "1", "itemNumber", "asc", "en-US", true).first()

        val item = (response as Response.Success).data.iohItems!!.single()
        assertEquals("Colours may vary", item.departmentDisclaimerMessage)
        assertEquals(false, item.showCouponPrices)
        assertEquals(true, item.showAllPrices)
    }
}
