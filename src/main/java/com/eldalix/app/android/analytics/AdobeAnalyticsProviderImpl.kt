/*
 * Sends app analytics to the Adobe mobile SDK, choosing per event between an Edge experience event
 * and the MobileCore action or state calls, depending on whether the remote config reports phase
 * 1. Construction registers the SDK extensions and starts an asynchronous Identity lookup that
 * fills adobeMCValue. That value is then appended under "adobemc" to every event, so events sent
 * before the callback completes carry the initial value. On the MobileCore path, each event is
 * logged locally and sent only after the SDK reports its queue size.
 */
package com.eldalix.app.android.analytics

import android.content.Context
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.ExperienceEvent
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Target
import com.eldalix.app.common.adobe.AdobeInitializer
import com.eldalix.app.common.adobe.NotificationGeneralPreferences
import com.eldalix.app.common.analytics.AdobeAnalyticsRemoteConfig
import com.eldalix.app.common.analytics.AnalyticsUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URLDecoder
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
internal class AdobeAnalyticsProviderImpl @Inject constructor(
    private val analyticsLogger: AnalyticsLogger,
    private val adobeInitializer: AdobeInitializer,
    private val generalPreferences: NotificationGeneralPreferences,
    private val adobeAnalyticsRemoteConfig: AdobeAnalyticsRemoteConfig,
    @ApplicationContext private val context: Context
) : AdobeAnalyticsProvider
{
    companion object {
        private const val TAG = "AdobeAnalyticsProvider"
        private const val UTF_8_ENCODING = "UTF-8"
        const val ADOBE_MC_ATTRIBUTE = "adobe_mc"
        const val ADOBE_MC_EVENT_KEY = "adobemc"
        /**
         * Used as the query parameter name for the Target session id in addVisitorInfoForURL; it
         * is a public var, so changing it changes every later URL.
         */
        var mboxSession:String = "mboxSession"
    }

    private val sessionUUID by lazy {
        UUID.randomUUID().toString()
    }

    // Written only by setAdobeMC from the Identity callback and read by appendAdobeMC for every
    // tracked event.
    private var adobeMCValue: String = ""
    // Holds the MCMID part of adobeMCValue as extracted by extractMCMID.
    private var adobeMCMIDValue: String = ""

    // Runs Adobe setup as soon as this singleton is first constructed, before any tracking call
    // can reach it.
    init {
        initAnalytics()
    }

    override fun trackAction(analyticsEvent: AnalyticsEvent) {
        // The MobileCore branch copies into a mutable map because withBatchSize later writes
        // "batchsize" into that same map.
        if(adobeAnalyticsRemoteConfig.isPhase1()) trackContextData(false,analyticsEvent) else trackAction(analyticsEvent.name, appendAdobeMC(analyticsEvent.params).toMutableMap())
    }

    override fun trackState(analyticsEvent: AnalyticsEvent) {
        if(adobeAnalyticsRemoteConfig.isPhase1()) trackContextData(true,analyticsEvent) else trackState(analyticsEvent.name, appendAdobeMC(analyticsEvent.params).toMutableMap())
    }

    /**
     * - **`MobileCore.trackAction`** → Called when the user interacts with the app (e.g., button clicks, navigation events).
     *- **`MobileCore.trackState`** → Called when the app’s state changes (e.g., screen views, lifecycle events, or user attributes).
     */

    private fun trackAction(event: String, data: MutableMap<String, Any>) {
        // required value on every tracking call "batchsize"
        withBatchSize(data) {
            // Logging and sending both run inside the queue-size callback, so the logged data
            // already includes batchsize and the call returns before anything is sent.
            analyticsLogger.logEvents(
                AnalyticsLogHolder(
                    AnalyticsEventType.ANALYTICS_TYPE_ACTION, event, data
                )
            )
            // MobileCore takes only String values, so every value is converted with toString.
            MobileCore.trackAction(event, data.toStringTypedMapValues())
        }
    }

    private fun trackState(event: String, data: MutableMap<String, Any>) {
        withBatchSize(data) {
            analyticsLogger.logEvents(
                AnalyticsLogHolder(
                    AnalyticsEventType.ANALYTICS_TYPE_STATE, event, data
                )
            )
            MobileCore.trackState(event, data.toStringTypedMapValues())
        }
    }

    /**
     * Add adobe marketing cloud parameters to the analytics event.
     *
     * @param map The map of parameters.
     */
    private fun appendAdobeMC(map: Map<String, Any>): Map<String, Any> {
        // Map plus a pair returns a new map and overwrites any existing "adobemc" key; for example
        // {"page" to "home"} becomes {"page" to "home", "adobemc" to adobeMCValue}.
        return map + (ADOBE_MC_EVENT_KEY to adobeMCValue)
    }

    // Decodes first, then splits on "|"; for "TS=1|MCMID=abc" the value becomes "abc", and if
    // several MCMID entries exist, the last one wins.
    private fun extractMCMID(adobeMC: String) {
        try {

            // Split the param string by "|"
            val params = URLDecoder.decode(adobeMC, UTF_8_ENCODING).split("|")

            // Loop through parameters
            for (param in params) {
                if (param.startsWith("MCMID=")) {
                    // If the parameter is "MCMID", store its value
                    adobeMCMIDValue = param.substringAfter("MCMID=")
                }
            }
        } catch (e: Exception) {
            // A decoding exception is only logged, and adobeMCMIDValue keeps its previous value.
            Timber.tag(TAG).e("Error decoding adobeMC: ${e.message}")
        }
    }

    private fun initAnalytics() {
        // Register the extensions you will use throughout the app
        val exts = listOf(
            Edge.EXTENSION,
            Analytics.EXTENSION,
            Identity.EXTENSION,
            Assurance.EXTENSION,
            Target.EXTENSION
        )
        adobeInitializer.initAdobeWithExtension(exts,false,generalPreferences.selectedRegion)
        // Get the url variables
        Identity.getUrlVariables {
            // Runs asynchronously after initAnalytics returns, which is why early events can miss
            // the adobe_mc value.
            setAdobeMC(it)
        }
    }

   private fun logGriffonSession(sessionUrl: String) {
        if (sessionUrl.isNotEmpty()) {
            analyticsLogger.logGriffonSession(sessionUrl)
        }
    }

    private fun sendEvent(xdm: Map<String, Any?>, data: Map<String, Any?>) {
        // The datastream id is looked up for the selected region on each send, and the null
        // callback means the Edge response is ignored.
        val experienceEvent = ExperienceEvent.Builder()
            .setXdmSchema(xdm)
            .setData(data)
            .setDatastreamIdOverride(AnalyticsUtil.getDataStreamId(context,generalPreferences.selectedRegion))
            .build()

        Edge.sendEvent(experienceEvent, null)
    }

    override fun startAssuranceWithGriffon(sessionUrl: String) {
    }

    override fun addVisitorInfoForURL(urlWithVisitorInfo: (String) -> Unit) {
        Identity.getUrlVariables(object: AdobeCallbackWithError<String> {
            override fun call(urlWithAdobeVisitorInfo: String) {
                // The Target session id is appended to the visitor URL before the whole string is
                // URL-decoded and handed to the caller.
                Target.getSessionId { mboxSessionId ->
                    val updateURL = "$urlWithAdobeVisitorInfo&$mboxSession=$mboxSessionId"
                    val decodedUrl = URLDecoder.decode(updateURL, UTF_8_ENCODING)
                    urlWithVisitorInfo(decodedUrl)
                }
            }
            // On failure the caller's callback is never invoked; the error is only logged.
            override fun fail(error: AdobeError) {
                Timber.tag(TAG).e("error code = ${error.errorCode}, error name = ${error.errorName}")
            }
        })
    }

    override fun trackLifecycle(analyticsEvent: AnalyticsEvent) {
        analyticsLogger.logEvents(
            AnalyticsLogHolder(
                AnalyticsEventType.ANALYTICS_TYPE_LIFECYCLE,
                analyticsEvent.name,
                appendAdobeMC(analyticsEvent.params)
            )
        )
        // Only start and pause reach MobileCore; any other lifecycle event is logged and nothing
        // more.
        when (analyticsEvent) {
            is AnalyticsEvent.LifeCycleStart -> {
                MobileCore.lifecycleStart(null)
            }
            is AnalyticsEvent.LifeCyclePause -> {
                MobileCore.lifecyclePause()
            }
            else -> {}
        }
    }

    /**
     * Set the MobileCore log level
     */
    private fun setupLogLevel(){
        MobileCore.setLogLevel(LoggingMode.ERROR)
    }
    private fun setAdobeMC(urlVariables: String) {
        // Accepts only strings with exactly one "="; for "adobe_mc=TS%3D1" the parts are
        // "adobe_mc" and "TS%3D1" because the value's own "=" is still percent-encoded.
        val adobeMCParts = urlVariables.split("=")

        if (adobeMCParts.size == 2 && adobeMCParts[0] == ADOBE_MC_ATTRIBUTE) {
            adobeMCValue = adobeMCParts[1]
            extractMCMID(adobeMCValue)
        }
    }

    private fun Map<String, Any>.toStringTypedMapValues(): Map<String, String> {
        return mapValues { it.value.toString() }
    }

    private fun trackContextData(isPageType:Boolean, event: AnalyticsEvent) {
        val xdm = mutableMapOf("eventType" to "analytics.track")
        val data = HashMap<String, Any>()
        val params = appendAdobeMC(event.params).toMutableMap()
        // Tags the build version for the Edge path, for example "6.1" becomes "6.1 aepedge".
        params["buildversion"] = "${params["buildversion"]} aepedge"
        // "&&products" is moved out of the context data and placed beside it as "products".
        val products = params.remove("&&products")
        val contextData = mutableMapOf<String, Any?>("contextData" to params)
        contextData["products"] = products
        // State events set pageName, while action events set linkName together with linkType
        // "other".
        if(isPageType) contextData["pageName"] = event.name else {
            contextData["linkName"] = event.name
            contextData["linkType"] = "other"
        }
        // The analytics payload is nested under data["__adobe"]["analytics"], and xdm carries only
        // the "analytics.track" event type.
        data["__adobe"] = mapOf("analytics" to contextData)
        sendEvent(xdm,data)
    }

    /**
     *  Get Analytics queue size and add the batchsize value to the event data map.
     *
     *  @param params The map of parameters.
     *  @param function The function to be called.
     *  @return Unit
     */
    private fun withBatchSize(params: MutableMap<String, Any>, function: () -> Unit) {
        // The callback writes batchsize into the caller's map before invoking function, so
        // function must read that map rather than a copy.
        Analytics.getQueueSize { batchSize ->
            params["batchsize"] = batchSize
            function.invoke()
        }
    }
}
