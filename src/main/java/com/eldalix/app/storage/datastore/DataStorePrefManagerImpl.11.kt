package com.eldalix.app.storage.datastore

import com.eldalix.app.storage.keystore.KeyStoreManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

// Suspending getters read stored preferences, fall back to the data store when a value is not yet
// cached in a field, and keep the cached value for later calls.
@Singleton
class DataStorePrefManagerImpl @Inject constructor(
    private val dataStorePref: DataStorePref,
    private val stringMap: MutableMap<String, String>,
    private val keyStoreManager: KeyStoreManager,
) : DataStorePrefManager {

    override suspend fun getStringValue(key: String, defaultValue: String): String {
        // The value read is cached even when it is the default, so a later call with another
        // default for the same key gets the first result.
        return stringMap[key] ?: dataStorePref.getValue(key, defaultValue).first().apply {
            stringMap[key] = this
        }
    }

    private lateinit var userEmail: String

    // A plain stored e-mail is moved to the encrypted key on first read.
    override suspend fun getUserEmail(): String? {
        if (::userEmail.isInitialized) {
            return userEmail
        } else {
            val value = dataStorePref.getValue("email_address", "").first()
            return if (value.isEmpty()) {
                val value = dataStorePref.getValue("email_address_encrypted", "").first()
                // An empty result is not cached, so each call reads the store again until an
                // e-mail is saved.
                if (value.isEmpty()) {
                    ""
                } else {
                    // The decrypted value is kept in memory for the life of this singleton.
                    userEmail = keyStoreManager.decryptToken(value)
                    userEmail
                }
            } else {
                dataStorePref.removeStringKeyValue("email_address")
                val encryptedValue = keyStoreManager.encryptToken(value)
                dataStorePref.setValue("email_address_encrypted", encryptedValue)
                userEmail = value
                userEmail
            }
        }
    }

    private lateinit var warehouseEnvironment: String
    override suspend fun getWarehouseEnvironment(): String {
        if (::warehouseEnvironment.isInitialized) {
            return warehouseEnvironment
        } else {
            // Falls back to "prod" when nothing is stored. Once cached, later changes in the store
            // are not seen.
            warehouseEnvironment = dataStorePref.getValue("WAREHOUSE_ENVIRONMENT_KEY", "prod").first()
            return warehouseEnvironment
        }
    }

    override suspend fun getTmxSession(): Pair<String?, Long?> {
        if (::tmxSessionId.isInitialized.not())
            tmxSessionId = dataStorePref.getValue("KEY_TMX_SESSION_ID", "").first()
        // Null means not loaded yet. A stored 0L means no timestamp was saved.
        if (lastTmxSessionIdTimeStamp == null)
            lastTmxSessionIdTimeStamp =
                dataStorePref.getValue("KEY_TMX_SESSION_ID_TIMESTAMP", 0L).first()
        // The field was set just above if it was null.
        return Pair(tmxSessionId, lastTmxSessionIdTimeStamp!!)
    }

    private var lastTmxSessionIdTimeStamp: Long? = null
    private lateinit var tmxSessionId: String

    override suspend fun getWCSFailureCount(): Int {
        if (wcsFailureCount == 0) return 0
        return dataStorePref.getValue("KEY_WCS_FAILURE_COUNT", 0).first()
    }

    private var wcsFailureCount: Int = 0
    private lateinit var storedVisitorId: String
    override suspend fun getVisitorId(): String? {
        return if (::storedVisitorId.isInitialized) {
            storedVisitorId
        } else {
            // This result is not cached, so each call reads the store.
            dataStorePref.getValue("visitor_id", "").first()
        }
    }

    private lateinit var userTimezone: String

    override suspend fun getUserTimeZone(): String {
        return if (::userTimezone.isInitialized) {
            userTimezone
        } else {
            userTimezone = dataStorePref.getValue("KEY_USER_TIME_ZONE_VALUE", "").first()
            userTimezone
        }
    }

    private var subValue: String? = null
    override suspend fun getSubValue(): String? {
        // An empty string counts as unset: it is read again on each call and returned as null.
        if (subValue.isNullOrEmpty().not())
            return subValue
        subValue = dataStorePref.getValue("SubValue", defaultValue = "").first()
        return if (subValue.isNullOrEmpty()) null else subValue
    }
    private var tokenType: String? = null

    override suspend fun getTokenType(): String? {
        if (tokenType.isNullOrEmpty().not())
            return tokenType
        tokenType =
            dataStorePref.getValue("TokenType", defaultValue = "").first()
        return if (tokenType.isNullOrEmpty()) null else tokenType
    }
}
