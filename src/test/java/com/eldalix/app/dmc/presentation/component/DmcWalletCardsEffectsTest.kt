package com.eldalix.app.dmc.presentation.component

import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.runTest
import org.junit.Test

/**
 * The wallet card's effects update the Costco card toggle and send its analytics, both with the toggle
 * value current when they run.
 */
class DmcWalletCardsEffectsTest {

    @Test
    fun costcoCardToggleAndItsAnalyticsUseTheToggleAtRunTime() = runTest {
        val viewModel = mockk<DmcWalletCardsViewModel>(relaxed = true)
        val preferences = AutoApplyPreferences()
        val isVisaCardEnabled = mutableStateOf(false)

        launchDmcWalletCardsEffects(viewModel, "111222333", isVisaCardEnabled, mutableStateOf(preferences), true)
        isVisaCardEnabled.value = true
        advanceUntilIdle()

        verify(exactly = 1) { viewModel.updateCostcoCardToggleAction(true, preferences, "111222333") }
        verify(exactly = 1) { viewModel.trackCostcoCardAnalyticsEvent(isVisaCardEnabled = true, isCobranded = true) }
    }
}
