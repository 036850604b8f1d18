package com.eldalix.app.contentstack

import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.bratevan.sdk.CachePolicy
import com.bratevan.sdk.Config
import com.bratevan.sdk.Contentstack
import com.bratevan.sdk.Query
import com.bratevan.sdk.QueryResult
import com.bratevan.sdk.QueryResultsCallBack
import com.bratevan.sdk.ResponseType
import com.bratevan.sdk.Stack
import com.eldalix.app.common.logger.LoggerImpl
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.contentstack.model.PageSettingsDto
import com.eldalix.app.contentstack.model.StackConfig
import com.eldalix.app.contentstack.model.getCABCBrowserStackLiveConfig
import com.eldalix.app.contentstack.model.getUSBCBrowserStackLiveConfig
import com.eldalix.app.core.network.interfaces.NetworkConfigManager
import com.eldalix.app.model.util.Response
import com.bratevan.sdk.Error
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.json.Json

/**
 * Implementation of the ContentstackSdkRepository interface.
 * 
 * This repository manages communication with the Contentstack CMS SDK. It handles:
 * 1. SDK initialization with locale-specific configurations
 * 2. Data fetching for Page Settings content
 * 3. Error handling and timeout management
 * 
 * The Contentstack SDK is initialized lazily, on the first fetch.
 * The SDK is reinitialized if the locale changes or if the initialization failed
 * previously.
 * 
 * @property context Application context required for SDK initialization
 * @property loggerImpl Logger for recording errors and debug information
 * @property localeUtil Utility for getting the current locale
 */
class ContentstackSdkRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val loggerImpl: LoggerImpl,
    private val localeUtil: LocaleUtil,
    private val sdUiContentstackConfigProvider: SdUiContentstackConfigProvider,
    private val json: Json,
    private val networkConfigManager: NetworkConfigManager
) : ContentstackSdkRepository {

    // Content Stack SDK instance, initialized lazily
    private var contentStack: Stack? = null
    // Tracks the locale used for the current SDK instance
    // Used to determine if SDK needs reinitialization
    private var lastLocale: String? = null

    /**
     * Returns the appropriate Contentstack configuration based on the current locale.
     * 
     * If the config provider supplies a configuration for the locale, it will be used.
     * Otherwise, a fallback hardcoded configuration is provided.
     * 
     * 
     * @return StackConfig containing API credentials, environment, and branch info
     */
    private fun getContentstackConfig(): StackConfig {
        // The same lowercase "language-country" string picks the config here and also decides
        // whether the SDK is reinitialized.
        val locale = getLocale()
        return when (locale) {
            else ->
                sdUiContentstackConfigProvider.getContentstackConfig(locale)
                    ?: if (locale == LOCALE_EN_CA || locale == LOCALE_FR_CA) {
                        // Canadian locales, English and French, share one fallback config when the
                        // provider returns null.
                        getCABCBrowserStackLiveConfig()
                    } else {
                        // Every other locale, including "en-us" and unrecognized ones, falls back
                        // to the US config.
                        getUSBCBrowserStackLiveConfig()
                    }
        }
    }

    /**
     * Gets the current locale in the format used by the app (e.g., "en-us", "fr-ca").
     * 
     * This uses the LocaleUtil utility to get the user's current locale preference.
     * 
     * @return Lowercase locale string (language-region)
     */
    private fun getLocale(): String {
        val userLocale = localeUtil.getUserLocale()
        // Example: language "fr" and country "CA" give "fr-CA", then "fr-ca". An empty country
        // gives "en-", which takes the US fallback.
        val locale = userLocale.language + "-" + userLocale.country
        return locale.lowercase(Locale.ROOT)
    }

    /**
     * Initializes the Contentstack SDK if it hasn't been initialized yet or
     * if the locale has changed.
     * 
     * This method is designed to be called before any API call to ensure the SDK
     * is properly configured. It only reinitializes the SDK when necessary.
     * 
     * If initialization fails, the error is logged and the contentStack field
     * is reset to null, allowing for a retry on the next call.
     */
    private fun initContentStackSdkIfNeeded() {
        // Get current locale and check if SDK needs initialization
        val locale = getLocale()
        // A null lastLocale after a failed init also differs from any locale, so a failure is
        // retried on the next fetch.
        if (lastLocale != locale || contentStack == null) {
            // Get the appropriate configuration for the current locale
            val stackConfig = getContentstackConfig()
            
            // Configure the SDK with branch and region settings
            val config = Config().apply {
                setBranch(stackConfig.branch)
                // The region is fixed and does not depend on locale. Only the credentials and
                // branch vary.
                setRegion(Config.ContentstackRegion.AZURE_NA)
            }
            
            // Only stack creation is guarded. Exceptions from reading the locale or config are not
            // caught here.
            try {
                // Initialize the SDK with all required parameters
                contentStack = Contentstack.stack(
                    context,
                    stackConfig.apiKey,
                    stackConfig.accessToken,
                    stackConfig.environment,
                    config
                )
                // Update the tracked locale on successful initialization
                lastLocale = locale
            } catch (e: Exception) {
                // Log initialization failure for debugging
                loggerImpl.debug(TAG, "Error initializing Content Stack SDK: " + e.message)
                Log.e(TAG, "Error initializing Content Stack SDK: " + e.message)
                // Reset SDK state to allow for retry on next call
                contentStack = null
                // Clearing both fields keeps a half-initialized state from being reused.
                lastLocale = null
            }
        }
    }

    /**
     * Fetches Page Settings entries from the Contentstack CMS.
     * 
     * This method:
     * 1. Initializes the Contentstack SDK if needed
     * 2. Creates a flow to handle asynchronous data loading
     * 3. Sets up a timeout to prevent indefinite waiting
     * 4. Performs a query with the specified development keys and cache policy
     * 5. Processes the results and emits them through the flow
     * 
     * The method supports both online and offline (cache) operation through
     * the cachePolicy parameter.
     * 
     * @param developmentKeys List of development keys to filter Page Settings entries
     * @param cachePolicy Caching strategy to use for the query
     * @return Flow emitting Response objects containing the fetched data
     */
    override suspend fun fetchPageSettingsEntries(
        developmentKeys: List<String>,
        cachePolicy: CachePolicy
    ): Flow<Response<List<PageSettingsDto>>> {
        // Each collection runs its own init check, timeout and query. Nothing is shared between
        // collectors except the cached Stack.
        return callbackFlow {
            // Ensure SDK is initialized before making any queries
            initContentStackSdkIfNeeded()
            
            // Setup timeout to prevent indefinite waiting for network response
            val timeoutJob = launch {
                // Get timeout from network configuration or use default (10 seconds)
                val timeout = (networkConfigManager.getNetworkConfigInfo().timeout ?: 10) * 1000L // default 10 seconds
                // Timeout is configured in seconds. A value of 30 waits 30000 ms, and null waits
                // 10000 ms.
                delay(timeout)
                // Emit timeout error and close flow
                trySend(Response.Error(null, "Request timed out"))
                // After close, later trySend calls from the SDK callback fail without throwing, so
                // a late response is dropped.
                close()
            }
            
            // Proceed with query only if SDK was successfully initialized
            val queryStarted = contentStack?.let { contentStack ->
                // Get reference to the Page Settings content type
                contentStack.contentType(CONTENT_TYPE_PAGE_SETTINGS)?.let { contentType ->
                    // Create OR queries for each development key
                    val queries = developmentKeys.map { 
                        // Each key becomes an equality match on "development_key". The OR below
                        // returns entries matching any of them.
                        contentType.query().where("development_key", it)
                    }
                    
                    // Build the main query with OR conditions
                    val entry: Query = contentType.query().or(ArrayList(queries))
                    // Add parameters for comprehensive data retrieval
                    entry.addParam(INCLUDE_ALL, "true")
                    // The locale is read again rather than reused from init, so the request
                    // follows the current user locale.
                    entry.addParam(LOCALE, getLocale())
                    // Set caching strategy
                    entry.setCachePolicy(cachePolicy)
                    
                    // Execute the query; a non-null result means the callback will deliver the response
                    entry.find(object: QueryResultsCallBack() {
                        // With cache-then-network policies this can run twice. A CACHE result is
                        // emitted but leaves the flow open for the network result.
                        override fun onCompletion(
                            responseType: ResponseType?,
                            queryResult: QueryResult?,
                            error: Error?
                        ) {
                            if (error == null) {
                                // Successfully retrieved data
                                val list = queryResult?.resultObjects?.let { result ->
                                    result.map { entry ->
                                        json.decodeFromString<PageSettingsDto>(entry.toJSON().toString())
                                    }
                                } ?: emptyList()
                                
                                // Emit the transformed data
                                trySend(Response.Success(list))
                                
                                // Close flow if not just cache data
                                if (responseType != ResponseType.CACHE) {
                                    // The timeout is cancelled before closing so it cannot emit a
                                    // timeout error after a real result.
                                    timeoutJob.cancel() // Cancel timeout job
                                    close()
                                }
                            } else {
                                // Query resulted in an error
                                loggerImpl.debug(TAG, "Error fetching Page Settings data: $error")
                                // Emit error response
                                trySend(Response.Error(null, error.errorMessage))
                                
                                // Close flow if not just cache data
                                if (responseType != ResponseType.CACHE) {
                                    timeoutJob.cancel() // Cancel timeout job
                                    close()
                                }
                            }
                        }
                    }) != null
                }
            } ?: false
            
            // False when there is no Stack, when contentType returns null, or when find returns
            // null. In each case no callback is expected.
            if (!queryStarted) {
                // If we get here, the SDK wasn't properly initialized
                timeoutJob.cancel() // Cancel timeout job
                loggerImpl.debug(TAG, "Content Stack SDK is not initialized")
                // Emit error and close flow
                trySend(Response.Error(null, "Content Stack SDK is not initialized"))
                // Closing lets awaitClose return, so collectors complete instead of waiting for
                // the timeout.
                close()
            }
            
            // Keep the flow open (suspend) until it's closed (happens on success/error/timeout)
            awaitClose()
        }
    }

    /**
     * Setter for testing to allow injecting a mock Stack.
     * 
     * @param locale Locale string to set (e.g., "en-us")
     * @param stack Stack instance to use in tests
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun test_setStackAndLocale(locale: String, stack: Stack) {
        // Setting lastLocale lets the injected stack survive init only while getLocale() returns
        // this same string.
        lastLocale = locale
        contentStack = stack
    }

    companion object {
        private const val TAG = "ContentStackSdkRepositoryImpl"
        /**
         * Content type UID and query parameter names sent to Contentstack. Changing them changes
         * what the query matches.
         */
        const val CONTENT_TYPE_PAGE_SETTINGS = "_page_settings"
        const val INCLUDE_ALL = "include_all"
        const val LOCALE = "locale"
        const val LOCALE_EN_US = "en-us"
        const val LOCALE_EN_CA = "en-ca"
        const val LOCALE_FR_CA = "fr-ca"
    }
}
