package com.eldalix.app.warehouse.warehouseioh.domain.usecase

import com.eldalix.app.model.util.Response
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHResponseDto
import com.eldalix.app.warehouse.warehouseioh.data.model.CategoryDepartmentFlag
import com.eldalix.app.warehouse.warehouseioh.data.model.DepartmentMessage
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHHidePriceList
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHPDPImageDisclaimerMessage
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.eldalix.app.warehouse.warehouseioh.data.repository.BFFIOHRepository
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Inventory on hand search: the items the BFF returns get their department's image disclaimer and
 * the price-hiding rules of configuration; a failed search gives no items and raises the BFF
 * error flag.
 */
class BFFIOHUserCaseImplTest {

    private val repository = mockk<BFFIOHRepository>().also { repo ->
        coEvery { repo.fetchImageDisclaimerMessage() } returns flowOf(
            IOHPDPImageDisclaimerMessage(departmentMessages = listOf(DepartmentMessage("14", "Colours may vary")))
        )
        coEvery { repo.fetchIOHTextContentConfig() } returns flowOf(IOHTextContentConfig())
        coEvery { repo.fetchIOHHidePriceList() } returns flowOf(
            IOHHidePriceList(
                hideAllPrices = listOf(CategoryDepartmentFlag("65", listOf("TOBACCO"))),
                hideCouponPrices = listOf(CategoryDepartmentFlag("14", null))
            )
        )
    }

    private val featureFlag = mockk<FeatureFlag>().also {
        every { it.isPDPDepartmentSpecificDisclaimerMessageEnabled() } returns true
    }

    private val useCase = BFFIOHUserCaseImpl(repository, featureFlag, mockk<IOHConfigProvider>(relaxed = true))

    private fun searchReturns(response: Response<BffIOHResponseDto>) {
        coEvery { repository.fetchItemByDescription(any(), any(), any(), any(), any(), any(), any()) } returns flowOf(response)
    }

    @Test
    fun searchResultsGetDisclaimerAndPriceRules() = runBlocking {
        searchReturns(
            Response.Success(
                BffIOHResponseDto(
                    iohItems = listOf(
                        InventoryOHItem(itemNumber = "1", departmentNumber = "14"),
                        InventoryOHItem(itemNumber = "2", departmentNumber = "65", category = "TOBACCO"),
                        InventoryOHItem(itemNumber = "3", departmentNumber = "65", category = "SNACKS", departmentDisclaimerMessage = "own")
                    )
                )
            )
        )

        val (tv, tobacco, snacks) = useCase.fetchItemByDescription("115", "115", "tv", "searchScore", "desc", "en-US", true)!!

        assertEquals("Colours may vary", tv.departmentDisclaimerMessage)
        assertEquals(true, tv.showAllPrices)
        assertEquals(false, tv.showCouponPrices)
        assertEquals(false, tobacco.showAllPrices)
        assertEquals(true, tobacco.showCouponPrices)
        assertEquals(true, snacks.showAllPrices)
        assertEquals("own", snacks.departmentDisclaimerMessage)
        assertFalse(useCase.onBffException().value)
    }

    @Test
    fun itemDetailsGetDisclaimerAndPriceRules() = runBlocking {
        searchReturns(Response.Success(BffIOHResponseDto(iohItems = listOf(InventoryOHItem(itemNumber = "1", departmentNumber = "14")))))

        val response = useCase.fetchItemDetailsByItemNumber("1", "115", "14", "", "10", true).first()

        val item = (response as Response.Success).data.iohItems!!.single()
        assertEquals("Colours may vary", item.departmentDisclaimerMessage)
        assertEquals(false, item.showCouponPrices)
    }

    @Test
    fun failedSearchGivesNoItemsAndRaisesTheErrorFlag() = runBlocking {
        searchReturns(Response.Error(code = 500))

        val items = useCase.fetchItemByDescription("115", "115", "tv", "searchScore", "desc", "en-US", false)

        assertTrue(items.isNullOrEmpty())
        assertTrue(useCase.onBffException().value)
    }
}
