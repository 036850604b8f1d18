package com.eldalix.app.android.ui.beacon

import android.Manifest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eldalix.app.android.R
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.util.SingleLiveEvent
import com.eldalix.app.android.util.permission.PermissionRationale
import com.eldalix.app.android.util.permission.PermissionRationaleButtonClickListener
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Handles the permission logic and observes the CostcoBeaconProvider's detected beacons to propagate on the UI.
 * Manages the logic for beacon SDK. Similar to coordinator of a View which set up the user stories and coordinates what to show.
 * Receives user inputs through methods and delegates them to relevant implementations and updates the LiveData values which eventually are consumed by the lifecycle aware View.
 * The backing MutableLiveData objects manage the observers, updates them and delivers new values for each observation regardless of equality to the last value through SingleLiveEvent class.
 */
@HiltViewModel
class BeaconViewModel @Inject constructor(
        private val beaconProvider: CostcoBeaconProvider,
        private val analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * Holds the latest beacon, so an observer that subscribes again still receives the last
     * detection. The rationale and button events below use SingleLiveEvent instead.
     */
    private val _detectedCostcoBeacon = MutableLiveData<CostcoBeacon>()
    private val _isBeaconPermissionGranted = MutableLiveData<Boolean>()
    private val _permissionRationale = SingleLiveEvent<PermissionRationale>()
    private val _clickPermissionRationaleButton = SingleLiveEvent<Boolean>()

    /**
     * One listener is shared by both rationales, so the Boolean event does not say which rationale
     * was answered. postValue lets the callback come from any thread, and posts made before the
     * main thread runs are merged into the last one.
     */
    private val permissionRationaleButtonClickListener = object : PermissionRationaleButtonClickListener {

        override fun onPositiveButtonClicked() {
            _clickPermissionRationaleButton.postValue(true)
        }

        override fun onNegativeButtonClicked() {
            _clickPermissionRationaleButton.postValue(false)
        }
    }

    private val beaconDetectedObserver = { detectedB: CostcoBeacon? ->
        _detectedCostcoBeacon.value = detectedB
    }

    init {
        // Assigning value works only on the main thread, so the provider must call its
        // detected-beacon observers there. Every detection is pushed, even a repeat of the same
        // beacon.
        beaconProvider.beaconDetectedObservers.add(beaconDetectedObserver)
    }

    override fun onCleared() {
        beaconProvider.beaconDetectedObservers.remove(beaconDetectedObserver)
        super.onCleared()
    }

    fun forceStartScan() {
        beaconProvider.forceStartScan()
    }

    fun forceStopScan() {
        beaconProvider.forceStopScan()
    }

    /**
     * These are read-only views of the backing fields, so only this class can publish values.
     */
    val clickPermissionRationaleButton: LiveData<Boolean> get() = _clickPermissionRationaleButton
    val detectedCostcoBeacon: LiveData<CostcoBeacon> get() = _detectedCostcoBeacon
    val permissionRationale: LiveData<PermissionRationale> get() = _permissionRationale
    val isBeaconPermissionGranted: LiveData<Boolean> get() = _isBeaconPermissionGranted

    fun isBeaconReadyToScan() = beaconProvider.isBeaconReadyToScan()

    /**
     * Check Bluetooth on the device is enabled or disabled in phone's settings.
     * Returns a boolean flag - true: if bluetooth enabled in settings. false: if bluetooth disabled in settings.
     */
    fun isBluetoothEnabledAtSystemLevel() = beaconProvider.isBluetoothEnabledAtSystemLevel()

    /**
     * Populate the permission rationale object which has the strings for the bottom sheet based on the given [permission].
     * Fires the [_permissionRationale] event with the result, or null for an unsupported permission.
     * @param [permission] the name of permission that we want to craft rationale model for
     */
    fun loadPermissionRationale(permission: String) {
        val rationale = when (permission) {
            // Fine and coarse location share one rationale.
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                PermissionRationale(
                        LOCATION,
                        R.string.fragment_beacon_permission_location_alert_title,
                        R.string.fragment_beacon_permission_location_alert_body,
                        R.string.fragment_beacon_permission_location_alert_positive,
                        R.string.fragment_beacon_permission_location_alert_negative,
                        buttonClickListener = permissionRationaleButtonClickListener
                )
            }
            Manifest.permission.BLUETOOTH_SCAN -> {
                PermissionRationale(
                        BLUETOOTH,
                        R.string.fragment_beacon_permission_bluetooth_alert_title,
                        R.string.fragment_beacon_permission_bluetooth_alert_body,
                        R.string.fragment_beacon_permission_bluetooth_alert_positive,
                        R.string.fragment_beacon_permission_bluetooth_alert_negative,
                        buttonClickListener = permissionRationaleButtonClickListener
                )
            }
            else -> null
        }

        // Any permission other than the three above posts null, so observers of
        // permissionRationale must handle a null value.
        _permissionRationale.postValue(rationale)
    }

    fun reportBeaconBluetoothPermissionAllowed(){
        analyticsManager.reportBeaconBluetoothPermissionAllowed()
    }

    fun reportBeaconBluetoothPermissionRejected(){
        analyticsManager.reportBeaconBluetoothPermissionRejected()
    }

    fun reportBeaconCashierNotificationOpened(){
        analyticsManager.reportBeaconCashierNotificationOpened()
    }

    fun reportBeaconEntranceNotificationOpened(){
        analyticsManager.reportBeaconEntranceNotificationOpened()
    }

    /**
     * The location events go through the general location reports of AnalyticsManager, not through
     * beacon-specific ones.
     */
    fun reportBeaconLocationPermissionAllowed(){
        analyticsManager.reportLocationPermissionAllowed()
    }

    fun reportBeaconLocationPermissionRejected(){
        analyticsManager.reportLocationPermissionRejected()
    }

    fun reportBeaconNotificationAllowed(){
        analyticsManager.reportBeaconNotificationAllowed()
    }

    fun reportBeaconNotificationRejected(){
        analyticsManager.reportBeaconNotificationRejected()
    }

    fun reportBeaconSetupCancelTap(){
        analyticsManager.reportBeaconSetupCancelTap()
    }

    fun reportBeaconSetupTap(){
        analyticsManager.reportBeaconSetupTap()
    }

    /**
     * Modifies the state of [_isBeaconPermissionGranted] value with [isGranted]
     * and triggers [isBeaconPermissionGranted] observers to act accordingly.
     * @param [isGranted] notify the observers that the permission is granted or denied
     */
    fun setIsPermissionGrantedObserverValue(isGranted: Boolean) {
        // This uses value rather than postValue, so it must be called on the main thread, and
        // active observers are notified before it returns.
        _isBeaconPermissionGranted.value = isGranted
    }

    /**
     * Returns a flag based on the warehouse and the membership type telling whether a user is eligible to have a card reminder button on the screen.
     */
    fun shouldShowCardReminderButton() = beaconProvider.isAllowedWarehouse() && beaconProvider.isAllowedMembershipType()

    fun startScanIfAllowed() {
        beaconProvider.startScanIfAllowed()
    }

    fun stopScanIfAllowed() {
        beaconProvider.stopScanIfAllowed()
    }

    companion object {
        /**
         * Passed as the first argument of PermissionRationale to tell the two rationales apart.
         */
        private const val LOCATION = "Location"
        private const val BLUETOOTH = "Bluetooth"
    }
}
