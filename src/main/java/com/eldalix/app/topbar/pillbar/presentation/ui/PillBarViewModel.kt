/*
 * Exposes the current pill list as Compose state, loading it when the view model is created and
 * again whenever the global store reports an update that is a ConfigurationState. The observer is
 * registered in init, and its returned id is kept so onCleared can unregister it. Clicks are
 * forwarded to analytics by pill name.
 */
package com.eldalix.app.topbar.pillbar.presentation.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.topbar.pillbar.analytics.PillBarAnalytics
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem
import com.eldalix.app.topbar.pillbar.domain.usecase.FetchPillBarUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class PillBarViewModel @Inject constructor(
    private val fetchQuickActionSliderUseCase: FetchPillBarUseCase,
    private val pillBarAnalytics: PillBarAnalytics,
    private val store: Store<GlobalAppState>
) : ViewModel() {

    /**
     * Assigning a new list here makes Compose readers of sliderData recompose.
     */
    var sliderData by mutableStateOf<List<PillBarItem>>(emptyList())

    /**
     * Stays -1 until observeConfigurationState stores the id returned by addObserver.
     */
    private var stateObserverID: Int = -1

    init {
        fetchPillBarData()
        observeConfigurationState()
    }

    private fun observeConfigurationState() {
        stateObserverID = store.getState().addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                if (state is ConfigurationState) {
                    fetchPillBarData()
                }
            }
        })
    }

    fun fetchPillBarData() {
        // Each call starts a separate coroutine in viewModelScope. Earlier ones are not cancelled
        // here, and all of them stop when the view model is cleared.
        viewModelScope.launch {
            fetchQuickActionSliderUseCase().collectLatest {
                sliderData = it
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        store.getState().removeObserver(stateObserverID)
    }

    fun reportPillBarItemClick(name: String) = pillBarAnalytics.reportPillBarItemClickEvent(name)

}
