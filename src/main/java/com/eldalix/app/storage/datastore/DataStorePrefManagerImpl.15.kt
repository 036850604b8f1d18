package com.eldalix.app.storage.datastore

import androidx.annotation.VisibleForTesting
import com.eldalix.app.storage.keystore.KeyStoreManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * One shared instance, so every caller sees the same in-memory caches; each setter updates its
 * cache before the disk write, so the cache holds the new value even if that write throws.
 */
@Singleton
class DataStorePrefManagerImpl @Inject constructor(
    private val dataStorePref: DataStorePref,
    private val keyStoreManager: KeyStoreManager,
) :
    DataStorePrefManager {
        // userEmail — local cache
        private lateinit var userEmail: String

        // stateCode — local cache
        private lateinit var stateCode: String

        // string values — local cache keyed by preference key
        private val stringMap: MutableMap<String, String> = mutableMapOf()

        // strict mode — local cache
        private var strictMode: Boolean? = null

        // sign in with passkey state
        private var signInWithPasskeyState: Boolean? = null

        // wcs failure count — local cache
        private var wcsFailureCount: Int = 0

        // visitor id — local cache
        private lateinit var storedVisitorId: String
        // tmxSessionId — local cache
        private lateinit var tmxSessionId: String

        /**
         * Null means no timestamp has been cached yet.
         */
        private var lastTmxSessionIdTimeStamp: Long? = null


        // tokenType — local cache
        private var tokenType: String? = null

        // sub value — local cache
        private var subValue: String? = null

        // shouldGetDmc — local cache
        private var shouldGetDmc: Boolean? = null

        // passkey in-app notification flag
        private var shouldTriggerPasskeyInAppNotification: Boolean? = null


        // showDebugRemoteUpdateToast
        private var showDebugRemoteUpdateToast: Boolean? = null


        // userTimezone — local cache
        private lateinit var userTimezone: String

        // warehouse environment — local cache
        private lateinit var warehouseEnvironment: String

//region - setters

        override suspend fun setShowRemoteUpdateToast(value: Boolean) {
            this.showDebugRemoteUpdateToast = value
            dataStorePref.setValue(
                "showDebugRemoteUpdateToast",
                value
            )
        }


        override suspend fun setShouldGetDmc(value: Boolean) {
            this.shouldGetDmc = value
            dataStorePref.setValue(
                "KEY_SHOULD_GET_DMC_VALUE",
                value
            )
        }

        /**
         * A null state is persisted as an empty string, while the in-memory cache keeps null.
         */
        override suspend fun setSignInWithPasskeyState(signInWithPasskeyState: Boolean?) {
            this.signInWithPasskeyState = signInWithPasskeyState
            dataStorePref.setValue(
                "KEY_SIGN_IN_WITH_PASSKEY_VALUE",
                signInWithPasskeyState?.toString() ?: ""
            )
        }

        /**
         * The key includes the suffix (suffix "_A" gives "StateCode_A"), but the cache keeps only
         * the last code set, whatever its suffix.
         */
        override suspend fun setStateCode(suffix: String, stateCode: String) {
            this.stateCode = stateCode
            dataStorePref.setValue("StateCode$suffix", stateCode)
        }

        override suspend fun setStrictMode(value: Boolean) {
            this.strictMode = value
            dataStorePref.setValue("StrictModeKey", value)
        }

        override suspend fun setStringValue(key: String, stringValue: String) {
            stringMap[key] = stringValue
            dataStorePref.setValue(key, stringValue)
        }

        override suspend fun setSubValue(subValue: String?) {
            this.subValue = subValue
            dataStorePref.setValue("SubValue", subValue)
        }

        /**
         * Id and timestamp go out as two separate writes, so a failure after the first leaves the
         * stored id paired with the previous timestamp.
         */
        override suspend fun setTmxSession(value: Pair<String, Long>) {
            this.tmxSessionId = value.first
            this.lastTmxSessionIdTimeStamp = value.second
            dataStorePref.setValue("KEY_TMX_SESSION_ID", tmxSessionId)
            dataStorePref.setValue("KEY_TMX_SESSION_ID_TIMESTAMP", lastTmxSessionIdTimeStamp)

        }

        override suspend fun setTokenType(tokenType: String) {
            this.tokenType = tokenType
            dataStorePref.setValue("TokenType", tokenType)
        }

        override suspend fun setTriggerPasskeyInAppNotification(value: Boolean) {
            this.shouldTriggerPasskeyInAppNotification = value
            dataStorePref.setValue("KEY_IS_TRIGGER_PASSKEY_IN_APP_NOTIFICATION", value)
        }

        override suspend fun setUserEmail(email: String) {
            // drop a plain-text email left from earlier versions before storing the encrypted one
            val oldEmail =
                dataStorePref.getValue("email_address", "").first()
            // The plain-text key is removed only when it holds a non-empty value, so later calls
            // skip the removal.
            if (oldEmail != "") {
                dataStorePref.removeStringKeyValue("email_address")
            }
            userEmail = email
            // Only a non-empty email is encrypted; an empty string is written as-is.
            val emailToStore: String = if (email.isNotEmpty()) {
                keyStoreManager.encryptToken(email)
            } else {
                email
            }
            dataStorePref.setValue(
                "email_address_encrypted",
                emailToStore
            )
        }

        override suspend fun setUserTimeZone(userTimezone: String) {
            this.userTimezone = userTimezone
            dataStorePref.setValue("KEY_USER_TIME_ZONE_VALUE", userTimezone)
        }

        override suspend fun setVisitorId(storedVisitorId: String) {
            this.storedVisitorId = storedVisitorId
            dataStorePref.setValue("visitor_id", storedVisitorId)
        }

        override suspend fun setWCSFailureCount(wcsFailureCount: Int) {
            this.wcsFailureCount = wcsFailureCount
            dataStorePref.setValue("KEY_WCS_FAILURE_COUNT", wcsFailureCount)
        }

        override suspend fun setWarehouseEnvironment(warehouseEnvironment: String) {
            this.warehouseEnvironment = warehouseEnvironment
            dataStorePref.setValue("WAREHOUSE_ENVIRONMENT_KEY", warehouseEnvironment)
        }

        /**
         * A null coordinate is stored as 0.0, so a missing value reads back the same as a real
         * 0.0.
         */
        override suspend fun setWarehouseLocationCoordinates(latitude: Double?, longitude: Double?) {
            dataStorePref.setValue(
                "KEY_LATEST_USER_LAT",
                latitude ?: 0.0
            )
            dataStorePref.setValue(
                "KEY_LATEST_USER_LANG",
                longitude ?: 0.0
            )
        }

//endregion

//region - getters

        override suspend fun shouldTriggerPasskeyInAppNotification(): Boolean {
            // The first call loads from disk (false when nothing is stored) and caches the result;
            // later calls return the cache.
            return shouldTriggerPasskeyInAppNotification ?: run {
                val storedValue = dataStorePref.getValue(
                    "KEY_IS_TRIGGER_PASSKEY_IN_APP_NOTIFICATION",
                    false
                ).first()
                shouldTriggerPasskeyInAppNotification = storedValue
                storedValue
            }
        }

        override suspend fun updateOutsideUnreadInboxCount() {
            // Read-then-write: a stored count of 3 becomes 4.
            val newCount = getOutsideUnreadInboxCount() + 1
            dataStorePref.setValue(
                "outside_unread_inbox_count", newCount
            )
        }


//endregion

        companion object {
            @VisibleForTesting
            const val DEFAULT_STRING = ""

            /**
             * This must match the literal key cleared in setUserEmail.
             */
            @VisibleForTesting
            const val KEY_USER_EMAIL = "email_address"

            @VisibleForTesting
            const val KEY_USER_EMAIL_ENCRYPTED = "email_address_encrypted"
        }
    }
