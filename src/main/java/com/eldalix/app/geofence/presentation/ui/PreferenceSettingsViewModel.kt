/*
 * Drives a permission-preferences screen: it keeps the screen state in a StateFlow and sends
 * one-off navigation effects through a SharedFlow. Analytics events go straight to the base class,
 * and UI events are handled in coroutines because emitting an effect can suspend. The content
 * model comes from the content provider, and its permission list is then remapped against the
 * permissions that permissionUtil reports as denied. onResumeCheckPermissions separately refreshes
 * the all-granted flag and the settings-origin flag.
 */
package com.eldalix.app.geofence.presentation.ui

import android.Manifest
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.view.View

import androidx.lifecycle.viewModelScope

import com.eldalix.app.geofence.analytics.GeofenceAnalytics
import com.eldalix.app.geofence.domain.util.GeofenceRepromptConfiguration
import com.eldalix.app.geofence.presentation.PreferenceSettingsContract
import com.eldalix.app.geofence.presentation.model.AppPermission
import com.eldalix.app.geofence.presentation.model.mapWithPermissions
import com.eldalix.app.geofence.presentation.provider.PreferenceSettingsContentProvider
import com.eldalix.app.geofence.util.PermissionUtil
import com.eldalix.app.geofence.util.UViewModel
import com.eldalix.app.util.accessibility.BackgroundAccessibilityHelper
import com.eldalix.app.util.accessibility.BackgroundAccessibilityHelperFactory

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PreferenceSettingsViewModel @Inject constructor(
    private val geofenceRepromptUseCase: GeofenceRepromptConfiguration,
    private val geofenceAnalytics: GeofenceAnalytics,
    private val preferenceSettingsContentProvider: PreferenceSettingsContentProvider,
    private val permissionUtil: PermissionUtil,
    private val backgroundAccessibilityHelperFactory: BackgroundAccessibilityHelperFactory
) : PreferenceSettingsAnalyticsViewModel(geofenceAnalytics),
    UViewModel<PreferenceSettingsContract.PreferenceSettingsState, PreferenceSettingsContract.Event, PreferenceSettingsContract.Effect> {

    /**
     * Stays null until initializeBackgroundAccessibilityHelper runs, so readers must handle null;
     * only this class can assign it.
     */
    var backgroundAccessibilityHelper: BackgroundAccessibilityHelper? = null
        private set

    private val _state = MutableStateFlow(PreferenceSettingsContract.PreferenceSettingsState())
    override val state: StateFlow<PreferenceSettingsContract.PreferenceSettingsState> = _state.asStateFlow()

    // Single mutable SharedFlow for `effect` channel
    private val _effect = MutableSharedFlow<PreferenceSettingsContract.Effect>()
    /**
     * Has no replay and no extra buffer, so an effect emitted while nothing collects is dropped,
     * and an emit with collectors suspends until they take it.
     */
    override val effect: SharedFlow<PreferenceSettingsContract.Effect> = _effect.asSharedFlow()

    /**
     * Analytics events are handled synchronously. UI events each get their own viewModelScope
     * coroutine, which is cancelled when the ViewModel is cleared.
     */
    override fun event(event: PreferenceSettingsContract.Event) {
        when (event) {
            is PreferenceSettingsContract.AnalyticsEvent -> handleAnalyticsEvent(event)
            is PreferenceSettingsContract.UiEvent -> viewModelScope.launch {
                handleUiEvent(
                    event = event
                )
            }
        }
    }

    /**
     * A flag is true exactly when its permission is absent from the denied list. For example, if
     * the list is [ACCESS_BACKGROUND_LOCATION], precise, coarse and notification are true and
     * background is false. Below API 33 notification stays true whatever the list holds.
     */
    private fun getPermissionState(): AppPermission {
        var notificationPermissionEnabled = true
        val permissionDeniedList = permissionUtil.getDeniedPermissions()
        val locationPermissionEnabledForFine =
            !permissionDeniedList.contains(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationPermissionEnabledForCoarse =
            !permissionDeniedList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
        val backGroundLocationPermissionEnabled =
            !permissionDeniedList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Notifications need a runtime permission only from API 33 on
        if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            notificationPermissionEnabled =
                !permissionDeniedList.contains(Manifest.permission.POST_NOTIFICATIONS)
        }
        return AppPermission(
            preciseLocation = locationPermissionEnabledForFine,
            coarseLocation = locationPermissionEnabledForCoarse,
            notification = notificationPermissionEnabled,
            backgroundLocation = backGroundLocationPermissionEnabled
        )
    }

    private suspend fun handleUiEvent(event: PreferenceSettingsContract.UiEvent) {
        when (event) {
            is PreferenceSettingsContract.UiEvent.DoneClicked -> _effect.emit(
                PreferenceSettingsContract.Effect.NavigateToExploreTab
            )

            is PreferenceSettingsContract.UiEvent.NotNowClicked -> {
                // The flag is cleared before NavigateBack is emitted, so anything reading state
                // when the effect arrives already sees false.
                _state.update {
                    it.copy(
                        isFromSettingsScreen = false
                    )
                }
                _effect.emit(PreferenceSettingsContract.Effect.NavigateBack)
            }

            is PreferenceSettingsContract.UiEvent.GotoSettingsClicked -> _effect.emit(
                PreferenceSettingsContract.Effect.NavigateToSettings
            )

            is PreferenceSettingsContract.UiEvent.SetPreferenceSettingsContent -> updateState()
        }
    }

    /**
     * Replaces the whole content model, which drops any permission mapping applied earlier. This
     * is why updateState calls updatePermissionState right after it.
     */
    private fun loadPreferenceSettingsContentModel() {
        _state.update {
            it.copy(
                preferenceSettingsContentModel =
                preferenceSettingsContentProvider.getPreferenceSettingsContentModel(),
            )
        }
    }

    fun initializeBackgroundAccessibilityHelper(vararg views: View) {
        backgroundAccessibilityHelper = backgroundAccessibilityHelperFactory.create(*views)
    }

    /**
     * allPermissionGranted is true only when the denied list is empty. isFromSettingsScreen is
     * sticky: once set, a later resume with isFromDeeplink false keeps it true until NotNowClicked
     * clears it.
     */
    fun onResumeCheckPermissions(isFromDeeplink: Boolean) {
        val permissionDeniedList = permissionUtil.getDeniedPermissions()
        _state.update {
            it.copy(
                allPermissionGranted = permissionDeniedList.isEmpty(),
                isFromSettingsScreen = isFromDeeplink || it.isFromSettingsScreen
            )
        }
    }

    fun setGeofenceRepromptUiStatus(status: Int) {
        // Fire-and-forget: the caller gets no result, and the write is cancelled if the ViewModel
        // is cleared before it finishes.
        viewModelScope.launch { geofenceRepromptUseCase.setRepromptUiStatus(status) }
    }

    fun updatePermissionState() {
        _state.update {
            val existingPreferenceSettingsContentModel = it.preferenceSettingsContentModel
            // getPermissionState, and with it permissionUtil, runs once per list item inside the
            // update lambda. MutableStateFlow.update may run that lambda again if another update
            // races with it.
            val permissionList = existingPreferenceSettingsContentModel.pagePermissionList.map { permission ->
                permission.mapWithPermissions(
                    currentPermissions = getPermissionState()
                )
            }
            // When the remapped list equals the current one, the existing state object is returned
            // unchanged.
            if (permissionList != existingPreferenceSettingsContentModel.pagePermissionList) {
                it.copy(
                    preferenceSettingsContentModel = existingPreferenceSettingsContentModel.copy(
                        pagePermissionList = permissionList
                    )
                )
            } else {
                it
            }
        }
    }

    /**
     * Order matters: the content must load first, or the permission mapping would be overwritten
     * by the freshly loaded model.
     */
    fun updateState() {
        loadPreferenceSettingsContentModel()
        updatePermissionState()
    }

}
