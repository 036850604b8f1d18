package com.eldalix.app.storage.datastore

import com.eldalix.app.core.di.IoDispatcher
import com.eldalix.app.storage.keystore.KeyStoreManager
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first

/**
 * Reads preference values from the data store. The ad and Adobe settings are cached
 * in memory once read.
 */
@Singleton
class DataStorePrefManagerImpl @Inject constructor(
    private val dataStorePref: DataStorePref,
    private val gson: Gson,
    private val keyStoreManager: KeyStoreManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : DataStorePrefManager {

    /**
     * Each field stays null until its getter first reads the store. After that the getter returns
     * the field, so later writes to the store go unseen for the life of this singleton.
     */
    private var adobeEnabledUS: Boolean? = null
    private var adobeEnabledCA: Boolean? = null
    private var adobeSourceRegionUS: String? = null
    private var adobeSourceRegionCA: String? = null
    private var adobeTestId: String? = null
    private var adobeConsentUS: String? = null
    private var adobeConsentCA: String? = null
    private var adButlerConfig: String? = null

    private val booleanMap: MutableMap<String, Boolean> = LinkedHashMap()
    private val stringMap: MutableMap<String, String> = LinkedHashMap()
    private val intMap: MutableMap<String, Int> = LinkedHashMap()
    private val longMap: MutableMap<String, Long> = LinkedHashMap()
    private var geofenceRequestIds: List<String> = emptyList()

    override suspend fun getAdButlerConfigEnabled(): String {
        return adButlerConfig ?: run {
            // first() takes the current value, or "prod" when the key is unset, then stops
            // collecting.
            val adPrefs =    dataStorePref.getValue("contentStackAdbutlerConfigKey", "prod").first()
            adButlerConfig = adPrefs
            adPrefs
        }
    }

    override suspend fun getAdobeConsentCA(): String {
        return adobeConsentCA ?: run {
            val consent = dataStorePref.getValue("consent_CA", "n").first()
            adobeConsentCA = consent
            consent
        }
    }

    override suspend fun getAdobeConsentUS(): String {
        return adobeConsentUS ?: run {
            val consent = dataStorePref.getValue("consent_US", "n").first()
            adobeConsentUS =consent
            consent
        }
    }

    override suspend fun getAdobeEnabledCA(): Boolean {
        return adobeEnabledCA ?: run {
            // A missing flag counts as disabled, and that false is cached too.
            val enabled = dataStorePref.getValue("isAdobeEnabled_CA", false).first()
            adobeEnabledCA = enabled
            enabled
        }
    }

    override suspend fun getAdobeEnabledUS(): Boolean {
        return adobeEnabledUS ?: run {
            val enabled = dataStorePref.getValue("isAdobeEnabled_US", false).first()
            adobeEnabledUS = enabled
            enabled
        }
    }

    override suspend fun getAdobeSourceRegionCA(): String {
        return adobeSourceRegionCA ?: run {
            val source = dataStorePref.getValue("sourceRegion_CA", "US").first()
            adobeSourceRegionCA = source
            source
        }
    }

    override suspend fun getAdobeSourceRegionUS(): String {
        return adobeSourceRegionUS ?: run {
            val source = dataStorePref.getValue("sourceRegion_CA", "US").first()
            adobeSourceRegionUS = source
            source
        }
    }

    override suspend fun getAdobeTestId(): String {
        return adobeTestId ?: run {
            // An empty default is cached like a stored value, so a missing id is never reread.
            val testId = dataStorePref.getValue("ADOBE_TEST_ID", "").first()
            adobeTestId = testId
            testId
        }
    }

    override suspend fun getAppOldVersionCodeForInbox(): Int {
        // This value is not cached, so every call reads the store. It returns -1 when no version
        // code was stored.
        return  dataStorePref.getValue("app_version_code", -1).first()

    }

}
