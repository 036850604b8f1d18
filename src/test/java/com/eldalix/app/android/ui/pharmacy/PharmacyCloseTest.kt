package com.eldalix.app.android.ui.pharmacy

import com.eldalix.app.bottomtabnavigation.analytics.BottomTabNavigationAnalytics
import com.eldalix.app.statemanagement.di.StateManagementModule
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PharmacyCloseTest {

    @Test
    fun closeOnTheLoginPageReachesThePharmacyScreenThroughTheStore() {
        val store = StateManagementModule().provideStore()
        val analytics = mockk<BottomTabNavigationAnalytics>(relaxed = true)
        val pharmacy = PharmacyViewModel(store, analytics)
        val login = PharmacyLoginViewModel(mockk(relaxed = true), store, analytics)
        assertNull(pharmacy.closeClickEvent.value)

        login.onCloseClick()

        assertEquals(true, pharmacy.closeClickEvent.value)
        login.reportPharmacyFullSheetBackClickEvent()
        verify { analytics.reportFullSheetHeaderItemClickEvent("Back", "Pharmacy") }
    }
}
