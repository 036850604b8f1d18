/*
 * Decides whether feature highlights should be shown, loads their content, and turns user button
 * taps into LiveData events and analytics reports. requestFeatureHighlightsPromptState asks the
 * repository for a prompt state and publishes it paired with the caller's fromOnboarding flag.
 * loadFeatureHighlights takes a prompt state, such as the one published here, maps the
 * repository's filtered content to UI content and attaches a listener to every item. Those
 * listeners set the pass or skip LiveData to true and report the item's title to the analytics
 * manager.
 */
package com.eldalix.app.android.ui.featurehighlights

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.featurehighlights.FeatureHighlightsListener
import com.eldalix.app.android.data.featurehighlights.FeatureHighlightsRepository
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsPromptState
import com.eldalix.app.android.ui.featurehighlights.model.UiFeatureHighlightsContent
import com.eldalix.app.android.ui.featurehighlights.model.mapToUiFeatureHighlightsContent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * This is the view model class that handle all data logics for feature highlights module
 */
@HiltViewModel
class FeatureHighlightsViewModel @Inject constructor(
    private val featureHighlightsRepository: FeatureHighlightsRepository,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    private val _featureHighlights = MutableLiveData<UiFeatureHighlightsContent>()
    /**
     * The Boolean half of the pair is the fromOnboarding flag given to
     * requestFeatureHighlightsPromptState, so observers get it alongside the state.
     */
    private val _featureHighlightsPromptState =
        MutableLiveData<Pair<FeatureHighlightsPromptState, Boolean>>()

    /**
     * Set only to true, from item listeners, and never reset here, so a new observer receives the
     * last true value again.
     */
    private val _skipFeatureHighlights =
        MutableLiveData<Boolean>()

    private val _passFeatureHighlights =
        MutableLiveData<Boolean>()

    /**
     * Runs in viewModelScope, so the work is cancelled if the view model is cleared first.
     */
    fun completeFeatureHighlightsProcess() {
        viewModelScope.launch {
            featureHighlightsRepository.completeFeatureHighlightsProcess()
        }
    }

    val featureHighlights: LiveData<UiFeatureHighlightsContent> get() = _featureHighlights
    val featureHighlightsPromptState: LiveData<Pair<FeatureHighlightsPromptState, Boolean>>
        get() = _featureHighlightsPromptState

    val passFeatureHighlights: LiveData<Boolean> get() = _passFeatureHighlights
    val skipFeatureHighlights: LiveData<Boolean> get() = _skipFeatureHighlights

    /**
     * Runs synchronously and assigns LiveData values directly, so it must be called on the main
     * thread.
     */
    fun loadFeatureHighlights(featureHighlightsPromptState: FeatureHighlightsPromptState) {
        val uiContent =
            featureHighlightsRepository.getFilteredFeatureHighlightsContent(
                featureHighlightsPromptState
            )
                .mapToUiFeatureHighlightsContent()

        // When items is null nothing is attached; each listener captures its own item so analytics
        // receives that item's title.
        uiContent.items?.onEach { item ->
            item.featureHighlightsListener = object : FeatureHighlightsListener {
                // The pass event fires for both buttons; isStartShopping only chooses which
                // analytics event is reported.
                override fun onNextButtonClicked(isStartShopping: Boolean) {
                    _passFeatureHighlights.value = true
                    // A null title still sets the pass event but skips the analytics report.
                    item.title?.let { title ->
                        if (isStartShopping) {
                            analyticsManager.reportFeatureHighlightsStartShoppingButtonClicked(title)
                        } else {
                            analyticsManager.reportFeatureHighlightsNextButtonClicked(title)
                        }
                    }
                }

                override fun onSkipButtonClicked() {
                    _skipFeatureHighlights.value = true
                    item.title?.let {
                        analyticsManager.reportFeatureHighlightsSkipButtonClicked(it)
                    }
                }
            }
        }
        // Published only after all listeners are attached, so observers never receive items
        // without listeners.
        _featureHighlights.value = uiContent
    }

    fun requestFeatureHighlightsPromptState(fromOnboarding: Boolean) {
        viewModelScope.launch {
            val state = featureHighlightsRepository.shouldFeatureHighlightsStartUp()
            // States not matched below fall into the else branch and publish nothing, so observers
            // receive no update for them.
            when (state) {
                FeatureHighlightsPromptState.FEATURE_HIGHLIGHTS_NOT_PROMPT_DUE_TO_COMPLETED -> {
                    _featureHighlightsPromptState.value = Pair(state, fromOnboarding)
                }

                // Both prompting states are checked against the actual item list; for example, a
                // new user with an empty list publishes
                // Pair(FEATURE_HIGHLIGHTS_NOT_PROMPT_DUE_TO_COMPLETED, fromOnboarding) instead of
                // a prompt.
                FeatureHighlightsPromptState.FEATURE_HIGHLIGHTS_PROMPT_WITH_EXISTING_USER,
                FeatureHighlightsPromptState.FEATURE_HIGHLIGHTS_PROMPT_WITH_NEW_USER -> {
                    val filteredItemList =
                        featureHighlightsRepository.getFeatureHighlightsItemList(state)
                    if (filteredItemList.isEmpty()) {
                        _featureHighlightsPromptState.value =
                            Pair(
                                FeatureHighlightsPromptState.FEATURE_HIGHLIGHTS_NOT_PROMPT_DUE_TO_COMPLETED,
                                fromOnboarding
                            )
                    } else {
                        _featureHighlightsPromptState.value = Pair(state, fromOnboarding)
                    }
                }

                else -> Unit
            }
        }
    }

    fun reportFeatureHighlightPageLoad(title: String) {
        analyticsManager.reportFeatureHighlightsPageLoad(title)
    }
}
