/*
 * Builds diagnostic payloads for geofence events in two forms: a plain text log line from
 * getLogMessage and a structured Firestore record from getFirestoreLoggingData. Both read values
 * at call time from the global Store state, DataStore preferences, feature flags, permission
 * checks and device services. The email and membership number pass through encryption, and only
 * the first line of the result is kept. The Firestore path also waits up to three seconds for a
 * location fix and stamps an expiry 12 or 24 hours ahead. Failures become null or an error string,
 * but the Firestore path rethrows coroutine cancellation.
 */
package com.eldalix.app.geofence.report

import android.annotation.SuppressLint
import android.content.Context
import android.os.BatteryManager
import android.os.PowerManager
import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.common.util.BuildConfigProvider
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.geofence.data.location.LocationProvider
import com.eldalix.app.geofence.data.preferences.GeofenceGeneralPreferences
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag
import com.eldalix.app.geofence.util.PermissionUtil
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.EncryptDecryptUtils
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.util.date.DateTimeUtil
import com.eldalix.app.util.device.DeviceUtil
import com.google.firebase.Timestamp
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Single shared instance that only reads its dependencies and holds no mutable state of its own,
 * so concurrent calls do not share results.
 */
@Singleton
class GeofenceLogMessageProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appUtils: AppUtils,
    private val dateTimeUtil: DateTimeUtil,
    private val buildConfigProvider: BuildConfigProvider,
    private val store: Store<GlobalAppState>,
    private val dataStorePrefManager: DataStorePrefManager,
    private val geofenceFeatureFlag: GeofenceFeatureFlag,
    private val geofenceGeneralPreferences: GeofenceGeneralPreferences,
    private val encryptionUtil: EncryptDecryptUtils,
    private val locationProvider: LocationProvider,
    private val permissionUtil: PermissionUtil,
    private val deviceUtil: DeviceUtil,
    private val localeUtil: LocaleUtil,
    private val sharedMembershipService: SharedMembershipService
) : GeofenceLogMessageProvider {

    companion object {
        /**
         * Platform label written into both payload types and appended to the snapshot string.
         */
        private const val PLATFORM = "Android"
        /**
         * Uses a 12-hour clock with an AM/PM marker and a time zone name, formatted in the
         * device's default locale by getDateTimestamp.
         */
        private const val LOG_DATE_TIME = "MM/dd/yyyy hh:mm:ss a z"
        /**
         * Prefix of the text getLogMessage returns when building the logging data throws.
         */
        private const val UNKNOWN_ERROR = "Unknown Error"
    }

    // Encrypt and return first line only
    private fun encrypted(input: String): String {
        // If the encrypted text has no newline, substringBefore keeps the whole string; trim then
        // strips any surrounding whitespace.
        return encryptionUtil.encrypt(input).substringBefore("\n").trim()
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun getBatteryPercentage(context: Context): Int {
        val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // The capacity property is reported as a percentage of full charge.
        val capacity = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // Int.MIN_VALUE means the property is not supported
        return if (capacity != Int.MIN_VALUE) {
            // The -1 sentinel reaches the payload as text, for example "batteryPercentage: -1".
            capacity
        } else {
            -1
        }
    }

    private fun getDateTimestamp(): String {
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe, so
        // a shared instance could corrupt output under concurrent calls.
        val formatter: DateFormat = SimpleDateFormat(LOG_DATE_TIME, Locale.getDefault())

        return try {
            // On failure the empty string flows into both the dateTime field and the start of the
            // snapshot string.
            formatter.format(Calendar.getInstance().time)
        } catch (ex: Exception) {
            ""
        }
    }

    private fun getDeviceBatteryStatus(context: Context): String {
        // Produces text such as "batteryPercentage: 80, isLowPowerMode: false".
        return "batteryPercentage: ${getBatteryPercentage(context)}, isLowPowerMode: ${
            isPowerSaveModeEnabled(
                context
            )
        }"
    }

    private suspend fun getEncryptedEmail(): String {
        // A missing email becomes empty, and an empty value skips encryption, so the payload
        // carries "" rather than the ciphertext of an empty string.
        val userEmail: String = dataStorePrefManager.getUserEmail().orEmpty()

        return if (userEmail.isNotEmpty()) {
            encrypted(input = userEmail)
        } else {
            ""
        }
    }

    private fun getEncryptedMembershipNumber(): String {
        // Follows the same rule as the email: an empty card number is returned as "" without being
        // encrypted.
        val membershipNumber: String = geofenceGeneralPreferences.getMemberCardNumber()

        return if (membershipNumber.isNotEmpty()) {
            encrypted(input = membershipNumber)
        } else {
            ""
        }
    }

    private fun getExpiryTimestamp(isTTL12HoursEnabled: Boolean): Timestamp {
        // ‚úÖ TTL Hours
        val ttlHours = if (isTTL12HoursEnabled) {
            // The flag shortens the document lifetime from the default of 24 hours.
            12
        } else {
            24
        }
        val currentTimeMilliseconds = dateTimeUtil.currentTimeMillis()
        // The 1000L makes the multiplication Long; for 12 hours it adds 43,200,000 ms to the
        // current time.
        val expirationTime = currentTimeMilliseconds + ttlHours * 60 * 60 * 1000L
        return Timestamp(Date(expirationTime))
    }

    // ‚úÖ Return all the data to create log message
    private suspend fun getLoggingData(geofenceEventName: String?): GeofenceLoggingData {
        // Every value is read once at call time, so the result is a point-in-time picture of the
        // Store and preferences.
        val appVersion = buildConfigProvider.getVersionName()
        val deviceId = appUtils.getDeviceId()
        val snapshot = dateTimeUtil.getCurrentTimeInUTC()
        val locationPermission = store.state.geofencePermissionState.backgroundLocation
        val preciseLocationProvided = store.state.geofencePermissionState.preciseLocation
        val notificationPermission = store.state.geofencePermissionState.notification
        val masterSync = store.state.configurationState.isRefresh
        val membershipCode =
            sharedMembershipService.membershipData.value.kindCode
        val membershipNumber = getEncryptedMembershipNumber()
        val geofenceEvent = geofenceEventName ?: ""
        val isGeofenceFlagEnabled = geofenceFeatureFlag.isGeofenceFeatureEnabled()
        val hzWarehouse = dataStorePrefManager.getGeofenceHomeWarehouseId()
        val eligibleMembershipType = membershipCode.toString()
        // The same text code is passed to the flag check, so the eligibility result and the
        // reported membership type always agree.
        val isEligibleMembershipType =
            geofenceFeatureFlag.isEligibleMembershipType(membershipCode.toString())

        // getLogMessage uses this object's toString as the log text, so the field order here
        // decides what the message shows.
        return GeofenceLoggingData(
            deviceId = deviceId,
            title = geofenceEvent,
            encryptedMembershipNumber = membershipNumber,
            featureEnabled = isGeofenceFlagEnabled,
            configRefreshState = masterSync,
            backgroundPermission = locationPermission,
            precisePermission = preciseLocationProvided,
            notificationPermission = notificationPermission,
            warehouseId = hzWarehouse,
            membershipType = eligibleMembershipType,
            isEligibleMembershipType = isEligibleMembershipType,
            appVersion = appVersion,
            platform = PLATFORM,
            timestamp = snapshot
        )
    }

    private suspend fun getLoginStatus(): String {
        // The stored login flag is sent as text rather than as a Boolean.
        return dataStorePrefManager.getLoggedIn().toString()
    }

    /**
     * Joins the values into text such as "<dateTime> warehouseId=42 Android", which is stored as
     * the snapshot field.
     */
    private fun getSnapshot(
        dateTimeStamp: String,
        geofenceHomeWarehouseId: Int,
        appPlatform: String
    ) = "$dateTimeStamp warehouseId=$geofenceHomeWarehouseId $appPlatform"


    private fun isPowerSaveModeEnabled(context: Context): Boolean {
        // The safe cast and the elvis operator make a missing PowerManager report false instead of
        // throwing.
        return (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode
            ?: false
    }

    suspend fun getCurrentLocationAndAccuracy(): Pair<String?, String?> {
        // Without location permission the provider is never queried and both values are null.
        if (!permissionUtil.isLocationPermissionEnabled()) {
            return null to null
        }

        // Waits at most 3000 ms for the first emission; a timeout or a flow that completes empty
        // gives null, which becomes the pair (null, null).
        return withTimeoutOrNull(3_000) {
            locationProvider.location.firstOrNull()
        }?.let {
            val loc =
                "latitude: ${it.latitude}, longitude: ${it.longitude}"
            // Uses the singular unit only up to 1.0, so 0.8 gives "0.8 meter" and 12.5 gives "12.5
            // meters".
            val acc = "${it.accuracy} ${if (it.accuracy <= 1.0f) "meter" else "meters"}"
            loc to acc
        } ?: (null to null)
    }

    /**
     * Fields are gathered one after another, so the location lookup can add up to three seconds
     * before the record is returned.
     */
    override suspend fun getFirestoreLoggingData(event: GeofenceFirestoreEvent): GeofenceFirestoreLoggingData? {
        return try {
            val deviceId: String = appUtils.getDeviceId()
            val profileId: String? = dataStorePrefManager.getProfileId()
            val hzWarehouse: Int = dataStorePrefManager.getGeofenceHomeWarehouseId()

            val (currentDeviceLocation, locationAccuracy) =
                getCurrentLocationAndAccuracy()

            val isGeofenceFeatureEnabled: Boolean =
                geofenceFeatureFlag.isGeofenceFeatureEnabled()

            val isGeofenceTracking: Boolean =
                geofenceFeatureFlag.isGeofenceTracking()

            val monitoredGeofences: String? =
                dataStorePrefManager.getGeofenceMonitoredWarehouses()

            val locationPermission: String =
                permissionUtil.getLocationPermission()

            val notificationPermission: Boolean =
                permissionUtil.getNotificationPermission()

            val appState: String =
                dataStorePrefManager.getAppState()

            val deviceName: String =
                deviceUtil.getDeviceName()

            // Combines the version name and the version code in the form "name (code)".
            val appVersion: String =
                "${buildConfigProvider.getVersionName()} (${buildConfigProvider.getVersionCode()})"

            val appLocale: String =
                localeUtil.getUserLocale().toString()

            val userEmail: String =
                getEncryptedEmail()

            // Despite its name, this holds the formatted local timestamp, which is reused for
            // dateTime and as the start of the snapshot string.
            val logMessage: String =
                getDateTimestamp()

            val eligibleMembershipType =
                sharedMembershipService.membershipData.value.kindCode

            val deviceBatteryStatus = getDeviceBatteryStatus(context)
            val loginStatus = getLoginStatus()

            val snapshotEvent = getSnapshot(logMessage, hzWarehouse, PLATFORM)
            // The TTL flag is read here on each call, so a flag change affects the next record.
            val expiryTimeStamp = getExpiryTimestamp(geofenceFeatureFlag.isGeofenceTtl12HoursEnabled())

            GeofenceFirestoreLoggingData(
                event = event,
                platform = PLATFORM,
                deviceId = deviceId,
                profileId = profileId,
                homeWarehouse = hzWarehouse,
                location = currentDeviceLocation,
                monitoredLocations = monitoredGeofences,
                featureFlagStatus = isGeofenceFeatureEnabled,
                isTracking = isGeofenceTracking,
                locationPermissionStatus = locationPermission,
                notificationPermissionStatus = notificationPermission,
                appState = appState,
                deviceDetails = deviceName,
                buildDetails = appVersion,
                userRegion = appLocale,
                userEmail = userEmail,
                dateTime = logMessage,
                membershipType = eligibleMembershipType,
                locationAccuracy = locationAccuracy,
                battery = deviceBatteryStatus,
                loginStatus = loginStatus,
                snapshot = snapshotEvent,
                ttl = expiryTimeStamp,
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled caller stops instead of receiving null.
            throw e
        } catch (_: Exception) {
            // Any other failure drops the whole record and returns null, not a partial payload.
            null
        }
    }

    override suspend fun getLogMessage(geofenceEventName: String): String =
        try {
            // If building the data throws, the exception message is embedded after the prefix and
            // may read "null" when the exception has no message.
            getLoggingData(geofenceEventName).toString()
        } catch (exception: Exception) {
            "$UNKNOWN_ERROR: e.message = ${exception.message}"
        }

}
