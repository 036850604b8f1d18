/*
 * Holds the pill list as Compose state for the UI, fetching it on creation and again whenever the
 * global store publishes a ConfigurationState. Each fetch cancels the previous collection job, so
 * only the latest fetch writes to sliderData. The store observer is registered in init and removed
 * by its ID in onCleared, and click events are forwarded to PillBarAnalytics.
 */
package com.eldalix.app.navheader.pillbar.presentation.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.navheader.pillbar.analytics.PillBarAnalytics
import com.eldalix.app.navheader.pillbar.data.model.PillBarItem
import com.eldalix.app.navheader.pillbar.domain.usecase.FetchPillBarUseCase
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class PillBarViewModel @Inject constructor(
    private val fetchQuickActionSliderUseCase: FetchPillBarUseCase,
    private val pillBarAnalytics: PillBarAnalytics,
    private val store: Store<GlobalAppState>
) : ViewModel() {

    var sliderData by mutableStateOf(listOf<PillBarItem>())
    /**
     * Stays -1 until observeConfigurationState stores the ID returned by addObserver, which
     * onCleared later uses to remove the observer.
     */
    private var stateObserverID = -1

    /**
     * Declared before init, whose first fetch sets it.
     */
    private var fetchJob: Job? = null

    init {
        fetchPillBarData()
        observeConfigurationState()
    }

    private fun observeConfigurationState() {
        stateObserverID = store.state.addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                // Other state types are ignored; each ConfigurationState update refetches because
                // the repository reads configuration only when its flow is collected.
                if (state is ConfigurationState) {
                    fetchPillBarData()
                }
            }
        })
    }

    fun fetchPillBarData() {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            fetchQuickActionSliderUseCase().collectLatest { data ->
                sliderData = data
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        store.state.removeObserver(stateObserverID)
    }

    fun reportPillBarItemClick(name: String) {
        pillBarAnalytics.reportPillBarItemClickEvent(name)
    }
}
