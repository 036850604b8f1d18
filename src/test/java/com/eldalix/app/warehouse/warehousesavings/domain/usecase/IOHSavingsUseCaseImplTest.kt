package com.eldalix.app.warehouse.warehousesavings.domain.usecase

import com.eldalix.app.warehouse.warehouseioh.data.model.CategoryDepartmentFlag
import com.eldalix.app.warehouse.warehouseioh.data.model.DepartmentMessage
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHHidePriceList
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHPDPImageDisclaimerMessage
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.warehousesavings.data.model.BFFSavingDepartment
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem
import com.eldalix.app.warehouse.warehousesavings.data.repository.BFFSavingsRepository
import io.mockk.coEvery
import io.mockk.mockk
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The warehouse savings list: the items the savings service returns get their purchase-limit text,
 * their department's disclaimer and the price-hiding rules from configuration; the department pills
 * are de-duplicated by name and sorted.
 */
class IOHSavingsUseCaseImplTest {

    private val repository = mockk<BFFSavingsRepository>().also { repo ->
        coEvery { repo.fetchImageDisclaimerMessage() } returns flowOf(
            IOHPDPImageDisclaimerMessage(departmentMessages = listOf(DepartmentMessage("14", "Prices vary by size")))
        )
        coEvery { repo.fetchIOHTextContentConfig() } returns flowOf(IOHTextContentConfig(savingsPurchaseMaxLimit = "Limit @"))
        coEvery { repo.fetchIOHHidePriceList() } returns flowOf(
            IOHHidePriceList(
                hideSavingPrices = listOf(CategoryDepartmentFlag("65", listOf("TOBACCO"))),
                hideSavingCouponsPrices = listOf(CategoryDepartmentFlag("14", null))
            )
        )
    }

    private val useCase: IOHSavingsUseCase = IOHSavingsUseCaseImpl_Factory.newInstance(repository)

    @Test
    fun savingsItemsGetLimitDisclaimerAndPriceRules() = runBlocking {
        val items = useCase.filterIOHSavingResults(
            listOf(
                IOHSavingItem(itemNumber = "1", departmentNumber = "14", tpdMaximumPurchaseCount = "5"),
                IOHSavingItem(itemNumber = "2", departmentNumber = "65", category = "TOBACCO", tpdMaximumPurchaseCount = "0"),
                IOHSavingItem(itemNumber = "3", departmentNumber = "65", category = "SNACKS", departmentDisclaimerMessage = "own")
            )
        )

        val (produce, tobacco, snacks) = items
        assertEquals("Limit 5", produce.limitText)
        assertEquals("Prices vary by size", produce.departmentDisclaimerMessage)
        assertEquals(true, produce.showAllPrices)
        assertEquals(false, produce.showCouponPrices)

        assertEquals("", tobacco.limitText)
        assertEquals(false, tobacco.showAllPrices)
        assertEquals(true, tobacco.showCouponPrices)

        // a category outside the hidden list keeps its prices and its own disclaimer
        assertEquals(true, snacks.showAllPrices)
        assertEquals("own", snacks.departmentDisclaimerMessage)
    }

    @Test
    fun departmentPillsKeepTheFirstOfEachNameInNameOrder() {
        val departments = useCase.formatDepartmentData(
            listOf(
                BFFSavingDepartment("Meat", listOf("17")),
                BFFSavingDepartment("Bakery", listOf("19")),
                BFFSavingDepartment("Meat", listOf("18"))
            )
        )!!

        assertEquals(listOf("Bakery", "Meat"), departments.map { it.departmentName })
        assertEquals(listOf("17"), departments.last().departmentNumber)
    }

    @Test
    fun noHideListMeansEveryPriceShows() = runBlocking {
        coEvery { repository.fetchIOHHidePriceList() } returns flowOf(IOHHidePriceList())

        assertFalse(useCase.hideAllPrices("65", "TOBACCO"))
        assertTrue(useCase.filterIOHSavingResults(listOf(IOHSavingItem(departmentNumber = "65"))).single().showAllPrices == true)
    }
}
