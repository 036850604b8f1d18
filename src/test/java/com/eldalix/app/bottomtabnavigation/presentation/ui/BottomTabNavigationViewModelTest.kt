package com.eldalix.app.bottomtabnavigation.presentation.ui

import org.robolectric.RuntimeEnvironment
import com.eldalix.app.bottomtabnavigation.data.model.BottomTabNavigationItem
import com.eldalix.app.bottomtabnavigation.data.repository.BottomTabNavigationRepository
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The tab bar as the app joins it: the view model takes the tabs the repository read from remote
 * config, selects one by its tag, and formats the cart badge.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BottomTabNavigationViewModelTest {

    private fun tab(tag: String) = BottomTabNavigationItem(
        active = tag == "Explore", iconActive = "", iconInactive = "", tab = tag.lowercase(),
        tag = tag, title = tag, useNative = true
    )

    private val tabs = listOf("Explore", "Shop", "Warehouse", "Cart", "Account").map(::tab)

    private fun viewModel() = BottomTabNavigationViewModel(
        RuntimeEnvironment.getApplication(),
        object : BottomTabNavigationRepository {
            override fun getBottomTabNavigationItems(): Flow<List<BottomTabNavigationItem>> = flowOf(tabs)
        },
        mockk(relaxed = true),
        mockk(relaxed = true),
        mockk(relaxed = true)
    )

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun tabsFromTheRepositoryAreSelectedByTheirTag() {
        val vm = viewModel()

        assertEquals(listOf("Explore", "Shop", "Warehouse", "Cart", "Account"), vm.getTabBarItems().map { it.tag })
        vm.selectTabBasedOnName("Cart", isTabClicked = true)
        assertEquals("Cart", vm.selectedTab.value?.navigationItem?.tag)
        assertTrue(vm.selectedTab.value!!.isTabClicked)

        // A tag that no tab has keeps the selection
        vm.selectTabBasedOnName("Pharmacy")
        assertEquals("Cart", vm.selectedTab.value?.navigationItem?.tag)
    }

    @Test
    fun cartBadgeShowsNinePlusAboveNineAndNothingForZero() {
        val vm = viewModel()

        vm.setCartCount("12")
        assertEquals("9+", vm.cartCount.value)
        vm.setCartCount("0")
        assertEquals("", vm.cartCount.value)
        vm.setCartCount("null")
        assertEquals("", vm.cartCount.value)
        vm.setCartCount("4")
        assertEquals("4", vm.cartCount.value)
    }
}
