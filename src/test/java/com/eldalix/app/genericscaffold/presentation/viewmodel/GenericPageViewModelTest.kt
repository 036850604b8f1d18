package com.eldalix.app.genericscaffold.presentation.viewmodel

import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.genericscaffold.domain.usecase.GenericFeaturePageUseCase
import com.eldalix.app.genericscaffold.presentation.viewmodel.GenericPageViewModel.GenericScaffoldPageUiState
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A generic feature page as the app joins it: the view model asks the use case for the page and
 * turns the use case's states into the screen's (a redirect loses its URL, a failure becomes Error),
 * and makes the page's relative links absolute on the shopper's domain.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class GenericPageViewModelTest {

    private val locale = mockk<LocaleUtil>()

    private fun viewModel(states: Flow<GenericScaffoldPageUiState>, useCase: GenericFeaturePageUseCase = mockk(relaxed = true)): GenericPageViewModel {
        every { useCase.getFeaturePageComponentModelFlow() } returns MutableStateFlow(mockk(relaxed = true))
        every { useCase.getPageTypeFlow() } returns MutableStateFlow(GenericPageViewModel.PAGE_TYPE_FEATURE)
        every { useCase.getGenericScaffoldPageUiState() } returns states
        return GenericPageViewModel(useCase, locale, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true))
    }

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        every { locale.getUserLocale() } returns Locale.US
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun pageRequestGoesToTheUseCaseAndARedirectReachesTheScreenWithoutItsUrl() = runTest {
        val useCase = mockk<GenericFeaturePageUseCase>(relaxed = true)
        val vm = viewModel(flowOf(GenericScaffoldPageUiState.RedirectToWeb("https://elsewhere.example/page")), useCase)

        vm.fetchGenericPageSelected("holiday")
        val state = vm.genericPageUiState.first { it != GenericScaffoldPageUiState.Loading }

        coVerify { useCase.fetchGenericFeaturePageScreen("holiday") }
        assertTrue(state is GenericScaffoldPageUiState.RedirectToWeb)
        assertNull((state as GenericScaffoldPageUiState.RedirectToWeb).url)
    }

    @Test
    fun aFailingPageBecomesTheErrorState() = runTest {
        val failure = IllegalStateException("no page")
        val vm = viewModel(flow { throw failure })

        val state = vm.genericPageUiState.first { it != GenericScaffoldPageUiState.Loading }

        assertEquals(GenericScaffoldPageUiState.Error(failure), state)
    }

    @Test
    fun relativeAndPlainHttpLinksBecomeHttpsLinksOnTheShoppersDomain() {
        val vm = viewModel(flowOf())

        assertEquals("https://www.store.example/c/tvs.html", vm.appendCostcoDomain("/c/tvs.html"))
        assertEquals("https://www.store.example/c/tvs.html", vm.appendCostcoDomain("http://www.store.example/c/tvs.html"))
        every { locale.getUserLocale() } returns Locale.CANADA_FRENCH
        assertEquals("https://www.store-ca.example/c/tvs.html", vm.appendCostcoDomain("c/tvs.html"))
    }
}
