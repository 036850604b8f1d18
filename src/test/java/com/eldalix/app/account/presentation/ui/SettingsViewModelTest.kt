package com.eldalix.app.account.presentation.ui

import android.app.Application
import android.os.Looper
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.dmc.repository.remote.MembershipRepository
import com.eldalix.app.dmc.repository.remote.MembershipService
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.login.LoginAction
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.file.FileUtil
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "Reset app data" in the app settings: with the new bottom navigation it signs the member out,
 * deletes the stored cards and the cache; without it nothing is reset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val featureFlag = mockk<FeatureFlag>(relaxed = true)
    private val membershipRepository = mockk<MembershipRepository>(relaxed = true)
    private val dataStorePref = mockk<DataStorePref>(relaxed = true)
    private val store = mockk<Store<GlobalAppState>>(relaxed = true)
    private val fileUtil = mockk<FileUtil>(relaxed = true)
    private val membershipService = mockk<MembershipService>(relaxed = true) {
        every { getLoggedInStatus() } returns MutableStateFlow(true)
    }

    private fun viewModel() = SettingsViewModel(
        dataStorePrefManager = mockk(relaxed = true),
        membershipRepository = membershipRepository,
        accountConfigRepository = mockk(relaxed = true),
        accountAnalytics = mockk(relaxed = true),
        localeProvider = mockk(relaxed = true),
        settingsWebViewUtil = mockk(relaxed = true),
        featureFlag = featureFlag,
        dataStorePref = dataStorePref,
        store = store,
        authPreferences = mockk(relaxed = true),
        biometricUtil = mockk(relaxed = true),
        notificationManagerCompat = mockk(relaxed = true),
        fileUtil = fileUtil,
        searchHistoryDb = mockk(relaxed = true),
        membershipService = membershipService,
        context = app,
    )

    @Test
    fun resetAppDataSignsOutAndClearsOnlyWithTheNewBottomNavigation() {
        every { featureFlag.isNewBottomNavigationFlagOn() } returns false
        val model = viewModel()
        model.onResetAppData()
        shadowOf(Looper.getMainLooper()).idle()
        verify(exactly = 0) { store.dispatch(any()) }
        coVerify(exactly = 0) { membershipRepository.deleteAllMemberships() }
        verify(exactly = 0) { fileUtil.deleteCache(any()) }

        every { featureFlag.isNewBottomNavigationFlagOn() } returns true
        model.onResetAppData()
        shadowOf(Looper.getMainLooper()).idle()
        coVerify { dataStorePref.setValue("isLoggedIn", false) }
        verify { store.dispatch(LoginAction.LoggedIn(isLoggedIn = false)) }
        coVerify { membershipRepository.deleteAllMemberships() }
        verify { fileUtil.deleteCache(app) }
    }
}
