/*
 * Backs the store-finding screen by sending location-permission rationale choices and permission
 * results to analytics, copying configuration states from the global app store into LiveData, and
 * reading a remote configuration flag. addAppStateObserver must be called before any configuration
 * state arrives, and onCleared later removes that observer by the id it stored. The rationale from
 * getLocationPermissionRationale carries a listener that, on the positive button, sets
 * permissionRationalePositiveButtonClicked to true so the screen can react.
 */
package com.eldalix.app.android.ui.findastore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.permission.PermissionRepository
import com.eldalix.app.android.ui.setting.baseurl.toMutableLiveData
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.permission.PermissionRationale
import com.eldalix.app.android.util.permission.PermissionRationaleButtonClickListener
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.warehouse.warehousemain.data.model.ChangeWarehouseConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FindAStoreViewModel @Inject constructor(
    private val permissionRepository: PermissionRepository,
    private val analyticsManager: AnalyticsManager,
    private val store: Store<GlobalAppState>,
    private val configuration: Configuration,
    private val localeManager: LocaleManager
) : ViewModel() {

    private val _permissionRationalePositiveButtonClicked = MutableLiveData<Boolean>()
    val permissionRationalePositiveButtonClicked: LiveData<Boolean>
        get() = _permissionRationalePositiveButtonClicked

    private val _configurationState: MutableLiveData<State> by lazy { MutableLiveData<State>() }
    val configurationState: MutableLiveData<State> = _configurationState.toMutableLiveData()

    /**
     * Stays -1 until addAppStateObserver stores the id returned by addObserver. onCleared passes
     * this value to removeObserver whether or not an observer was ever added.
     */
    private var stateObserverID = -1

    /**
     * Both buttons report to analytics, but only the positive one also signals the screen through
     * LiveData.
     */
    private val locationPermissionRationaleButtonClickListener = object : PermissionRationaleButtonClickListener {
        override fun onNegativeButtonClicked() {
            analyticsManager.reportOnboardingLocationRationaleKeepOffButtonClicked()
        }

        override fun onPositiveButtonClicked() {
            // This assigns through setValue, so the callback has to run on the main thread.
            _permissionRationalePositiveButtonClicked.value = true
            analyticsManager.reportOnboardingLocationRationaleTurnOnButtonClicked()
        }
    }

    fun addAppStateObserver() {
        // Each call registers a new observer and replaces the stored id, so onCleared removes only
        // the observer from the latest call.
        stateObserverID = store.state.addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                // Other state types are ignored, so configurationState only ever holds a
                // ConfigurationState.
                if (state is ConfigurationState) {
                    _configurationState.value = state
                }
            }
        })
    }

    fun getLocationPermissionRationale(): PermissionRationale {
        // The listener is attached to the repository's rationale before it is returned, so the
        // caller gets it already wired.
        return permissionRepository.getLocationPermissionRationale().apply {
            buttonClickListener = locationPermissionRationaleButtonClickListener
        }
    }

    fun isLocationPermissionGranted(): Boolean = permissionRepository.isLocationPermissionGranted()

    fun isWarehouseGasStationEnabled(): Boolean {
        // A missing config gives false. With a config present, a CA region also gives false, and
        // any other region returns standaloneGasStationEnabled, so true only when the flag is set
        // and the region is not CA.
        val warehouseConfig = configuration.getValue("warehouse_config", ChangeWarehouseConfig::class.java)
        return warehouseConfig?.let {
            if (!localeManager.userRegionIsCA()) {
                warehouseConfig.standaloneGasStationEnabled
            } else false
        } ?: false
    }

    override fun onCleared() {
        super.onCleared()
        store.state.removeObserver(stateObserverID)
    }

    fun reportOnboardingLocationPermissionStatus(isAllowed: Boolean) {
        // The screen passes the permission result here, and it is reported as either allowed or
        // rejected.
        if (isAllowed) {
            analyticsManager.reportLocationPermissionAllowed()
        } else analyticsManager.reportLocationPermissionRejected()
    }

    fun reportNoInternetErrorAnalytics() {
        analyticsManager.reportNoInternetError(
            "No Internet Connection | Costco Mobile app cannot connect to the internet"
        )
    }

    fun reportMapListAnalytics() {
        analyticsManager.reportMapList()
    }

    fun reportMapFilterAnalytics() {
        analyticsManager.reportMapFilter()
    }

    fun reportWarehousePageLoadAnalytics() {
        analyticsManager.reportWarehousePageLoad()
    }
}
