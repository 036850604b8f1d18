package com.eldalix.app.android.ui.main

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsPromptState
import com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsActivity
import com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsViewModel
import com.eldalix.app.android.ui.onboarding.OnboardingActivity
import com.eldalix.app.statemanagement.configuration.ConfigurationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * When FeatureHighlightsViewModel answers that the highlights are due (a new user), MainActivity's
 * observeFeatureHighlightPromptState shows them: ActivityExt.showFeatureHighlights starts FeatureHighlightsActivity
 * with that prompt state. On a first start, each configuration update asks for the first-start onboarding once.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class FeatureHighlightsAtStartTest {

    @Test
    fun aDuePromptStateStartsFeatureHighlightsActivity() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        awaitTheStartsConfigRefresh(controller.get())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        generateSequence { app.nextStartedActivity }.toList()

        // where requestFeatureHighlightsPromptState publishes its answer (the LiveData is the view model's own)
        @Suppress("UNCHECKED_CAST")
        val promptState = ViewModelProvider(controller.get())[FeatureHighlightsViewModel::class.java]
            .featureHighlightsPromptState as MutableLiveData<Pair<FeatureHighlightsPromptState, Boolean>>
        promptState.value = Pair(FeatureHighlightsPromptState.FEATURE_HIGHLIGHTS_PROMPT_WITH_NEW_USER, false)
        shadowOf(Looper.getMainLooper()).idle()
        val started = app.nextStartedActivity
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(FeatureHighlightsActivity::class.java.name, started.component?.className)
        assertEquals(
            FeatureHighlightsPromptState.FEATURE_HIGHLIGHTS_PROMPT_WITH_NEW_USER,
            started.getSerializableExtra("featureHighlightsPromptState"),
        )
    }

    @Test
    fun aConfigurationUpdateStartsTheFirstStartOnboardingOnce() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        awaitTheStartsConfigRefresh(controller.get())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        generateSequence { app.nextStartedActivity }.toList()

        // what FirebaseRemoteConfiguration dispatches when a fetch completes (observeConfigurationState's update)
        controller.get().store.dispatch(ConfigurationAction.REFRESH)
        val started = generateSequence { app.nextStartedActivity }.map { it.component?.className }.toList()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(OnboardingActivity::class.java.name), started)
    }
}

/**
 * MainActivity's start flow (the region review, the onboarding or highlights it starts) runs when the start's config
 * refresh reaches it: the refresh comes from the Firebase fetch that ConfigurationImpl.initialize starts on a
 * background dispatcher, and lands in whichever main-looper idle follows. Tests that read what the start shows, or
 * the last activity started, wait for it first.
 */
internal fun awaitTheStartsConfigRefresh(activity: MainActivity) {
    val store = (activity.supportFragmentManager.findFragmentByTag("MainWebViewFragment") as MainWebViewFragment).store
    val until = System.currentTimeMillis() + 10_000
    while (!store.state.configurationState.isRefresh && System.currentTimeMillis() < until) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue(store.state.configurationState.isRefresh)
}
