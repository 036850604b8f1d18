package com.eldalix.app.apptutorial.presentation.ui

import android.app.Application
import com.eldalix.app.apptutorial.data.model.AppTutorial
import com.eldalix.app.apptutorial.data.model.Feature
import com.eldalix.app.apptutorial.data.model.ScreenData
import com.eldalix.app.apptutorial.data.repository.AppTutorialRepositoryImpl
import com.eldalix.app.apptutorial.domain.usecase.AppTutorialDataUseCase
import com.eldalix.app.apptutorial.domain.usecase.GetAppTutorialDataUseCase
import com.eldalix.app.apptutorial.presentation.components.initializeAppRestartDataStoreVariable
import com.eldalix.app.apptutorial.util.UpdateProperty
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.storage.datastore.DataStorePrefImpl
import com.eldalix.app.storage.datastore.DataStorePrefManagerImpl
import com.google.gson.Gson
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app tutorial as the app joins it (showBottomSheetTutorial, AppInitializer): the screen's
 * steps come from the remote config and a step the user has been through is not shown again; a
 * dismissed highlight stays hidden across a restart of the same version and comes back after an
 * update. Each view model gets a fresh data store manager, as after a restart.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppTutorialViewModelTest {

    private val pref = DataStorePrefImpl(RuntimeEnvironment.getApplication())
    private val json = Json { ignoreUnknownKeys = true }
    private val config = mockk<Configuration> {
        every { getValue("app_tutorial_content", String::class.java) } returns """{"data":{"digitalWallet":[
            {"key":"digitalWallet","title":"Your wallet"},{"key":"autoApply","title":"Auto apply"},
            {"key":"retired","title":"Gone"}]}}"""
    }

    private fun prefs() = DataStorePrefManagerImpl(pref, Gson(), mockk(relaxed = true), Dispatchers.Unconfined)

    private fun viewModel(): AppTutorialViewModel {
        val prefs = prefs()
        val repository = AppTutorialRepositoryImpl(config, json, mockk(relaxed = true), prefs)
        return AppTutorialViewModel(mockk(relaxed = true), GetAppTutorialDataUseCase(repository), repository,
            mockk(relaxed = true), prefs)
    }

    private fun appStart(version: Int) = runBlocking {
        initializeAppRestartDataStoreVariable(prefs(), version, json, this)
    }

    private fun AppTutorialViewModel.show(screen: String): List<String> {
        runBlocking { getAppTutorial(screen).join() }
        return if (isFeatureHighlightVisible.value) appTutorial.value.appTutorialData.digitalWalletFeatureList.map { it.key } else emptyList()
    }

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        runBlocking {
            pref.setValue("costco_app_tutorial", "")
            pref.setValue("feature_visited_map", "")
            pref.setValue("is_app_restarted", false)
            pref.setValue("app_tutorial_latest_version", -1)
        }
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aStepTheUserWentThroughIsNotShownAgain() {
        val tour = viewModel()
        assertEquals(listOf("digitalWallet", "autoApply"), tour.show("Account"))

        runBlocking { tour.updateVisitedFeatures(tour.appTutorial.value.appTutorialData.digitalWalletFeatureList.take(1)).join() }

        assertEquals(listOf("autoApply"), viewModel().show("Account"))
    }

    @Test
    fun aDismissedHighlightStaysHiddenAfterARestartAndReturnsAfterAnUpdate() {
        appStart(60035)
        val first = viewModel()
        runBlocking {
            first.updateHalfDrawerCloseStatus("Account").join()
            first.updateHalfDrawerCloseStatus("Account", UpdateProperty.X_BUTTON).join()
        }

        appStart(60035)
        assertEquals(emptyList<String>(), viewModel().show("Account"))

        appStart(60036)
        assertEquals(listOf("digitalWallet", "autoApply"), viewModel().show("Account"))
    }

    @Test
    fun aStepMarkedVisitedDuringTheTourLeavesTheShownList() {
        val wallet = Feature(key = "digitalWallet")
        val autoApply = Feature(key = "autoApply")
        val notVisited = MutableStateFlow(listOf(wallet, autoApply))
        val useCase = mockk<AppTutorialDataUseCase> {
            every { getFeatureHighlightStatus("Account") } returns flowOf(true)
            every { fetchAppTutorials("Account") } returns flowOf(AppTutorial(ScreenData(digitalWalletFeatureList = listOf(wallet, autoApply))))
            every { getNotVisitedFeatures(any()) } returns notVisited
        }
        val tour = AppTutorialViewModel(mockk(relaxed = true), useCase, mockk(), mockk(relaxed = true), mockk())
        // What a collecting screen last received.
        var shown = emptyList<String>()
        val screen = CoroutineScope(Dispatchers.Unconfined).launch {
            tour.appTutorial.collect { shown = it.appTutorialData.digitalWalletFeatureList.map { f -> f.key } }
        }
        val fetch = tour.getAppTutorial("Account")
        assertEquals(listOf("digitalWallet", "autoApply"), shown)

        notVisited.value = listOf(autoApply)
        assertEquals(listOf("autoApply"), shown)
        fetch.cancel()
        screen.cancel()
    }
}
