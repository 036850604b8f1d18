/*
 * Bridges the global store to the pharmacy activity: an observer registered at construction
 * watches for a PharmacyClose state and raises closeClickEvent, which the activity turns into its
 * close flow. The handle returned by addObserver is kept so onCleared can unregister it, and two
 * report methods send header back and close clicks to analytics under the Pharmacy label.
 */
package com.eldalix.app.android.ui.pharmacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eldalix.app.bottomtabnavigation.analytics.BottomTabNavigationAnalytics
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.pharmacy.PharmacyState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.jetbrains.annotations.VisibleForTesting

@HiltViewModel
class PharmacyViewModel @Inject constructor(
    private val store: Store<GlobalAppState>,
    private val bottomTabNavigationAnalytics: BottomTabNavigationAnalytics
) : ViewModel() {
    /**
     * Holds what addObserver returns and hands it back to removeObserver; it stays null only until
     * init runs.
     */
    private var stateObserverCount: Int? = null
    private val _closeClickEvent = MutableLiveData<Boolean>()
    val closeClickEvent: LiveData<Boolean> = _closeClickEvent

    @VisibleForTesting
    fun globalAppStateObserver(): Observer<GlobalAppState> {
        // Each call builds a fresh observer; only PharmacyClose states set the event, and every
        // other state is ignored.
        return object : Observer<GlobalAppState> {
            override fun onUpdate(state: State) {
                if (state is PharmacyState.PharmacyClose) {
                    _closeClickEvent.value = true
                }

            }
        }
    }

    /**
     * This runs after the fields above are initialized, so _closeClickEvent already exists when
     * the observer is registered.
     */
    init {
        stateObserverCount = store.state.addObserver(globalAppStateObserver())
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering is skipped if no handle was stored.
        stateObserverCount?.let { store.state.removeObserver(it) }

    }

    fun reportPharmacyFullSheetBackClickEvent() {
        bottomTabNavigationAnalytics.reportFullSheetHeaderItemClickEvent(
            "Back",
            "Pharmacy"
        )
    }

    fun reportPharmacyFullSheetCloseClickEvent() {
        // This differs from the back report only in the "X Close" label.
        bottomTabNavigationAnalytics.reportFullSheetHeaderItemClickEvent(
            "X Close",
            "Pharmacy"
        )
    }
}
