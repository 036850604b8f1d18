/*
 * Connects the geofence feature to the UI layer. On creation it subscribes to the app store, and
 * every refreshed configuration state schedules a tracking start on the IO dispatcher after a
 * 3-second delay. It also derives a LiveData flag for the reporting UI from three feature-flag
 * checks, and forwards user reports to GeofenceManager. For launch intents it recognises geofence
 * deep links, reports the notification click, and tells the caller whether to redirect.
 */
package com.eldalix.app.geofence.presentation.ui

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.eldalix.app.core.di.IoDispatcher
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.geofence.analytics.GeofenceAnalytics
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag
import com.eldalix.app.geofence.manager.GeofenceManager
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.util.logfile.LogFile

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class GeofenceViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val geofenceManager: GeofenceManager,
    private val geofenceFeatureFlag: GeofenceFeatureFlag,
    private val geofenceAnalytics: GeofenceAnalytics,
    private val store: Store<GlobalAppState>,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Set only through postValue from background coroutines, and it holds no value until
     * loadGeofenceTracking has run once.
     */
    private val _isGeofenceReportingUiVisible = MutableLiveData<Boolean>()
    /**
     * Keeps the pending delayed start so a later call can cancel it, which leaves at most one
     * start waiting at a time.
     */
    private var geofenceTrackingJob: Job? = null

    fun isGeofenceFeatureEnabled(): Boolean {
        return geofenceFeatureFlag.isGeofenceFeatureEnabled()
    }

    val isGeofenceReportingUiVisible: LiveData<Boolean> = _isGeofenceReportingUiVisible

    init {
        observeRemoteConfigAndStartTracking()
    }

    fun startGeofenceTracking() {
        // Cancelling the earlier job merges rapid calls into one. For example, refreshes at 0 s
        // and 1 s reach the manager only once, at about 4 s.
        geofenceTrackingJob?.cancel()
        geofenceTrackingJob = viewModelScope.launch(ioDispatcher) {
            // Cancelling the job during this delay skips the log line and the manager call below.
            delay(3000)
            LogFile.d(
                context,
                "GeofenceViewModel : startGeofenceTracking : Starting geofence tracking after delay"
            )
            geofenceManager.startGeofenceTracking()
        }
    }

    /**
     * Posts true only when the report-UI flag is on, tracking is on and the membership type is
     * eligible. If any check fails, it posts false.
     */
    fun loadGeofenceTracking() {
        viewModelScope.launch(ioDispatcher) {
            if (!geofenceFeatureFlag.isGeofenceLogReportUiEnabled()) {
                _isGeofenceReportingUiVisible.postValue(false)
                return@launch
            }
            val isTracking = geofenceFeatureFlag.isGeofenceTracking()
            if (!isTracking) {
                _isGeofenceReportingUiVisible.postValue(false)
            } else {
                val isEligibleMembershipType = geofenceFeatureFlag.isEligibleMembershipType()
                _isGeofenceReportingUiVisible.postValue(isEligibleMembershipType)
            }
        }
    }

    fun isGeofenceRepromptEnabled(): Boolean {
        return geofenceFeatureFlag.isWarehouseTabRepromptEnabled()
    }

    /**
     * The manager's callback is moved to the main dispatcher, so onSuccess runs there whatever
     * thread reports the result.
     */
    fun reportGeofenceUserReportEvent(onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            geofenceManager.reportUserReportEvent { success ->
                viewModelScope.launch(Dispatchers.Main) {
                    onSuccess(success)
                }
            }
        }
    }

    /**
     * Returns false when the feature is off or the intent has no data URI. Otherwise it logs the
     * scheme and host before matching them.
     */
    fun isGeofenceDeeplink(intent: Intent): Boolean {
        if (isGeofenceFeatureEnabled()) {
            intent.data?.let {
                LogFile.d(
                    context,
                    "GeofenceViewModel : handleGeofenceDeeplink : it.scheme = ${it.scheme}"
                )
                LogFile.d(
                    context,
                    "GeofenceViewModel : handleGeofenceDeeplink : it.host = ${it.host}"
                )
                // Matches only when the scheme is one of the two listed values and the host is one
                // of the two listed values.
                return (it.scheme == "costco" || it.scheme == "costco-dmc-widget") && (it.host == "dmcnotification" || it.host == "geofence-open-account")
            }
        }
        return false
    }

    /**
     * If the warehouseID extra is missing or empty, no event is sent. A missing geofenceType is
     * sent as an empty string.
     */
    fun callGeofenceAnalytics(intent: Intent? = null) {
        if (isGeofenceFeatureEnabled()) {
            val warehouseId = intent?.getStringExtra("warehouseID") ?: ""
            val geofenceType = intent?.getStringExtra("geofenceType") ?: ""
            if (warehouseId.isNotEmpty()) {
                geofenceAnalytics.reportPersistentNotificationClickEvent(warehouseId, geofenceType)
            }
        }
    }

    /**
     * Calls isRedirectTo exactly once and synchronously. When the intent is a geofence deep link,
     * the click analytics are reported before the callback.
     */
    fun navigateToDmc(intent: Intent, isRedirectTo: (Boolean) -> Unit) {
        if (isGeofenceFeatureEnabled() && isGeofenceDeeplink(intent)) {
            callGeofenceAnalytics(intent)
            isRedirectTo(true)
        } else {
            isRedirectTo(false)
        }
    }

    /**
     * Runs from init, so the observer is attached on creation. Only a ConfigurationState with
     * isRefresh set triggers a tracking start.
     */
    private fun observeRemoteConfigAndStartTracking() {
        store.getState().addObserver { state ->
            if (state is ConfigurationState && state.isRefresh) {
                startGeofenceTracking()
            }
        }
    }

    companion object {
        private const val TAG = "GeofenceViewModel"
    }
}
