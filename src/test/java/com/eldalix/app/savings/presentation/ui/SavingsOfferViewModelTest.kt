package com.eldalix.app.savings.presentation.ui

import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.sdui.contentstack.model.home.Content
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import com.eldalix.app.sdui.contentstack.model.home.PageEntry
import com.eldalix.app.statemanagement.GlobalAppReducer
import com.eldalix.app.statemanagement.GlobalAppState
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Savings offers published from the Contentstack homepage data of the native coupon page. */
@RunWith(RobolectricTestRunner::class)
class SavingsOfferViewModelTest {

    private fun viewModel() = SavingsOfferViewModel(
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        Store(GlobalAppReducer, GlobalAppState()), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        Dispatchers.Unconfined, mockk(relaxed = true), mockk(relaxed = true),
    )

    @Test
    fun aPageWithoutComposerItemsKeepsTheOffersShown() {
        val vm = viewModel()
        val shown = vm.getOffers().value

        vm.createAndPublishSavingOffers(HomepageDto(listOf(PageEntry(uid = "savings", content = Content(emptyList())))))

        assertEquals(shown, vm.getOffers().value)
    }
}
