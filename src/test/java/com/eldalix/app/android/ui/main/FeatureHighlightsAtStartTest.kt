package com.eldalix.app.android.ui.main

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsPromptState
import com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsActivity
import com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * When FeatureHighlightsViewModel answers that the highlights are due (a new user), MainActivity's
 * observeFeatureHighlightPromptState shows them: ActivityExt.showFeatureHighlights starts FeatureHighlightsActivity
 * with that prompt state.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class FeatureHighlightsAtStartTest {

    @Test
    fun aDuePromptStateStartsFeatureHighlightsActivity() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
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
}
