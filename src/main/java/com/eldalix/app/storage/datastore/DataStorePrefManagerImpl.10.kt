package com.eldalix.app.storage.datastore

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

// Suspend getters that read preference values from the DataStore flow; most of them keep the
// value in memory and return it on later calls.
@Singleton
class DataStorePrefManagerImpl @Inject constructor(
    private val dataStorePref: DataStorePref
) : DataStorePrefManager {
    private val gson = Gson()

    private var passkeyRefreshToken: String? = null
    private var passkeyTileVisibility: Int = 0
    private var passkeyUrls: MutableList<String>? = null
    private lateinit var responseHeaderType: String
    private var searchHistoryDeleted: Boolean? = null
    private var shouldGetDmc: Boolean? = null
    private var showDebugRemoteUpdateToast: Boolean? = null
    private var signInWithPasskeyState: Boolean? = null
    private lateinit var stateCode: String
    private var strictMode: Boolean? = null

    override suspend fun getSearchHistoryDeleted(): Boolean {
        // Once a value is kept, later DataStore changes are not seen through this singleton. The
        // default is false.
        return searchHistoryDeleted ?: dataStorePref.getValue("SearchHistoryDeleted", false).first()
            .apply {
                searchHistoryDeleted = this
            }
    }
    override suspend fun getResponseHeaderType(): String {
        return if (::responseHeaderType.isInitialized) {
            responseHeaderType
        } else dataStorePref.getValue("responseHeaderType", "").first()
    }
    override suspend fun getPasskeyRefreshToken(): String? {
        // An empty stored token counts as absent, so it is read again on every call until a
        // non-empty value exists.
        if (passkeyRefreshToken.isNullOrEmpty()) {
            passkeyRefreshToken = dataStorePref.getValue("PasskeyRefreshToken", "").first()
        }

        return if (passkeyRefreshToken.isNullOrEmpty())
            null
        else
            passkeyRefreshToken
    }

    override suspend fun getPasswordTimestamp(): String? {
        return dataStorePref.getValue("KEY_PREVIOUS_PASSWORD_SET_TIMESTAMP", "").first()
    }
    override suspend fun getPasskeyTileStatus(): Int {
        // Always read fresh; -1 is returned when nothing is stored.
        return dataStorePref.getValue("passkeyVisibilityStatus", -1).first().apply {
            passkeyTileVisibility = this
        }
    }
    override suspend fun getPasskeyUrls(): MutableList<String>? {
        if(passkeyUrls == null){
            // The list is stored as JSON. Gson returns null for the empty default, so the field
            // stays null and the next call reads again.
            passkeyUrls = dataStorePref.getValue("PASSKEY_LOGIN_URLS","").first().let {
                val type = object : TypeToken<MutableList<String>?>() {}.type
                gson.fromJson(it, type)
            }
        }
        return passkeyUrls
    }
    override suspend fun getProfileId(): String? {
        return dataStorePref.getValue("membership_data_profile_id", "").first()
    }
    override suspend fun getShowRemoteUpdateToast(): Boolean? {
        // The default is true when nothing is stored.
        return showDebugRemoteUpdateToast ?: dataStorePref.getValue("showDebugRemoteUpdateToast", true).first().apply{
            showDebugRemoteUpdateToast = this
        }
    }

    override suspend fun getSignInWithPasskeyState(): Boolean? {
        if (signInWithPasskeyState == null) {
            // The value is stored as a string. Empty means unset and gives null, which is not
            // kept, so the next call reads again. Otherwise toBoolean() gives true only for "true"
            // in any case, and false for anything else.
            signInWithPasskeyState = dataStorePref.getValue("KEY_SIGN_IN_WITH_PASSKEY_VALUE", "").first().ifEmpty { null }?.toBoolean()
        }
        return signInWithPasskeyState
    }

    override suspend fun getShouldGetDmc(): Boolean {
        return shouldGetDmc ?: dataStorePref.getValue("KEY_SHOULD_GET_DMC_VALUE", false).first()
            .apply {
                shouldGetDmc = this
            }
    }

    override suspend fun getStrictMode(): Boolean {
        return strictMode ?: dataStorePref.getValue("StrictModeKey", false).first()
            .apply {
                this@DataStorePrefManagerImpl.strictMode = this
            }
    }

    override suspend fun getStateCode(locationId: String, default: String): String? {
        return if (::stateCode.isInitialized) {
            stateCode
        } else dataStorePref.getValue("StateCode" + locationId, default).first().also {
            stateCode = it
        }
    }
}
