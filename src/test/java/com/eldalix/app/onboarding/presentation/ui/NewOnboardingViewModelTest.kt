package com.eldalix.app.onboarding.presentation.ui

import android.app.Application
import android.location.Geocoder
import android.os.Looper
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.warehouse.Address
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.onboarding.util.OnboardingUtility
import com.eldalix.app.statemanagement.GlobalAppReducer
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefImpl
import com.eldalix.app.storage.datastore.DataStorePrefManagerImpl
import com.google.gson.Gson
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The onboarding flow as MainActivity joins it: an updated app whose old onboarding was done is
 * flagged (AppInitializer), the pages store the location answer, the picked warehouse and the
 * notification answer, and finishing (navigateBackToMainActivity) stores the flow as done, so that
 * after a restart it is not shown again and the update flag is cleared.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewOnboardingViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val pref = DataStorePrefImpl(context)

    // A fresh manager reads the stored values, as the app does after a restart.
    private fun prefs() = DataStorePrefManagerImpl(pref, Gson(), mockk(relaxed = true), Dispatchers.Unconfined)

    private fun viewModel() = NewOnboardingViewModel(
        context, Store(GlobalAppReducer, GlobalAppState()), prefs(), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), Dispatchers.Unconfined,
    )

    // The writes go through DataStore's own thread: read until they have landed (or 5 s passed).
    private fun <T> settled(expected: T, read: suspend () -> T): T = runBlocking {
        var value = read()
        repeat(250) { if (value != expected) { delay(20); value = read() } }
        value
    }

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        runBlocking {
            pref.setValue("OnboardingCompleted", false)
            pref.setValue("AppUpdated", false)
            pref.setValue("ON_BOARDING_LATEST_VERSION", -1)
        }
    }

    // runs the snapshot apply that the view model's state writes posted: dropped at the reset, it stalls Compose for later tests
    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        Dispatchers.resetMain()
    }

    @Test
    fun finishedOnboardingIsStoredAndNotShownAgainAfterARestart() {
        OnboardingUtility.initializeAppRestartDataStoreVariableForOnBoarding(prefs(), 60035, true)
        assertEquals(true, settled(true) { prefs().getAppUpdated() })

        val onboarding = viewModel()
        assertEquals(false, onboarding.isOnboardingCompleted())
        onboarding.setRegion("US")
        onboarding.onLocationPermissionGiven(true)
        onboarding.storeWarehouseObject(
            WarehouseModel(
                warehouseId = 115, name = "Seattle",
                address = Address(postalCode = "98134-1234", countryName = "US", territory = "WA"),
            ),
        )
        onboarding.onNotificationSystemPermissionGiven(true)
        // MainActivity.navigateBackToMainActivity, when the last page finishes.
        onboarding.setOnboardingCompleted(true)
        onboarding.resetAppUpdated()

        assertEquals(true, settled(true) { viewModel().isOnboardingCompleted() })
        assertEquals(false, settled(false) { viewModel().isAppUpdated() })
        assertEquals(true, settled(true) { viewModel().isAppNotificationPermissionGranted() })
        val restarted = viewModel()
        assertEquals("GRANTED", restarted.getLocationPermissionStatus())
        assertEquals(115, restarted.getHomeWarehouse("US"))
        assertEquals("98134", runBlocking { prefs().getDeliveryZipCode("US") })
        assertEquals(true, restarted.isNotificationPermissionGranted())
    }

    @Test
    fun clearingTheSearchFieldShowsNoNotFoundError() {
        // The geocoder answers after the field has changed, as the platform's does.
        val main = StandardTestDispatcher()
        Dispatchers.setMain(main)
        val onboarding = NewOnboardingViewModel(
            context, Store(GlobalAppReducer, GlobalAppState()), prefs(), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), Geocoder(context),
            mockk(relaxed = true), mockk(relaxed = true), Dispatchers.Unconfined,
        )
        onboarding.setRegion("US")

        onboarding.onSearchValueChange("")
        main.scheduler.runCurrent()

        assertEquals(false, onboarding.searchSuggestionsNotFound)
    }
}
