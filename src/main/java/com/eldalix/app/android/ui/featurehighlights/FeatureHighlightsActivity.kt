/*
 * Shows feature highlights as pages of a ViewPager that only code can move. onCreate sets up the
 * pager and observes three view-model streams. It then reads a serialized prompt state from the
 * intent and asks the view model to load it. Loaded content sets the page count, and each pass
 * event moves forward one page or completes on the last one. A skip event completes at once, and
 * completing notifies the view model and then finishes the activity.
 */
package com.eldalix.app.android.ui.featurehighlights

import androidx.appcompat.app.AppCompatActivity

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import com.eldalix.app.android.config.debugMenu.addDebugButton
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsPromptState
import com.eldalix.app.android.databinding.ActivityFeatureHighlightsBinding
import com.eldalix.app.android.ui.debug.DebugMenuButtonController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class FeatureHighlightsActivity : Hilt_FeatureHighlightsActivity() {

    private lateinit var binding: ActivityFeatureHighlightsBinding
    private val featureHighlightsViewModel: FeatureHighlightsViewModel by viewModels()

    @Inject
    lateinit var debugMenuButtonController: DebugMenuButtonController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeatureHighlightsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        addDebugButton(debugMenuButtonController)
        // The pager adapter must exist before the content observer runs, because that observer
        // casts it to FeatureHighlightsPagerAdapter.
        setupViewPager()
        observeFeatureHighlights()
        observePassFeatureHighlights()
        observeSkipFeatureHighlights()
        loadFeatureHighlights()
    }

    private fun setupViewPager() {
        val viewpager = binding.pager
        val adapter = FeatureHighlightsPagerAdapter(this)
        viewpager.adapter = adapter
        // Swiping is disabled, so pages change only through pass events handled in
        // goToNextPageOrComplete.
        viewpager.isUserInputEnabled = false
    }

    private fun observeFeatureHighlights() {
        featureHighlightsViewModel.featureHighlights.observe(this) { uiContent ->
            if (!uiContent.items.isNullOrEmpty()) {
                // Null or empty item lists are ignored, so the pager keeps its previous page
                // count.
                val adapter = binding.pager.adapter as FeatureHighlightsPagerAdapter
                // Only the number of items reaches the adapter, not the items themselves.
                adapter.setData(uiContent.items.size)
            }
        }
    }

    private fun observePassFeatureHighlights() {
        featureHighlightsViewModel.passFeatureHighlights.observe(this) {
            goToNextPageOrComplete()
        }
    }

    private fun observeSkipFeatureHighlights() {
        featureHighlightsViewModel.skipFeatureHighlights.observe(this) {
            completeFeatureHighlights()
        }
    }

    private fun loadFeatureHighlights() {
        val extras: Bundle? = intent.extras

        val featureHighlightsPromptState: FeatureHighlightsPromptState? =
            extras?.let {
                // On Android 13 and later the typed getSerializable overload is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        "featureHighlightsPromptState",
                        FeatureHighlightsPromptState::class.java,
                    )
                } else {
                    // On older versions a value of the wrong type becomes null through the safe
                    // cast, and the early return below then handles it.
                    @Suppress("DEPRECATION")
                    it.getSerializable("featureHighlightsPromptState") as? FeatureHighlightsPromptState
                }
            }

        Log.d(TAG, "Feature Highlights Prompt State: $featureHighlightsPromptState")

        // Without a prompt state the view model is never asked to load, so the pager stays empty.
        if (featureHighlightsPromptState == null) {
            /** If featureHighlightsPromptState is not provided, do nothing
             * Implies this activity was launched without proper intent bundle
             * */
            return
        }

        featureHighlightsViewModel.loadFeatureHighlights(featureHighlightsPromptState)
    }

    private fun goToNextPageOrComplete() {
        val viewpager = binding.pager
        // If there is no adapter, the current page counts as the last one, so the flow completes.
        // For example, at index 2 of 3 items it completes, and at index 0 it moves to index 1.
        val itemCount = viewpager.adapter?.itemCount ?: (viewpager.currentItem + 1)
        if (viewpager.currentItem == (itemCount - 1)) {
            completeFeatureHighlights()
        } else {
            goToNextPage()
        }
    }

    private fun goToNextPage() {
        val viewpager = binding.pager
        // The second argument makes the page change animate smoothly.
        viewpager.setCurrentItem(viewpager.currentItem + 1, true)
    }

    private fun completeFeatureHighlights() {
        featureHighlightsViewModel.completeFeatureHighlightsProcess()
        finish()
    }

    companion object {
        const val TAG = "FeatureHighlightsActivity"
    }
}
