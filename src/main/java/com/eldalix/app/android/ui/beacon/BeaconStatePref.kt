/*
 * Persists beacon state in a private SharedPreferences file: per-beacon timestamps and
 * last-notification values for the entrance, cashier and email-offer beacons, a scan switch, and
 * three distance thresholds. Each property reads straight from preferences on get and, on set,
 * puts through one shared editor and calls apply, so the disk write is asynchronous but later
 * reads in this process see the new value.
 */
package com.eldalix.app.android.ui.beacon

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BeaconStatePref @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private var preferences: SharedPreferences = context.getSharedPreferences(BEACON_PREF_NAME, Context.MODE_PRIVATE)
    /**
     * One editor is kept for the object's life; each apply commits everything put on it so far.
     */
    private var editor: SharedPreferences.Editor = preferences.edit()

    /**
     * Returns -1 while no time has been stored for this beacon.
     */
    var timeStampForEntranceBeacon
        get() = preferences.getLong(KEY_TIMESTAMP_ENTRANCE, -1L)
        set(time) {
            editor.putLong(KEY_TIMESTAMP_ENTRANCE, time).apply()
        }

    var timeStampForCashierBeacon
        get() = preferences.getLong(KEY_TIMESTAMP_CASHIER, -1L)
        set(time) {
            editor.putLong(KEY_TIMESTAMP_CASHIER, time).apply()
        }

    var timeStampForEmailOffersBeacon
        get() = preferences.getLong(KEY_TIMESTAMP_EMAIL_OFFERS, -1L)
        set(time) {
            editor.putLong(KEY_TIMESTAMP_EMAIL_OFFERS, time).apply()
        }

    /**
     * Integer.MAX_VALUE is returned until a value is stored for this beacon.
     */
    var lastNotificationValueForEntranceBeacon
        get() = preferences.getInt(KEY_LAST_NOTIFICATION_ENTRANCE, Integer.MAX_VALUE)
        set(value) {
            editor.putInt(KEY_LAST_NOTIFICATION_ENTRANCE, value).apply()
        }

    var lastNotificationValueForCashierBeacon
        get() = preferences.getInt(KEY_LAST_NOTIFICATION_CASHIER, Integer.MAX_VALUE)
        set(value) {
            editor.putInt(KEY_LAST_NOTIFICATION_CASHIER, value).apply()
        }

    var lastNotificationValueForEmailOffersBeacon
        get() = preferences.getInt(KEY_LAST_NOTIFICATION_EMAIL_OFFERS, Integer.MAX_VALUE)
        set(value) {
            editor.putInt(KEY_LAST_NOTIFICATION_EMAIL_OFFERS, value).apply()
        }

    /**
     * Defaults to true, so scanning counts as enabled until false is stored.
     */
    var beaconScanEnabled
        get() = preferences.getBoolean(KEY_BEACON_ENABLED, true)
        set(enabled) {
            editor.putBoolean(KEY_BEACON_ENABLED, enabled).apply()
        }

    /**
     * Float.MAX_VALUE is returned until a threshold is stored; the near and immediate thresholds
     * use the same default.
     */
    var distanceFarTriggerValue
        get() = preferences.getFloat(KEY_FAR_TRIGGER_VALUE, Float.MAX_VALUE)
        set(value) {
            editor.putFloat(KEY_FAR_TRIGGER_VALUE, value).apply()
        }

    var distanceNearTriggerValue
        get() = preferences.getFloat(KEY_NEAR_TRIGGER_VALUE, Float.MAX_VALUE)
        set(value) {
            editor.putFloat(KEY_NEAR_TRIGGER_VALUE, value).apply()
        }

    var distanceImmediateTriggerValue
        get() = preferences.getFloat(KEY_IMMEDIATE_TRIGGER_VALUE, Float.MAX_VALUE)
        set(value) {
            editor.putFloat(KEY_IMMEDIATE_TRIGGER_VALUE, value).apply()
        }

    /**
     * These names are the stored keys; renaming one leaves values saved under the old name unread.
     */
    companion object {
        private const val BEACON_PREF_NAME = "BeaconStatePref"
        private const val KEY_LAST_NOTIFICATION_ENTRANCE = "KEY_LAST_NOTIFICATION_ENTRANCE"
        private const val KEY_LAST_NOTIFICATION_CASHIER = "KEY_LAST_NOTIFICATION_CASHIER"
        private const val KEY_LAST_NOTIFICATION_EMAIL_OFFERS = "KEY_LAST_NOTIFICATION_EMAIL_OFFERS"
        private const val KEY_TIMESTAMP_ENTRANCE = "KEY_TIMESTAMP_ENTRANCE"
        private const val KEY_TIMESTAMP_CASHIER = "KEY_TIMESTAMP_CASHIER"
        private const val KEY_TIMESTAMP_EMAIL_OFFERS = "KEY_TIMESTAMP_EMAIL_OFFERS"
        private const val KEY_BEACON_ENABLED = "KEY_BEACON_ENABLED"
        private const val KEY_FAR_TRIGGER_VALUE = "KEY_FAR_TRIGGER_VALUE"
        private const val KEY_NEAR_TRIGGER_VALUE = "KEY_NEAR_TRIGGER_VALUE"
        private const val KEY_IMMEDIATE_TRIGGER_VALUE = "KEY_IMMEDIATE_TRIGGER_VALUE"
    }
}
