package com.eldalix.app.settings.viewmodel

import android.app.Application
import android.os.Looper
import com.eldalix.app.common.util.locale.LocaleProvider
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.settings.SettingsPreferences
import com.eldalix.app.settings.util.RegionSelectionUtilImpl
import com.eldalix.app.storage.datastore.DataStorePref
import com.google.gson.Gson
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Changing the app's region in the settings, in the order the region screen calls its view model: picking another
 * region asks for confirmation; confirming switches the user region and locale and restores that region's stored
 * home warehouse.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionSettingsViewModelTest {

    private var currentRegion = "CA"
    private val localeProvider = mockk<LocaleProvider>(relaxed = true) {
        every { getUserRegion() } answers { currentRegion }
        every { setUserRegion(any()) } answers { currentRegion = firstArg() }
        every { getRegion() } answers { currentRegion }
        every { userRegionIsCA() } answers { currentRegion == "CA" }
    }
    private val settingsPreferences = mockk<SettingsPreferences>(relaxed = true) {
        every { getSelectedRegion() } returns "CA"
        every { getProvince() } returns "ON"
        every { getSelectedWarehousesJson() } returns """{"US":680}"""
    }
    private val configuration = mockk<Configuration>(relaxed = true)
    private val dataStorePref = mockk<DataStorePref>(relaxed = true)

    private val viewModel = RegionSettingsViewModel(
        settingsPreferences, localeProvider, mockk(relaxed = true), configuration, dataStorePref,
        mockk(relaxed = true), mockk(relaxed = true), RegionSelectionUtilImpl(settingsPreferences, Gson(), localeProvider),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), RuntimeEnvironment.getApplication(),
    )

    @Test
    fun confirmingAnotherRegionSwitchesTheLocaleAndRestoresItsHomeWarehouse() {
        assertEquals("Ontario", viewModel.displayRegion.value)

        assertFalse(viewModel.showRegionChangeWarning.value)
        viewModel.onRegionSelected("US")
        assertTrue(viewModel.showRegionChangeWarning.value)
        viewModel.setLocaleUserRegion(viewModel.userCountry.value, viewModel.firebaseCountry.value)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("US", currentRegion)
        verify { localeProvider.updateLocaleAppState("en", "US") }
        verify { configuration.setLocale("en_US") }
        coVerify { dataStorePref.setValue("firebase_locale", "en_US") }
        verify { settingsPreferences.setHomeWarehouseNumber(680) }
    }
}
