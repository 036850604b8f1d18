/*
 * Builds the data for the onboarding permission screens and reacts to their buttons.
 * loadPrettyPlease turns a permission name into a PrettyPlease from the repository, attaches the
 * listener that matches the permission and publishes the result through prettyPlease. The button
 * callbacks in those listeners then write to skipPrettyPlease, denyPermission or
 * showPermissionDialog, which the screen observes to move on, record a refusal or open the system
 * permission dialog. Analytics, logging, notification settings and preferences are updated inside
 * the callbacks before those values change.
 */
package com.eldalix.app.android.ui.onboarding

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.onboarding.PrettyPleaseRepository
import com.eldalix.app.android.data.onboarding.model.AppPermissionPrettyPleaseListener
import com.eldalix.app.android.data.onboarding.model.PrettyPlease
import com.eldalix.app.android.data.onboarding.model.SystemPermissionPrettyPleaseListener
import com.eldalix.app.android.data.permission.PermissionRepository
import com.eldalix.app.android.util.permission.AppPermission
import com.eldalix.app.android.util.permission.Permission
import com.eldalix.app.android.util.permission.PermissionRationale
import com.eldalix.app.android.util.permission.SystemPermission
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.notification.notificationmanager.PushNotificationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PrettyPleaseViewModel @Inject constructor(
    private val prettyPleaseRepository: PrettyPleaseRepository,
    private val permissionRepository: PermissionRepository,
    private val onboardingLogger: OnboardingLogger,
    private val generalPreferences: GeneralPreferences,
    private val analyticsManager: AnalyticsManager,
    private val pushNotificationManager: PushNotificationManager
) : ViewModel() {
    /**
     * Location screens always get the system-style listener, whose only action is a next button.
     */
    private fun getLocationPrettyPlease(): PrettyPlease {
        val prettyPlease = prettyPleaseRepository.getLocationPrettyPlease()
        prettyPlease.prettyPleaseListener = systemLocationPrettyPleaseListener
        return prettyPlease
    }

    private fun getPushNotificationPrettyPlease(permission: Permission): PrettyPlease {
        val prettyPlease = prettyPleaseRepository.getPushNotificationPrettyPlease(permission)
        // The same repository call serves both push notification kinds, and only the listener
        // differs. Any other permission keeps whatever listener the repository supplied, although
        // loadPrettyPlease only passes the two push notification values.
        when (permission) {
            AppPermission.PushNotification -> prettyPlease.prettyPleaseListener =
                appPushNotificationPrettyPleaseListener
            SystemPermission.PushNotification -> prettyPlease.prettyPleaseListener =
                systemPushNotificationPrettyPleaseListener
            else -> Unit
        }
        return prettyPlease
    }

    /**
     * The listener properties are initialized before the LiveData fields declared below. This
     * causes no problem because their bodies read those fields only when a button is clicked.
     */
    @VisibleForTesting
    val appPushNotificationPrettyPleaseListener = object : AppPermissionPrettyPleaseListener {
        override fun onAllowButtonClicked() {
            onboardingLogger.printLog("pushNotificationPrettyPleaseListener: onAllowButtonClicked")
            // Allowing turns on both the app notification switch and the local notification
            // preference, then sets skip so the screen can move on.
            pushNotificationManager.setAppNotificationEnabled(true)
            generalPreferences.setLocalNotificationEnabled(true)
            reportOnboardingPushNotificationPermissionStatus(true)
            _skipPrettyPlease.value = true
        }

        override fun onNotAllowButtonClicked() {
            // Refusing turns off only the app notification switch and leaves the local
            // notification preference as it was.
            pushNotificationManager.setAppNotificationEnabled(false)
            onboardingLogger.printLog("pushNotificationPrettyPleaseListener: onNotAllowButtonClicked")
            reportOnboardingPushNotificationPermissionStatus(false)
            _denyPermission.value = true
        }
    }

    @VisibleForTesting
    val systemLocationPrettyPleaseListener = object : SystemPermissionPrettyPleaseListener {
        override fun onNextButtonClicked() {
            analyticsManager.reportOnboardingLocationPrettyPleaseNextButtonClicked()
            onboardingLogger.printLog("locationPrettyPleaseListener: onNextButtonClicked")
            // Asks the screen to request the warehouse locator location permission, paired with
            // the rationale the permission repository provides.
            _showPermissionDialog.value = Pair(
                SystemPermission.LocationPermissionForWarehouseLocator,
                permissionRepository.getLocationPermissionRationale()
            )
        }
    }

    @VisibleForTesting
    val systemPushNotificationPrettyPleaseListener = object : SystemPermissionPrettyPleaseListener {
        override fun onNextButtonClicked() {
            onboardingLogger.printLog("pushNotificationPrettyPleaseListener: onNextButtonClicked")
            // No rationale is supplied for the push notification request, so the pair carries
            // null.
            _showPermissionDialog.value = Pair(SystemPermission.PushNotification, null)
        }
    }

    /**
     * Each state is exposed read-only, and only this class writes the mutable backing fields. All
     * writes go through value, so they must happen on the main thread.
     */
    private val _prettyPlease = MutableLiveData<PrettyPlease>()
    val prettyPlease: LiveData<PrettyPlease>
        get() = _prettyPlease

    private val _skipPrettyPlease = MutableLiveData<Boolean>()
    val skipPrettyPlease: LiveData<Boolean>
        get() = _skipPrettyPlease

    private val _denyPermission = MutableLiveData<Boolean>()
    val denyPermission: LiveData<Boolean>
        get() = _denyPermission

    /**
     * The first element is the permission to request and the second is an optional rationale to
     * show with it.
     */
    private val _showPermissionDialog = MutableLiveData<Pair<Permission, PermissionRationale?>>()
    val showPermissionDialog: LiveData<Pair<Permission, PermissionRationale?>>
        get() = _showPermissionDialog

    fun loadPrettyPlease(
        permissionStr: String
    ) {
        // For example, a name that parses to SystemPermission.Location yields the location screen.
        // Any permission outside the three handled values throws and leaves prettyPlease
        // unchanged.
        val permission = Permission.from(permissionStr)

        _prettyPlease.value = when (permission) {
            AppPermission.PushNotification, SystemPermission.PushNotification -> {
                getPushNotificationPrettyPlease(permission)
            }
            SystemPermission.Location -> getLocationPrettyPlease()
            else -> throw IllegalStateException("Unknown permission of Onboarding process")
        }
    }

    /**
     * Maps the outcome of the location request to one of two separate analytics events, whereas
     * the push notification report below passes the flag straight through.
     */
    fun reportOnboardingLocationPermissionStatus(isEnabled: Boolean) {
        if (isEnabled) analyticsManager.reportLocationPermissionAllowed()
        else analyticsManager.reportLocationPermissionRejected()
    }

    fun reportOnboardingPushNotificationPermissionStatus(isEnabled: Boolean) {
        analyticsManager.reportOnboardingPushNotificationPermissionStatus(isEnabled)
    }
}
