/*
 * Wraps Adobe Mobile SDK personalization calls as suspend functions for the SDUI layer.
 * Construction first registers the Target, Messaging and Optimize extensions through
 * AdobeInitializer. It then builds a fixed map of default site parameters from region, locale and
 * login state. updateAndFetchAjoSegments refreshes Messaging propositions for surfaces listed in
 * home remote config, then reads segment numbers out of their items. getTargetData uses a feature
 * flag to choose between a legacy Target mbox request and an Optimize decision-scope request, and
 * each callback-based SDK call is bridged with suspendCancellableCoroutine so the caller gets a
 * content string or null.
 */
package com.eldalix.app.sdui.adobeTarget

import android.content.Context
import android.util.Log
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Messaging
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.messaging.Proposition
import com.adobe.marketing.mobile.messaging.Surface
import com.adobe.marketing.mobile.optimize.AEPOptimizeError
import com.adobe.marketing.mobile.optimize.AdobeCallbackWithOptimizeError
import com.adobe.marketing.mobile.optimize.DecisionScope
import com.adobe.marketing.mobile.optimize.Optimize
import com.adobe.marketing.mobile.optimize.OptimizeProposition
import com.adobe.marketing.mobile.target.AdobeTargetDetailedCallback
import com.adobe.marketing.mobile.target.TargetParameters
import com.adobe.marketing.mobile.target.TargetProduct
import com.adobe.marketing.mobile.target.TargetRequest
import com.eldalix.app.common.adobe.AdobeInitializer
import com.eldalix.app.common.adobe.NotificationGeneralPreferences
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.sdui.bff.RequestQueryUtilImpl
import com.eldalix.app.sdui.presentation.model.returnNullIfEmpty
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class AdobeTargetImpl @Inject constructor(
    @ApplicationContext val context: Context,
    private val bffRequestQueryUtilImpl: RequestQueryUtilImpl,
    private val appConfigRemoteConfigProvider: AppConfigRemoteConfigProvider,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val adobeInitializer: AdobeInitializer,
    private val generalPreferences: NotificationGeneralPreferences,
    private val featureFlag: FeatureFlag,
    private val store: Store<GlobalAppState>
) :
    AdobeTarget {
    companion object {
        const val ADOBE_ENVIRONMENT_ID = "target.environmentId"
        const val ADOBE_INITIALIZED = "Adobe Target is initialized"
        const val ADOBE_TARGET_TAG = "AdobeTarget"
        const val ADOBE_OPTIMIZE_TAG = "AdobeOptimize"
        const val ADOBE_KEY = "__adobe"
    }

    /**
     * Filled once in init and never recomputed, so values such as site_loggedin reflect the state
     * at construction time. It must stay declared above the init block: property initializers and
     * init blocks run in textual order, and an emptyMap initializer placed later would overwrite
     * the computed map.
     */
    private var defaultParameters: Map<String, String> = emptyMap()

    /**
     * Extensions are registered before the default parameters are read, so the SDK is set up
     * before any request method can run on this instance.
     */
    init {
        initializeAdobeTarget()

        defaultParameters = getDefaultAdobeParameters()
    }

    private suspend fun getPropositionsForSurface(requestedSurfaces: List<Surface>): List<String> =
        suspendCancellableCoroutine { cont ->
            Messaging.getPropositionsForSurfaces(
                requestedSurfaces, object :
                    AdobeCallbackWithError<Map<Surface, List<Proposition>>> {
                    override fun call(propositions: Map<Surface, List<Proposition>>?) {
                        if (propositions.isNullOrEmpty()) {
                            cont.resume(emptyList())
                        } else {
                            // Flattens surface, then proposition, then item into one list of
                            // segment numbers. For example, one surface with items
                            // {content:{segmentNumber:"7"}} and {content:{}} yields ["7"], because
                            // items without a string segmentNumber are dropped by mapNotNull.
                            val segmentNumbers = propositions.map { (_, offers) ->
                                val segmentNumbers = offers.map { liveTemplateProposition ->
                                    liveTemplateProposition.items.mapNotNull { item ->
                                        item.itemData.extractSegmentNumber()
                                    }
                                }.flatten()
                                segmentNumbers

                            }.flatten()
                            Log.i("AdobeTarget", "result.." + segmentNumbers.toString())
                            cont.resume(segmentNumbers)

                        }
                    }

                    // Any SDK error becomes an empty list rather than an exception, so callers
                    // cannot tell a failure apart from a surface with no propositions.
                    override fun fail(error: AdobeError) {

                        Log.i("AdobeTarget", "AdobeError.." + error.errorName)
                        // The isActive check prevents resuming a continuation that was cancelled
                        // or already resumed; resuming twice throws IllegalStateException.
                        if (cont.isActive) {
                            cont.resume(emptyList())

                        }

                    }
                }
            )
        }

    private suspend fun updatePropositionsAsync(surfaceList: List<Surface>): Boolean =
        suspendCancellableCoroutine { cont ->
            Messaging.updatePropositionsForSurfaces(
                surfaceList,
                object : AdobeCallback<Boolean> {
                    // A null callback value is treated as false, so updateAndFetchAjoSegments
                    // returns null in that case.
                    override fun call(variable: Boolean?) {
                        Log.i("AdobeTarget", "isUpdated = $variable")
                        if (cont.isActive) {
                            cont.resume(variable ?: false)
                        }
                    }
                }
            )
        }

    /**
     * Reads content.segmentNumber from an item's data. It returns null when content is missing or
     * not a map, or when segmentNumber is not a String; for example, a numeric 7 gives null.
     */
    fun Map<String, Any>.extractSegmentNumber(): String? {
        return this["content"]
            ?.let { it as? Map<*, *> }
            ?.get("segmentNumber")
            ?.let { it as? String }
    }

    /**
     * Each string in the personalization configuration becomes one Surface, and surfaces are kept
     * in config order. An empty configuration still goes through the update call, just with an
     * empty surface list.
     */
    override suspend fun updateAndFetchAjoSegments(): List<String>? {
        val personalizationConfiguration =
            homeRemoteConfigProvider.getPersonalizationConfiguration()
        val surfaceList = mutableListOf<Surface>()
        personalizationConfiguration.forEach {
            surfaceList.add(toSurface(it))
        }
        Log.i(
            ADOBE_TARGET_TAG, "surfaceList: " + homeRemoteConfigProvider
                .getPersonalizationConfiguration()
        )

        // Fetching happens only after the update call reports true. A false or null update gives
        // null, while a successful update with no propositions gives an empty list, so the two
        // outcomes can be told apart.
        return if (updatePropositionsAsync(surfaceList)) {
            getPropositionsForSurface(surfaceList)
        } else {
            null
        }

    }

    private fun toSurface(surface: String): Surface {
        return Surface(surface)
    }


    private fun initializeAdobeTarget() {
        val extensions = listOf(
            Target.EXTENSION, Messaging.EXTENSION,
            Optimize.EXTENSION
        )
        val adobeEnvironmentId = appConfigRemoteConfigProvider.getAdobeEnvironmentId()
        adobeInitializer.initAdobeWithExtension(
            extensions,
            false,
            generalPreferences.getSelectedRegion(),
            adobeEnvironmentId
        )
    }

    /**
     * Called right after a legacy request is dispatched, without waiting for its callback.
     */
    private fun clearCache() {
        Target.clearPrefetchCache()
    }


    /**
     * Logged at error level although this is a routine step. It runs right after
     * Optimize.updatePropositions is dispatched.
     */
    private fun clearOptimizeCache() {
        Log.e(ADOBE_OPTIMIZE_TAG, "Optimize cache cleared (local references)")
        Optimize.clearCachedPropositions()
    }

    // -------- Optimize-based target fetch (default parameters stored in class) --------
    private fun getDefaultAdobeParameters(): Map<String, String> {
        val adobeParams = mutableMapOf<String, String>()
        // The region is uppercased, so "ca" and "CA" both take the Canadian branch. Any other
        // value, including an empty region, falls to the US values.
        val currentStore = generalPreferences.getSelectedRegion().uppercase()
        val storeLoc = bffRequestQueryUtilImpl.getAppLocale()
        val isLoggedIn = store.getState().loginState.isLoggedIn
        if (currentStore == "CA") {
            adobeParams["site_storecountry"] = "bcca"
            adobeParams["site_country"] = "ca"
            // Both hyphen and underscore forms of the French Canadian locale map to "fr". Every
            // other locale gets "en", and the US branch always uses "en".
            adobeParams["site_lang"] =
                if (storeLoc == "fr-CA" || storeLoc == "fr_CA") "fr" else "en"
        } else {
            adobeParams["site_storecountry"] = "bcus"
            adobeParams["site_country"] = "us"
            adobeParams["site_lang"] = "en"
        }
        adobeParams["site_store"] = "bc"
        adobeParams["site_loggedin"] = if (isLoggedIn) "yes" else "no"
        adobeParams["server_env"] = "prod"
        return adobeParams
    }

    // Exposed suspend function to fetch target data (optimize or legacy target based on flag)
    override suspend fun getTargetData(
        mBoxName: String,
        requestParameters: Map<String, String>?,
        categoryId: String?,
        productId: String?,
        searchTerm: String?,
    ): String? {
        // The two paths take different inputs: searchTerm is used only by Optimize, and
        // requestParameters only by the legacy Target request.
        return if (featureFlag.isOptimizeSdkEnabled()) {
            getTargetDataViaOptimize(mBoxName, categoryId, productId, searchTerm)
        } else {
            getTargetDataViaLegacyTarget(mBoxName, requestParameters, categoryId, productId)
        }
    }

    private suspend fun getTargetDataViaLegacyTarget(
        mBoxName: String,
        requestParameters: Map<String, String>?,
        categoryId: String?,
        productId: String?
    ): String? {
        val targetProduct: TargetProduct?
        val profileParams: HashMap<String, String?> = HashMap()
        val namePart: String? = bffRequestQueryUtilImpl.getHomeWarehouseState()

        profileParams["whState"] = namePart
        Log.d("AdobeTarget", "[$mBoxName] Profile parameters: $profileParams")
        // A non-empty categoryId takes priority: it is sent with the fixed "dummyId" product id.
        // productId is used only when no categoryId is given, and with neither value no product is
        // attached.
        targetProduct = if (!categoryId.isNullOrEmpty()) {
            TargetProduct("dummyId", categoryId)
        } else if (!productId.isNullOrEmpty()) {
            TargetProduct(productId, null)
        } else {
            null
        }
        Log.d("AdobeTarget", "[$mBoxName] Target product: $targetProduct")
        // The caller's map is copied, so the remote-config entry added below does not change the
        // map that was passed in.
        val requestParams = requestParameters ?: mutableMapOf()
        val finalRequestParameters = requestParams.toMutableMap()
        val adobeTargetParams = appConfigRemoteConfigProvider.getAdobeTargetParams()
        // Only the first entry of the remote-config map is added, and it replaces any caller
        // parameter with the same key. For example, remote {a:1, b:2} with caller {a:0} results in
        // {a:1}.
        if (adobeTargetParams.isNotEmpty()) {
            val key = adobeTargetParams.keys.firstOrNull() ?: ""
            val value = adobeTargetParams.values.firstOrNull() ?: ""
            finalRequestParameters[key] = value
        }
        Log.d("AdobeTarget", "[$mBoxName] Target request params: $requestParams")
        Log.d(
            "AdobeTarget",
            "[$mBoxName] Combined request parameters (with Adobe params): $finalRequestParameters"
        )
        val targetParameters = TargetParameters.Builder().parameters(finalRequestParameters)
            .product(targetProduct)
            .profileParameters(profileParams).build()
        Log.d(
            "AdobeTarget",
            "[$mBoxName] TargetParameters object built: $targetParameters"
        )
        // Both callback paths resume exactly once: call with the response string, which may be
        // null, and fail with null.
        return suspendCancellableCoroutine { cont ->
            val adobeCallback: AdobeTargetDetailedCallback = object : AdobeTargetDetailedCallback {
                override fun call(response: String?, map: Map<String, Any>?) {
                    Log.i("AdobeTarget", "$mBoxName: adobe response == $response")
                    cont.resume(response)
                }

                override fun fail(adobeError: AdobeError?) {
                    Log.i("AdobeTarget", "adobeError == $adobeError")
                    cont.resume(null)
                }
            }
            val targetRequest = TargetRequest(
                mBoxName,
                targetParameters,
                null,
                adobeCallback
            )
            Log.d(
                "AdobeTarget", "[$mBoxName] Sending TargetRequest: $targetRequest"
            )
            // The same TargetParameters object is passed both inside the request and as the
            // call-level parameters.
            Target.retrieveLocationContent(
                listOf(targetRequest),
                targetParameters
            )
            clearCache()
        }
    }

    private suspend fun getTargetDataViaOptimize(
        mBoxName: String,
        categoryId: String?,
        productId: String?,
        searchTerm: String?
    ): String? {
        val targetData: MutableMap<String, Any?> = mutableMapOf()
        // The same DecisionScope instance is kept so the result map can be looked up by it in the
        // callback.
        val decisionScope = DecisionScope(mBoxName)
        val decisionScopes = listOf(decisionScope)
        val namePart: String? = bffRequestQueryUtilImpl.getHomeWarehouseState()
        targetData["profile.whState"] = namePart
        // This mirrors the legacy product rule. categoryId "123" with productId "p9" sends
        // productId "dummyId" and categoryId "123", while without a categoryId it sends productId
        // "p9".
        val effectiveProductId = if (!categoryId.isNullOrEmpty()) {
            "dummyId"
        } else {
            productId
        }
        if (!effectiveProductId.isNullOrEmpty()) targetData["productId"] = effectiveProductId
        // Unlike productId, an empty but non-null categoryId is still added.
        categoryId?.let { targetData["categoryId"] = it }
        searchTerm?.takeIf { it.isNotEmpty() }?.let { targetData["searchTerm"] = it }
        if (defaultParameters.isNotEmpty()) {
            // Defaults are added last, so any default key replaces a same-named key set above.
            targetData.putAll(defaultParameters)
        }
        // The request data has the nested shape {"__adobe": {"target": {...targetData}}}.
        val data = mapOf(ADOBE_KEY to mapOf("target" to targetData))
        return suspendCancellableCoroutine { cont ->
            val callback = object : AdobeCallbackWithOptimizeError<Map<DecisionScope, OptimizeProposition>> {
                override fun call(resultMap: Map<DecisionScope, OptimizeProposition>?) {
                    Log.i(ADOBE_OPTIMIZE_TAG, "AdobeOptimize: [$mBoxName] Optimize.updatePropositions response: $resultMap")
                    if (resultMap.isNullOrEmpty()) {
                        if (cont.isActive) cont.resume(null)
                        return
                    }
                    // Only the first offer of the proposition for the requested scope is used, and
                    // propositions for any other scope are ignored.
                    val optimizeProposition = resultMap[decisionScope]
                    val firstOffer = optimizeProposition?.offers?.firstOrNull()
                    val jsonResult = firstOffer?.content
                    Log.i(ADOBE_OPTIMIZE_TAG, "AdobeOptimize: [$mBoxName] Formatted JSON result: $jsonResult")
                    if (cont.isActive) cont.resume(jsonResult.returnNullIfEmpty())
                }

                override fun fail(error: AEPOptimizeError) {
                    Log.i(ADOBE_OPTIMIZE_TAG, "Optimize.updatePropositions failed for $mBoxName: ${error.title}")
                    if (cont.isActive) cont.resume(null)
                }
            }

            // Every resume in this block is guarded by isActive, because a callback and the
            // exception path could both try to resume the same continuation.
            try {
                Optimize.updatePropositions(
                    decisionScopes,null,data,callback
                )
                // Runs immediately after the update is dispatched, not after the callback delivers
                // its result.
                clearOptimizeCache()
            } catch (e: Exception) {
                Log.e(ADOBE_OPTIMIZE_TAG, "getTargetData(optimize) exception: ${e.localizedMessage}")
                if (cont.isActive) cont.resume(null)
            }
        }
    }

}
