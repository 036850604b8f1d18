/*
 * Exposes network connectivity as LiveData, seeded by a direct check and then updated from network
 * state changes in the global app store.
 */
package com.eldalix.app.android.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.network.NetworkState
import com.eldalix.app.ui.util.NetworkUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ConnectivityViewModel @Inject constructor(
    val store: Store<GlobalAppState>,
    networkUtil: NetworkUtil
) : ViewModel() {

    val isNetworkResumed: MutableLiveData<Boolean> = MutableLiveData(networkUtil.isNetworkConnected())
    /**
     * Registered at construction; the returned value is kept only to pass back to removeObserver
     * in onCleared, which ends updates once the view model is cleared.
     */
    private val stateObserverCount = store.state.addObserver(object : Observer<GlobalAppState> {
        override fun onUpdate(state: State) {
            // Other state types are ignored.
            if (state is NetworkState) {
                isNetworkResumed.postValue(state.isConnectionAvailable)
            }
        }
    })

    override fun onCleared() {
        super.onCleared()
        store.state.removeObserver(stateObserverCount)
    }
}
