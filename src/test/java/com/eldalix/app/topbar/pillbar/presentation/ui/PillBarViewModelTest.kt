package com.eldalix.app.topbar.pillbar.presentation.ui

import android.os.Looper
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.statemanagement.configuration.ConfigurationAction
import com.eldalix.app.statemanagement.di.StateManagementModule
import com.eldalix.app.topbar.pillbar.analytics.PillBarAnalyticsImpl
import com.eldalix.app.topbar.pillbar.data.repository.PillBarRepositoryImpl
import com.eldalix.app.topbar.pillbar.domain.usecase.FetchPillBarDataUseCase
import com.eldalix.app.topbar.pillbar.domain.usecase.GetCompleteUrlUseCase
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Explore header's pill bar as MainWebViewFragment joins it (navHeaderPillBarViewModel.sliderData
 * drawn as the pills, reportPillBarItemClick(title) on a tap), over the real use case and repository
 * with only the remote config faked: the active pills of pill_bar_menu_v2 are shown (at most 9, with
 * completed URLs), a remote-config refresh (ConfigurationAction.REFRESH) shows the new pills, and a tap is reported.
 */
@RunWith(RobolectricTestRunner::class)
class PillBarViewModelTest {

    private fun menu(vararg pills: Pair<String, Boolean>) = pills.joinToString(prefix = """{"pill-bar-menu":[""", postfix = "]}") {
        """{"title":"${it.first}","targetUrl":"/${it.first.lowercase()}.html","identifier":"id","active":${it.second}}"""
    }

    @After
    fun tearDown() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun activeRemoteConfigPillsAreShownRefreshedAndTheirTapReported() {
        val configuration = mockk<Configuration>(relaxed = true)
        val pills = arrayOf("Hidden" to false) + (1..10).map { "Pill$it" to true }
        every { configuration.getValue("pill_bar_menu_v2", String::class.java) } returns menu(*pills)
        val store = StateManagementModule().provideStore()
        val analytics = mockk<Analytics>(relaxed = true)
        val viewModel = PillBarViewModel(
            FetchPillBarDataUseCase(
                PillBarRepositoryImpl(configuration, Json { ignoreUnknownKeys = true }),
                GetCompleteUrlUseCase { "http://localhost:8080$it" },
            ),
            PillBarAnalyticsImpl(analytics),
            store,
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals((1..9).map { "Pill$it" }, viewModel.sliderData.map { it.title })
        assertEquals("http://localhost:8080/pill1.html", viewModel.sliderData.first().targetUrl)

        every { configuration.getValue("pill_bar_menu_v2", String::class.java) } returns menu("Deals" to true)
        store.dispatch(ConfigurationAction.REFRESH)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Deals"), viewModel.sliderData.map { it.title })

        viewModel.reportPillBarItemClick(viewModel.sliderData.single().title)
        verify(exactly = 1) {
            analytics.trackEvent(match { it.eventName == "navclick" && it.eventData?.get("navname") == "Horizontal Scroll | Deals" })
        }
    }
}
