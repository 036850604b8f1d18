/*
 * Listens for Bluetooth LE advertisements and keeps those that beaconProcessor recognises as
 * iBeacons with the configured UUID. It then turns each into an entrance, cashier or email-offers
 * beacon by its minor value. init() must run first: it loads the remote beacon configuration,
 * copies its distance thresholds and last-notification values into statePref, fills the warehouse
 * and membership allow-lists, and builds the scan filter and settings that the start methods read.
 * Each scan result passes through scanCallback, checkBluetoothScanResult,
 * filterCostcoBeaconAndProvideData and generateCostcoBeacon, then goes to beaconDetectedObservers
 * and handleBeaconNotification.
 */
package com.eldalix.app.android.ui.beacon

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.beacon.BeaconRemoteConfigProvider
import com.eldalix.app.android.data.beacon.model.mapToBeaconConfiguration
import com.eldalix.app.android.ui.beacon.model.BeaconAction
import com.eldalix.app.android.ui.beacon.model.BeaconConfiguration
import com.eldalix.app.android.ui.beacon.model.BeaconLogic
import com.eldalix.app.android.ui.beacon.model.BeaconName
import com.eldalix.app.android.ui.beacon.model.BeaconSpec
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.util.NotificationUtil
import com.eldalix.app.android.util.permissionutil.PermissionUtil
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.android.util.system.SystemUtil

import dagger.hilt.android.qualifiers.ApplicationContext

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.HashSet

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.pow
import kotlin.properties.Delegates

/**
 * As a singleton, one configuration, one pair of allow-lists and one scanCallback serve every
 * caller, so the stop methods pass the same callback object that the start methods registered.
 */
@Singleton
class CostcoBeaconProvider @Inject constructor(
    @ApplicationContext private val context: Context,
    private val statePref: BeaconStatePref,
    private val beaconProcessor: BeaconProcessor,
    private val btAdapter: BluetoothAdapter?,
    private val btLeScanner: BluetoothLeScanner?,
    private val generalPreferences: GeneralPreferences,
    private val permissionUtil: PermissionUtil,
    private val beaconRemoteConfigProvider: BeaconRemoteConfigProvider,
    private val analyticsManager: AnalyticsManager,
    private val systemUtil: SystemUtil
) {
    /**
     * Holds warehouse numbers from the configuration. An empty set lets every warehouse pass both
     * isAllowedWarehouse and the major check. Entries are only ever added.
     */
    private val allowedWarehouseList: HashSet<Int> = HashSet()
    /**
     * Holds membership type codes stored in lowercase. An empty set allows every membership type.
     */
    private val allowedMemberTypeList: HashSet<String> = HashSet()

    /**
     * The process lifecycle observer updates this flag. While it is true, handleBeaconNotification
     * ignores which tab is selected.
     */
    private var isAppInBackground = false

    /**
     * Assigned in initializeConfigs. Reading it before init() throws
     * UninitializedPropertyAccessException, so scan results must not arrive before init() has run.
     */
    private lateinit var beaconConfiguration: BeaconConfiguration

    /**
     * Each listener receives every value assigned to isCostcoBeaconDetected. That includes null
     * when a beacon with the right UUID has a minor that matches no configured logic.
     */
    val beaconDetectedObservers: MutableList<(CostcoBeacon?) -> Unit> = mutableListOf()

    /**
     * The observable delegate calls the listeners after every assignment, even when the value is
     * unchanged, so a beacon that keeps advertising is reported once per scan result.
     */
    private var isCostcoBeaconDetected: CostcoBeacon? by Delegates.observable(null) { _, _, value ->
        beaconDetectedObservers.forEach { it(value) }
    }

    /**
     * Built in init(). If a start method's gates pass before init() has run, reading this throws.
     */
    private lateinit var scanFilter: ScanFilter

    private lateinit var scanSettings: ScanSettings

    /**
     * Lowercases each configured code so that lookups ignore case. A null list adds nothing, which
     * leaves every membership type allowed.
     */
    private fun addAllowedDmcTypes() {
        beaconConfiguration.config.dmcTypes?.forEach {
            allowedMemberTypeList.add(it.lowercase())
        }
    }

    /**
     * A null warehouse list leaves the set empty, which turns warehouse filtering off.
     */
    private fun addAllowedWarehouses() {
        beaconConfiguration.config.warehouses?.forEach {
            allowedWarehouseList.add(it)
        }
    }

    /**
     * Estimates the distance from the ratio of the RSSI value to the tx power.
     * Returns "-1.0" when the RSSI value is 0.
     */
    private fun calculateDistance(txPower: Int, rssi: Float): String {
        if (rssi == 0f) return "-1.0"
        var distance: Double
        // Both values are normally negative dBm, so the ratio is positive and below 1 when the
        // signal is stronger than the reference power. With txPower -65 and rssi -52, the ratio is
        // 0.8, 0.8^10 is 0.10737..., and rounding up to five places gives "0.10738".
        val ratio = rssi * 1.0 / txPower
        if (ratio < 1.0) {
            return BigDecimal(ratio.pow(10.0)).setScale(5, RoundingMode.CEILING).toPlainString()
        } else {
            // Past the reference power the curve grows fast. With rssi -130 against -65, the ratio
            // is 2, and 0.89976 * 2^7.7095 + 0.111 is about 188.4.
            val accuracy = 0.89976 * ratio.pow(7.7095) + 0.111
            distance = accuracy
        }
        // CEILING rounds toward positive infinity at five decimals, and toPlainString keeps the
        // result in plain decimal form without an exponent.
        return BigDecimal(distance).setScale(5, RoundingMode.CEILING).toPlainString()
    }

    private fun checkBluetoothScanResult(scanResult: ScanResult?) {
        // Drops results that have no scan record, or whose record beaconProcessor does not
        // identify as an iBeacon, without notifying anyone. txPower is the TX power level
        // advertised in the record, and rssi is the received strength of this result.
        scanResult?.scanRecord?.let {
            beaconProcessor.identifyIfDetectedRecordIsIBeacon(it)
                ?.let { beaconSpec ->
                    filterCostcoBeaconAndProvideData(
                        beaconSpec = beaconSpec,
                        txPower = it.txPowerLevel,
                        rssi = scanResult.rssi
                    )
                }
        }
    }

    /**
     * Orders the categories from getDistance so that a smaller number means closer. "unknown" and
     * any other value become Int.MAX_VALUE, so they rank behind every real category.
     */
    private fun convertDistanceToDistanceLevel(distance: String?): Int {
        return when (distance) {
            "immediate" -> 0
            "near" -> 1
            "far" -> 2
            else -> Int.MAX_VALUE
        }
    }

    /**
     * Compares the beacon's major with the home warehouse. With no warehouse list configured, this
     * check passes for any major, including null.
     */
    private fun doesCurrentHomeWhMatchBeaconMajorValue(major: Int?) =
        (generalPreferences.homeWarehouseNumber == major) || allowedWarehouseList.isEmpty()

    /**
     * Checks that the beacon's UUID matches the configured one, then builds the matching
     * beacon from the distance it was detected at, publishes it and handles its notification.
     */
    private fun filterCostcoBeaconAndProvideData(
        beaconSpec: BeaconSpec,
        txPower: Int,
        rssi: Int
    ) {
        // A UUID mismatch ends processing here, so observers hear nothing about other iBeacons.
        if (beaconConfiguration.config.uuid == beaconSpec.uuid) {
            // The scan record reports Int.MIN_VALUE when no tx power is present
            val beaconTxPower = if (txPower == Int.MIN_VALUE) {
                DEFAULT_TX_VALUE
            } else {
                txPower
            }
            val accuracy = calculateDistance(beaconTxPower, rssi.toFloat())
            // Parses the accuracy string back to a float. "-1.0" becomes -1f, which getDistance
            // treats as unknown.
            val distance = getDistance(accuracy.toFloat())

            val costcoBeacon = generateCostcoBeacon(
                beaconSpec = beaconSpec,
                rssi = rssi,
                txPower = beaconTxPower,
                accuracy = accuracy,
                distance = distance,
                distanceLevel = convertDistanceToDistanceLevel(distance)
            )
            // Publishing happens before the notification gates, so observers see every matched
            // beacon even when no notification is shown.
            isCostcoBeaconDetected = costcoBeacon
            handleBeaconNotification(costcoBeacon)
        }
    }

    /**
     * Picks the subclass by comparing the minor with the configured ids in the order entrance,
     * cashier, email offers. If two entries share an id, the earlier one wins. A minor that
     * matches none yields null.
     */
    private fun generateCostcoBeacon(
        beaconSpec: BeaconSpec,
        rssi: Int,
        txPower: Int,
        accuracy: String,
        distance: String,
        distanceLevel: Int,
    ): CostcoBeacon? {
        val beaconLogics = beaconConfiguration.logics
        val beaconActions = beaconConfiguration.actions

        with(beaconLogics) {
            when {
                entrance?.id == beaconSpec.minor -> {
                    return EntranceBeacon(
                        beaconSpec = beaconSpec,
                        rssi = rssi,
                        txPower = txPower,
                        accuracy = accuracy,
                        distanceCategory = distance,
                        distanceLevel = distanceLevel,
                        beaconLogicDetail = entrance?.run {
                            BeaconLogic(
                                active = entrance.active,
                                id = entrance.id,
                                lastNotification = entrance.lastNotification,
                                distance = entrance.distance
                            )
                        },
                        beaconActionsDetail = beaconActions.run {
                            // Within run, beaconActions is the innermost receiver. If it declares
                            // an entrance member, that member, not beaconLogics.entrance, supplies
                            // targetTab, title, message and url. The cashier and email-offers
                            // branches work the same way.
                            BeaconAction(
                                targetTab = entrance?.targetTab,
                                title = entrance?.title,
                                message = entrance?.message,
                                url = entrance?.url
                            )
                        },
                        statePref = statePref
                    )
                }
                cashier?.id == beaconSpec.minor -> {
                    return CashierBeacon(
                        beaconSpec = beaconSpec,
                        rssi = rssi,
                        txPower = txPower,
                        accuracy = accuracy,
                        distanceCategory = distance,
                        distanceLevel = distanceLevel,
                        beaconLogicDetail = cashier?.run {
                            BeaconLogic(
                                active = cashier.active,
                                id = cashier.id,
                                lastNotification = cashier.lastNotification,
                                distance = cashier.distance
                            )
                        },
                        beaconActionsDetail = beaconActions.run {
                            BeaconAction(
                                targetTab = cashier?.targetTab,
                                title = cashier?.title,
                                message = cashier?.message,
                                url = cashier?.url
                            )
                        },
                        statePref = statePref
                    )
                }
                emailOffers?.id == beaconSpec.minor -> {
                    return EmailOffersBeacon(
                        beaconSpec = beaconSpec,
                        rssi = rssi,
                        txPower = txPower,
                        accuracy = accuracy,
                        distanceCategory = distance,
                        distanceLevel = distanceLevel,
                        beaconLogicDetail = emailOffers?.run {
                            BeaconLogic(
                                active = emailOffers.active,
                                id = emailOffers.id,
                                lastNotification = emailOffers.lastNotification,
                                distance = emailOffers.distance
                            )
                        },
                        beaconActionsDetail = beaconActions.run {
                            BeaconAction(
                                targetTab = emailOffers?.targetTab,
                                title = emailOffers?.title,
                                message = emailOffers?.message,
                                url = emailOffers?.url
                            )
                        },
                        statePref = statePref
                    )
                }
                else -> {
                    return null
                }
            }
        }
    }

    /**
     * Buckets the accuracy against the statePref thresholds with strict less-than checks, in
     * order. With thresholds 1, 3 and 10: 0.10738 gives "immediate", 3.0 gives "far" because it is
     * not below 3, and anything of 10 or more gives "unknown".
     */
    private fun getDistance(it: Float) = when {
        it != -1f -> {
            when {
                it < statePref.distanceImmediateTriggerValue -> "immediate"
                it < statePref.distanceNearTriggerValue -> "near"
                it < statePref.distanceFarTriggerValue -> "far"
                else -> "unknown"
            }
        }
        else -> "unknown"
    }

    /**
     * Every condition must hold: an allowed warehouse and membership type, a major equal to the
     * home warehouse, an active logic entry, the beacon's own canShowNotification, and
     * notifications switched on. The last clause blocks the notification while tab 2 is selected
     * and the app is in the foreground. A null beacon fails the active check, so beacon is
     * smart-cast to non-null in the body.
     */
    private fun handleBeaconNotification(beacon: CostcoBeacon?) {
        if (isAllowedWarehouse() && isAllowedMembershipType() &&
            doesCurrentHomeWhMatchBeaconMajorValue(beacon?.beaconSpec?.major) &&
            beacon?.beaconLogicDetail?.active == true && beacon.canShowNotification() &&
            generalPreferences.isBeaconNotificationsOn &&
            (generalPreferences.selectedTab != 2 || isAppInBackground)
        ) {
            // Stamps the beacon with the send time in epoch milliseconds before the notification
            // is shown.
            beacon.timeStamp = Date().time
            // Only entrance and cashier notifications are reported to analytics. Email-offers
            // notifications are shown without a report.
            when (beacon.beaconSpec.name) {
                BeaconName.ENTRANCE -> analyticsManager.reportBeaconEntranceNotificationSent()
                BeaconName.CASHIER -> analyticsManager.reportBeaconCashierNotificationSent()
                else -> Unit
            }
            beacon.beaconActionsDetail.let { actions ->
                showBeaconNotification(
                    context = context,
                    beaconName = beacon.beaconSpec.name,
                    title = actions?.title,
                    message = actions?.message,
                    targetTabExtra = actions?.targetTab,
                    urlExtra = actions?.url
                )
            }
        }
    }

    /**
     * Order matters: beaconConfiguration must be assigned before the four setters, because each of
     * them reads it.
     */
    private fun initializeConfigs() {
        beaconConfiguration = beaconRemoteConfigProvider.getConfigDto().mapToBeaconConfiguration()
        setDistanceTriggerValues()
        setLastNotificationValues()
        addAllowedWarehouses()
        addAllowedDmcTypes()
    }

    /**
     * getDistance reads these statePref thresholds for every scan result.
     */
    private fun setDistanceTriggerValues() {
        val beaconDistances = beaconConfiguration.config.distances
        statePref.distanceImmediateTriggerValue = beaconDistances.immediate
        statePref.distanceNearTriggerValue = beaconDistances.near
        statePref.distanceFarTriggerValue = beaconDistances.far
    }

    /**
     * Only logic entries that exist overwrite their stored value. A missing entry leaves the
     * earlier statePref value in place.
     */
    private fun setLastNotificationValues() {
        val beaconLogics = beaconConfiguration.logics
        beaconLogics.entrance?.let { statePref.lastNotificationValueForEntranceBeacon = it.lastNotification }
        beaconLogics.cashier?.let { statePref.lastNotificationValueForCashierBeacon = it.lastNotification }
        beaconLogics.emailOffers?.let { statePref.lastNotificationValueForEmailOffersBeacon = it.lastNotification }
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP after the
     * last one stops. Its registry requires addObserver to be called on the main thread, so init()
     * must run there.
     */
    private fun setLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> isAppInBackground = false
                    Lifecycle.Event.ON_STOP -> isAppInBackground = true
                    else -> Unit
                }
            }
        )
    }

    /**
     * The filter requires manufacturer data under that id, and the empty byte array, used as a
     * prefix, accepts any payload. Parsing the iBeacon itself is left to beaconProcessor.
     */
    private fun setScanFilter() {
        // 76 is the Bluetooth manufacturer id used by iBeacons
        scanFilter = ScanFilter.Builder()
            .setManufacturerData(76, ByteArray(0))
            .build()
    }

    /**
     * A report delay of 0 delivers each result at once through onScanResult instead of in batches.
     * Low-power mode gives slower detection in exchange for less battery use.
     */
    private fun setScanSettings() {
        scanSettings = ScanSettings.Builder()
            .setReportDelay(0L)
            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
            .build()
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            checkBluetoothScanResult(result)
        }
    }

    /**
     * Builds the tap intent for MainActivity and shows it on the beacon channel. The target-tab
     * and URL extras are added only when they are non-null and non-empty. reqCode comes from the
     * beacon name's hash, and a null name gives 0.
     */
    private fun showBeaconNotification(
        context: Context,
        beaconName: BeaconName?,
        title: String?,
        message: String?,
        targetTabExtra: String?,
        urlExtra: String? = ""
    ) {
        val i = Intent(context, MainActivity::class.java)
        i.action = "BEACON_NOTIFICATION_TAP_ACTION"
        i.putExtra("BEACON_NOTIFICATION_NAME_KEY", beaconName?.name)
        targetTabExtra?.let {
            if (it.isNotEmpty()) {
                i.putExtra("BEACON_TARGET_TAB", targetTabExtra)
            }
        }
        urlExtra?.let {
            if (it.isNotEmpty()) {
                i.putExtra("BEACON_REDIRECT_URL", urlExtra)
            }
        }
        NotificationUtil.showNotification(
            context = context,
            title = title,
            message = message,
            intent = i,
            reqCode = beaconName.hashCode(),
            channelId = "BEACON_NOTIFICATION_CHANNEL_ID",
            channelName = "BEACON_NOTIFICATION_CHANNEL_NAME"
        )
    }

    /**
     * Unlike startScanIfAllowed, this checks only Bluetooth, location services and permission. It
     * skips the scan preference, the notification settings and the allow-lists. A null scanner
     * makes it do nothing.
     */
    fun forceStartScan() {
        if (isBluetoothEnabledAtSystemLevel() &&
            systemUtil.isLocationServiceOn(context) &&
            permissionUtil.checkBeaconScanPermission(context)
        ) {
            btLeScanner?.startScan(mutableListOf(scanFilter), scanSettings, scanCallback)
        }
    }

    /**
     * Uses the same conditions as stopScanIfAllowed. Passing the shared scanCallback identifies
     * which scan to stop.
     */
    fun forceStopScan() {
        if (isBluetoothEnabledAtSystemLevel() &&
            permissionUtil.checkBeaconScanPermission(context)
        ) {
            btLeScanner?.stopScan(scanCallback)
        }
    }

    /**
     * Returns this so that construction and setup can be chained. Calling it again adds another
     * lifecycle observer and merges the configuration entries into the existing sets.
     */
    fun init(): CostcoBeaconProvider {
        initializeConfigs()
        setLifecycleObserver()
        setScanSettings()
        setScanFilter()
        return this
    }

    fun isAllowedMembershipType() =
        allowedMemberTypeList.contains(generalPreferences.membershipTypeCode.lowercase()) ||
            allowedMemberTypeList.isEmpty()

    /**
     * Passes when the home warehouse number is in the list, or when no list is configured.
     */
    fun isAllowedWarehouse() = allowedWarehouseList.contains(
        generalPreferences.homeWarehouseNumber
    ) || allowedWarehouseList.isEmpty()

    /**
     * These are the gates startScanIfAllowed uses. Failing any one returns
     * false before the later checks run.
     */
    fun isBeaconReadyToScan(): Boolean {
        // Checks run in order and stop at the first failure, so the stored flag is read before any
        // system service or permission query.
        return when {
            !statePref.beaconScanEnabled -> false
            !isBluetoothEnabledAtSystemLevel() -> false
            !systemUtil.isLocationServiceOn(context) -> false
            !systemUtil.isNotificationServiceOn(context) -> false
            !generalPreferences.isBeaconNotificationsOn -> false
            !isAllowedWarehouse() -> false
            !isAllowedMembershipType() -> false
            !permissionUtil.checkBeaconScanPermission(context) -> false
            else -> true
        }
    }

    /**
     * A missing adapter counts as disabled.
     */
    fun isBluetoothEnabledAtSystemLevel() = btAdapter?.isEnabled == true

    fun startScanIfAllowed() {
        if (isBeaconReadyToScan()) {
            btLeScanner?.startScan(mutableListOf(scanFilter), scanSettings, scanCallback)
        }
    }

    /**
     * Scanning stops whenever Bluetooth is on and scan permission is granted.
     */
    fun stopScanIfAllowed() {
        if (isBluetoothEnabledAtSystemLevel() && permissionUtil.checkBeaconScanPermission(context)) {
            btLeScanner?.stopScan(scanCallback)
        }
    }

    companion object {
        /**
         * Serves as the reference power when the scan record carries no TX power level.
         */
        private const val DEFAULT_TX_VALUE: Int = -65
        private const val TAG = "CostcoBeaconProvider"
    }
}
