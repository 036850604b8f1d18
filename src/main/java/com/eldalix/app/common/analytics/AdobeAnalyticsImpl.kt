/*
 * Sends the app's analytics events to Adobe through the Adobe Mobile SDK. On construction it
 * registers the Analytics, Assurance and Identity extensions, then asks Identity for URL
 * variables; the callback stores the adobe_mc value and its MCMID. It also loads the excluded-term
 * list from configuration. trackEvent drops events that contain an excluded term (when the flag is
 * on) or that arrive while personalized advertising is off. Other events are enriched in place
 * inside a mutex-guarded coroutine, then sent through Edge (phase 1) or through MobileCore
 * track/lifecycle calls. The Identity callback writes adobeMCValue and adobeMCMIDRaw, and tracking
 * reads them later.
 */
package com.eldalix.app.common.analytics

import android.content.Context
import android.util.Log
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.ExperienceEvent
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.eldalix.app.common.adobe.AdobeInitializer
import com.eldalix.app.common.adobe.NotificationGeneralPreferences
import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.common.util.AdvertisingCookieUtil
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.CookieUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URLDecoder
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray

class AdobeAnalyticsImpl @Inject constructor(
    @ApplicationContext val context: Context,
    configuration: Configuration,
    private val featureFlag: FeatureFlag,
    private val cookieUtil: Provider<AdvertisingCookieUtil>,
    private val cookieUtilProvider: CookieUtil,
    private val adobeInitializer: AdobeInitializer,
    private val generalPreferences: NotificationGeneralPreferences,
    private val dataStorePrefManager: DataStorePrefManager,
    @DefaultDispatcher val defaultDispatcher: CoroutineDispatcher,
    private val adobeAnalyticsRemoteConfig: AdobeAnalyticsRemoteConfig
) : Analytics {

    /**
     * Replaced as a whole by fetchExcludeTerms. An empty list means no event is ever excluded.
     */
    private var excludeTerms = listOf<String>()

    // Events are handled one at a time, in the order trackEvent was called.
    private val trackEventMutex = Mutex()

    /**
     * The still URL-encoded text after "adobe_mc=". It stays empty until the Identity callback
     * calls setAdobeMC, so events tracked before that carry no MCMID from it.
     */
    private var adobeMCValue = ""
    /**
     * The MCMID taken from adobeMCValue by extractMCMID. It stays empty if no MCMID part was
     * found.
     */
    private var adobeMCMIDRaw = ""

    init {
        initializeAdobeAnalytics()
        fetchExcludeTerms(configuration)
    }

    /**
     * Before the Identity callback has supplied an MCMID, this returns the per-instance UUID.
     * Afterwards it switches to the real MCMID, so callers can see two different values over time.
     */
    override fun getAdobeMCMIDValue(): String = adobeMCMIDRaw.ifEmpty { sessionUUID }

    /**
     * Lazy, so the UUID is created on first fallback use and then stays the same for the life of
     * this instance.
     */
    private val sessionUUID: String by lazy { UUID.randomUUID().toString() }

    val excludedTermsNotToReport: List<String>
        get() = excludeTerms

    /**
     * Only String values are checked; numbers and other types never cause exclusion. A null map
     * gives false.
     */
    private fun containsExcludedTerm(eventData: Map<String, Any>?): Boolean {
        return eventData?.values?.any { it is String && isAnalystExcludeTerms(it.toString()) } ?: false
    }

    /**
     * Any parse failure is caught, and the method returns the items read before it, often an empty
     * list. For example, ["a","b"] gives [a, b].
     */
    private fun convertJsonArrayToList(jsonString: String): List<String> {
        val list = mutableListOf<String>()
        try {
            val jsonArray = JSONArray(jsonString)
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.getString(i)
                list.add(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Decodes the value and splits it on '|'. If several parts start with MCMID=, the last one
     * wins. If none does, adobeMCMIDRaw keeps its old value. For example,
     * TS=1|MCMID=abc|MCAID=NONE gives abc.
     */
    private fun extractMCMID(adobeMCValue: String) {
        try {
            val decodedValue = URLDecoder.decode(adobeMCValue, "UTF-8")
            val parts = decodedValue.split("|")

            for (part in parts) {
                if (part.startsWith("MCMID=")) {
                    adobeMCMIDRaw = part.substringAfter("MCMID=")
                }
            }
        } catch (e: Exception) {
            Log.e(ADOBE_TAG, "Error decoding adobeMC: ${e.message}")
        }
        Log.d(ADOBE_TAG, "extractMCMID: $adobeMCMIDRaw")
    }

    /**
     * Captures everything after MCMID= up to the next '|' or the end. The \b stops a match inside
     * a longer word.
     */
    private val MCMID_REGEX = Regex("\\bMCMID=([^|]+)")
    /**
     * Returns null for null or blank input, for decoding errors and when there is no match;
     * trackEvent then falls back to adobeMCMIDRaw.
     */
    private fun extractMcmid(adobeMc: String?): String? {
        if (adobeMc.isNullOrBlank()) return null
        return runCatching {
            val decoded = URLDecoder.decode(adobeMc, Charsets.UTF_8.name())
            MCMID_REGEX.find(decoded)?.groupValues?.getOrNull(1)
        }.onFailure { ex ->
            Log.e(ADOBE_TAG, "Failed to extract MCMID from adobeMc cookie", ex)
        }.getOrNull()
    }

    private fun fetchCostcoHashId(): String? = cookieUtilProvider.getCostcoHashId()

    /**
     * If the configured value is null, toString gives the text "null". That is not a JSON array,
     * so parsing fails and the list becomes empty.
     */
    private fun fetchExcludeTerms(configuration: Configuration) {
        excludeTerms = convertJsonArrayToList(
            configuration.getValue(EXCLUDED_TERMS_KEY, String::class.java).toString()
        )
    }

    /**
     * Reads the cookie again on every call, and one event may call this several times. It returns
     * either one costcoHashId entry or an empty map.
     */
    private fun getCostcoHashIdMap(): Map<String, String> = fetchCostcoHashId()?.let {
        mutableMapOf("costcoHashId" to it)
    } ?: mutableMapOf()

    /**
     * The extensions are registered before the Identity request. getUrlVariables answers through a
     * callback, so setAdobeMC may run after the first events have already been tracked.
     */
    private fun initializeAdobeAnalytics() {
        adobeInitializer.initAdobeWithExtension(
            listOf(
                com.adobe.marketing.mobile.Analytics.EXTENSION,
                Assurance.EXTENSION,
                Identity.EXTENSION
            ), false, generalPreferences.selectedRegion
        )

        Identity.getUrlVariables { setAdobeMC(it) }
    }

    /**
     * Trims and lowercases both the value and each term, then does a substring match. For example,
     * the term "Pharmacy" matches " pharmacy hours".
     */
    private fun isAnalystExcludeTerms(eventParams: String): Boolean {
        val lowercaseEventParams = eventParams.trim().lowercase()
        if (excludeTerms.isEmpty()) {
            return false
        }
        return excludeTerms.any { term ->
            val lowercaseTerm = term.trim().lowercase()
            lowercaseEventParams.contains(lowercaseTerm)
        }
    }

    /**
     * Every value becomes its toString() text, because the MobileCore calls take a
     * String-to-String map.
     */
    private fun mapValuesToString(map: Map<String, Any>): Map<String, String> {
        return map.mapValues { it.value.toString() }
    }

    private fun sendEvent(
        xdm: Map<String, Any?>,
        data: Map<String, Any?>
    ) {
        // The datastream is chosen by the currently selected region, so events follow a region
        // change without re-initialization.
        val experienceEvent = ExperienceEvent.Builder()
            .setXdmSchema(xdm)
            .setData(data)
            .setDatastreamIdOverride(
                AnalyticsUtil.getDataStreamId(
                    context,
                    generalPreferences.selectedRegion
                )
            ).build()
        // Sent with no response callback; Edge results and errors are not observed here.
        Edge.sendEvent(experienceEvent, null)
    }

    /**
     * Accepts only input that splits on '=' into exactly two parts with adobe_mc first. Anything
     * else leaves adobeMCValue and adobeMCMIDRaw unchanged.
     */
    private fun setAdobeMC(visitorIDAndMCMID: String) {
        val strings = visitorIDAndMCMID.split("=")
        if (strings.size == 2 && strings[0] == ADOBE_MC_ATTRIBUTE) {
            adobeMCValue = strings[1]
            extractMCMID(adobeMCValue)
        }
    }

    private fun setupLogLevel() {
        MobileCore.setLogLevel(LoggingMode.ERROR)
    }

    /**
     * Phase-1 path: builds an Edge event shaped as Analytics data. Here costcoHashId is added
     * whenever a hash id exists, without the flag or sign-in checks that the MobileCore paths use.
     */
    private fun trackContextData(isState: Boolean, event: AnalyticsEvent) {
        val xdm = mutableMapOf<String, Any?>()
        xdm["eventType"] = "analytics.track"

        val analyticsModifiedData = event.eventData?.let {
            val data = mapValuesToString(it) + getCostcoHashIdMap()
            val mutableData = data.toMutableMap()
            // If buildversion is missing, the value becomes just " aepedge".
            mutableData["buildversion"] = mutableData["buildversion"].orEmpty() + " aepedge"
            mutableData
        }
        // Removed from the context data so the product string travels only once, as the separate
        // products field.
        val products = analyticsModifiedData?.remove("&&products")

        // Page offset, null if not present or not a number
        val offsetStr: String? = analyticsModifiedData?.get("pageOffset")
        // "2" gives 2; a non-numeric text such as "abc" gives null, and trimming then leaves the
        // products unchanged.
        val offsetInt: Int? = offsetStr?.toIntOrNull()

        // Drop the products of earlier pages
        val filteredProducts = products?.let {
                if (offsetInt != null) {
                    trimProductsByOffset(it, offsetInt)
                } else {
                    trimProductsByOffset(it, null)

                }
        }

        // If the event has no data, both contextData and products are null.
        val data = mutableMapOf<String, Any?>().apply {
            put("contextData", analyticsModifiedData)
            put("products", filteredProducts)
        }

        // A state is reported as a page view named by pageName; an action is reported as a custom
        // link with linkType "other".
        if (isState) {
            data["pageName"] = event.eventName
        } else {
            data["linkName"] = event.eventName
            data["linkType"] = "other"
        }

        // Edge expects the Analytics payload nested under __adobe.analytics inside the free-form
        // data.
        sendEvent(xdm, mapOf("__adobe" to mapOf("analytics" to data)))
    }

/**
 * Drops the first offset comma-separated entries and keeps a trailing comma if the input had one.
 * For example, "a,b,c,d," with offset 2 splits to [a,b,c,d], keeps [c,d] and returns "c,d,". Null
 * or empty products, and a null or non-positive offset, return the input unchanged.
 */
private fun trimProductsByOffset(products: String?, offset: Int?): String? {
    if (products.isNullOrEmpty()) return products
    if (offset == null || offset <= 0) return products

    val delimiter = ","
    val endsWithDelimiter = products.endsWith(delimiter)

    // Split into tokens
    val tokens = products.split(delimiter).toMutableList()

    // Remove last empty token if trailing delimiter exists
    if (endsWithDelimiter && tokens.isNotEmpty()) {
        tokens.removeAt(tokens.lastIndex)
    }

    // Remove entries up to the offset
    if (offset >= tokens.size) return products // offset not smaller than data

    val remaining = tokens.drop(offset)

    // Join them back with original formatting rule
    return remaining.joinToString(delimiter) +
            if (endsWithDelimiter) delimiter else ""
}



    /**
     * Asynchronous: the queue size is written into the event's own map under batchsize, and block
     * runs inside the SDK callback. The tracking call therefore happens when the size arrives,
     * which can be after the mutex has been released.
     */
    private fun withBatchSize(
        map: MutableMap<String, Any>,
        block: () -> Unit
    ) {
        com.adobe.marketing.mobile.Analytics.getQueueSize { size ->
            map[BATCH_SIZE] = size
            block()
        }
    }

    /**
     * Logs the session value, then hands it to Assurance to start a debugging session.
     */
    fun startAssuranceWithGriffon(session: String) {
        Log.d(ADOBE_TAG, "$SESSION_ID_TAG:\nSessionID: $session")
        Assurance.startSession(session)
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // Exclusion is checked on the caller's thread, before any enrichment, so excluded events
        // are never changed.
        if (featureFlag.isWmhmdaFlagOn && containsExcludedTerm(event.eventData)) {
            Log.d(ADOBE_TAG, "Event '${event.eventName} is excluded and will not be tracked.")
            return
        }
        // When personalized advertising is off, the event is dropped without a log.
        if (cookieUtil.get().isPersonalizedAdvertisingOn()) {
            // UNDISPATCHED starts the coroutine at once on the caller's thread until it waits for
            // the lock. The kotlinx Mutex grants the lock in arrival order, so enrichment follows
            // call order. The work itself runs on defaultDispatcher.
            CoroutineScope(Dispatchers.Unconfined).launch(start = CoroutineStart.UNDISPATCHED) {
                trackEventMutex.withLock { withContext(defaultDispatcher) {
                // Prefers the regex result from the encoded adobe_mc value and falls back to the
                // earlier split-based MCMID, which may still be empty.
                val adobeMcParameter = extractMcmid(adobeMCValue) ?: adobeMCMIDRaw
                // These puts change the caller's event map in place, so the added keys remain
                // visible to anyone holding the event.
                event.eventData?.put(ADOBE_MC_EVENT_KEY, adobeMcParameter)
                event.eventData?.put(AUTH_STATUS_KEY, if (cookieUtilProvider.isUserSignedIn(context)) AUTHENTICATED_VALUE else UNAUTHENTICATED)
                // Signing out also clears the passkey flag, so a later signed-in event reports
                // Password unless the flag is set true again.
                val authStatusType = if (!cookieUtilProvider.isUserSignedIn(context)) {
                    dataStorePrefManager.setAuthStatusTypeIsPasskey(false)
                    UNAUTHENTICATED_VALUE
                } else {
                    if(dataStorePrefManager.getAuthStatusTypeIsPasskey()) PASSKEY else PASSWORD
                }
                event.eventData?.put(AUTH_STATUS_TYPE_KEY, authStatusType)
                appendGeofenceDemo(event)
                // One event may list several types; each is handled in turn with the same enriched
                // data. A null list sends nothing, but the enrichment has still happened.
                event.eventType?.forEach { analyticsType ->
                    Log.d(ADOBE_TAG, AnalyticsUtil.logAnalyticEvent(analyticsType, event))
                    when (analyticsType) {
                        AnalyticsType.ANALYTICS_TYPE_ACTION -> {
                            // Phase 1 goes through Edge. Otherwise MobileCore is used, and nothing
                            // is sent when eventData is null because the let block is skipped.
                            if (adobeAnalyticsRemoteConfig.isPhase1()) {
                                trackContextData(false, event)
                            } else {
                                event.eventData?.let {
                                    withBatchSize(it) {
                                        // The hash id is appended only when the flag is on, a hash
                                        // id exists and the user is signed in. The map also holds
                                        // batchsize by this point.
                                        if (featureFlag.isCostcoHashIdFlagOn && getCostcoHashIdMap().isNotEmpty() && cookieUtilProvider.isUserSignedIn(
                                                context
                                            )
                                        ) {
                                            MobileCore.trackAction(
                                                event.eventName,
                                                event.eventData?.let { eventData ->
                                                    mapValuesToString(eventData) + getCostcoHashIdMap()
                                                }
                                            )
                                        } else {
                                            MobileCore.trackAction(
                                                event.eventName,
                                                event.eventData?.let { eventData ->
                                                    mapValuesToString(eventData)
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        AnalyticsType.ANALYTICS_TYPE_STATE -> {
                            if (adobeAnalyticsRemoteConfig.isPhase1()) {
                                trackContextData(true, event)
                            } else {
                                event.eventData?.let {
                                    withBatchSize(it) {
                                        if (featureFlag.isCostcoHashIdFlagOn && getCostcoHashIdMap().isNotEmpty() && cookieUtilProvider.isUserSignedIn(
                                                context
                                            )
                                        ) {
                                            MobileCore.trackState(
                                                event.eventName,
                                                event.eventData?.let { eventData ->
                                                    mapValuesToString(eventData) + getCostcoHashIdMap()
                                                })
                                        } else {
                                            MobileCore.trackState(
                                                event.eventName,
                                                event.eventData?.let { eventData ->
                                                    mapValuesToString(eventData)
                                                })
                                        }
                                    }
                                }
                            }
                        }

                        // Not gated by phase or batch size. When eventData is null, lifecycleStart
                        // gets null context data.
                        AnalyticsType.ANALYTICS_TYPE_LIFECYCLE_START -> {
                            if (featureFlag.isCostcoHashIdFlagOn && getCostcoHashIdMap().isNotEmpty() && cookieUtilProvider.isUserSignedIn(
                                    context
                                )
                            ) {
                                MobileCore.lifecycleStart(
                                    event.eventData?.let { eventData ->
                                        mapValuesToString(eventData) + getCostcoHashIdMap()
                                    }
                                )
                            } else {
                                MobileCore.lifecycleStart(
                                    event.eventData?.let { eventData ->
                                        mapValuesToString(eventData)
                                    }
                                )
                            }
                        }

                        AnalyticsType.ANALYTICS_TYPE_LIFECYCLE_PAUSE -> {
                            MobileCore.lifecyclePause()
                        }

                        // Never sent to Adobe; the event name is used as the log tag for the
                        // not-supported message.
                        AnalyticsType.ANALYTICS_TYPE_LOG_EVENT -> {
                            Log.e(event.eventName, EVENT_NOT_SUPPORTED, null)
                        }
                    }
                }
                } }
            }
        }
    }

    /**
     * Suspends to read the stored geofence flag. It writes "eligible" when tracking is on and
     * "n/a" otherwise.
     */
    private suspend fun appendGeofenceDemo(event: AnalyticsEvent) {
        val memType = if (dataStorePrefManager.getIsGeofenceTracking()) GEOFENCE_DEMO_MEMTYPE_VALUE_ELIGIBLE else GEOFENCE_DEMO_MEMTYPE_VALUE_NA
        event.eventData?.put(GEOFENCE_DEMO_MEMTYPE_KEY, memType)
    }

    companion object {
        const val ADOBE_INITIALIZED = "Adobe SDK is initialized"
        const val EVENT_NOT_SUPPORTED = "This event is not supported by Adobe Analytic."
        const val ADOBE_TAG = "AdobeAnalytics"
        const val EXCLUDED_TERMS_KEY = "excludedTermsForAnalytics"
        const val AUTH_STATUS_KEY = "authStatus"
        const val ADOBE_MC_EVENT_KEY = "adobemc"
        const val AUTH_STATUS_TYPE_KEY = "authStatusType"
        const val PASSWORD = "Password"
        const val PASSKEY = "Passkey"
        const val BATCH_SIZE = "batchsize"
        const val SESSION_ID_TAG = "ANALYTICS_ASSURANCE_SESSION_ID"


        const val GEOFENCE_DEMO_MEMTYPE_KEY = "geofenceDemo"
        const val GEOFENCE_DEMO_MEMTYPE_VALUE_NA = "n/a"
        const val GEOFENCE_DEMO_MEMTYPE_VALUE_ELIGIBLE = "eligible"

        /**
         * AUTHENTICATED_VALUE and UNAUTHENTICATED are written under authStatus.
         * UNAUTHENTICATED_VALUE, which has the same text, is written under authStatusType.
         */
        const val AUTHENTICATED_VALUE = "Authenticated"
        const val UNAUTHENTICATED_VALUE = "Unauthenticated"
        const val UNAUTHENTICATED = "Unauthenticated"
        const val ADOBE_MC_ATTRIBUTE = "adobe_mc"
    }
}
