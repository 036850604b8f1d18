/*
 * Fetches and updates Dmc wallet data over the network. Each override reads only the first value
 * from the token provider and passes it, with this repository, to a per-request flow. Those flows
 * use buildRequest for the endpoint and buildHeaders for headers. handleNetworkResult and the
 * parse helpers turn raw results into WalletApiResponse values. The domain, sending application
 * and client id come from remote config, and each falls back to a build-dependent default when
 * config throws or returns null. Error codes 401 and TOKEN_NULL mark token trouble, which
 * ifTokenErrorCodesThrowRetry turns into DmcWalletRetryException.
 */
package com.eldalix.app.dmc.repository.remote

import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.repository.util.WalletApiResponse
import kotlinx.coroutines.delay
import android.util.Log
import com.eldalix.app.common.util.locale.LocaleProvider
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.model.network.AddShopCardRequest
import com.eldalix.app.core.model.network.Preferences
import com.eldalix.app.core.network.HTTPMethod
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.dmc.data.mapper.mapWalletPreferencesData
import com.eldalix.app.dmc.data.model.WalletPreferences
import com.eldalix.app.dmc.data.repository.DmcFeatureRemoteConfig
import com.eldalix.app.dmc.presentation.model.BalanceTransferResponse
import com.eldalix.app.dmc.presentation.model.EncryptionResponse
import com.eldalix.app.dmc.utils.BaseUrlInterface
import com.eldalix.app.dmc.utils.BlankUtilTokenProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.take

/**
 * Checks if the throwable is a DmcWalletRetryException.
 */
private fun Throwable.checkIfDmcWalletRetryException() = this is DmcWalletRetryException

/**
 * Throws DmcWalletRetryException if response is token-related error code.
 */
fun WalletApiResponse<WalletPreferencesData>.ifTokenErrorCodesThrowRetry(): WalletApiResponse<WalletPreferencesData> {
	// apply returns the same response, so the call can sit inside a map chain. Only an Error whose
	// code is 401 or TOKEN_NULL throws. For example, Error(401) throws with errorCode 401, while
	// Error(500) or any Success passes through unchanged.
	return apply {
		(this as? WalletApiResponse.Error)?.let {
			if (it.code in DmcWalletRemoteRepositoryImpl.tokenErrorCodes) {
				throw DmcWalletRetryException(
					message = "retry",
					errorCode = it.code
				)
			}
		}
	}
}

/**
 * Returns true after a 300ms delay if the throwable is a DmcWalletRetryException, false otherwise.
 */
suspend fun retryOnDmcWalletRetryException(e: Throwable): Boolean {
	// The pause comes before answering true, so a caller that retries on true waits 300 ms first;
	// other throwables get false at once.
	return if (e.checkIfDmcWalletRetryException()) {
		delay(300)
		true
	} else {
		false
	}
}

/**
 * The class keeps no mutable state, so one shared instance serves every caller.
 */
@Singleton
internal class DmcWalletRemoteRepositoryImpl @Inject constructor(
    private val networkClient: NetworkClient,
    private val jsonParser: JsonParser,
    private val dmcFeatureRemoteConfig: DmcFeatureRemoteConfig,
    private val blankUtilTokenProvider: BlankUtilTokenProvider,
    private val logger: Logger,
    private val baseUrlInterface: BaseUrlInterface,
    private val localeProvider: LocaleProvider
) : DmcWalletRemoteRepository {

    companion object {
        const val TAG = "DMC"

        private const val ERROR_TAG = "Dmc Wallet"

        private const val UN_AUTHORIZED = 401

        /**
         * This is a negative sentinel, not an HTTP status. SetWalletPreferencesFlow emits
         * Error(-1) for a null token, which matches this value, so it counts as retryable.
         */
        const val TOKEN_NULL = -1

        val tokenErrorCodes: List<Int> = listOf(UN_AUTHORIZED, TOKEN_NULL)

        private const val USER_AGENT = "User-Agent"
        private const val AUTHORIZATION = "Authorization"
        private const val SENDING_APPLICATION = "Costco-Sending-Application"
        private const val CLIENT_ID = "Costco-X-Wcs-Clientid"
        private const val ENVIRONMENT = "Costco-Env"

        private const val ACCEPT = "Accept"
        private const val CONTENT_TYPE = "Content-Type"

        const val PROD = "PROD"
    }

    /**
     * take(1) ends the token stream after its first value, so each collection makes at most one
     * request.
     */
    override fun addShopCard(addShopCardRequest: AddShopCardRequest): Flow<WalletApiResponse<BalanceTransferResponse>> =
        blankUtilTokenProvider.loadBlankUtil()
            .take(1)
            .flatMapLatest { token ->
                addShopCardFlow(token, this, addShopCardRequest)
            }

    /**
     * The token goes into Authorization as-is, and Accept is added only outside debug builds.
     * getSelectedEnvironmentKey then appends the environment header, so a release build sends
     * seven headers and a debug build sends six.
     */
    internal fun buildHeaders(blankUtilToken: String): Map<String, String> = getSelectedEnvironmentKey(
        headers = mutableMapOf(
            USER_AGENT to "device/Android",
            CONTENT_TYPE to "application/json",
            AUTHORIZATION to blankUtilToken,
            SENDING_APPLICATION to getSendingApplication(),
            CLIENT_ID to getClientId()
        ).apply {
            if (!BuildInfo.isDebugBuild()) {
                put(ACCEPT, "*/*")
            }
        }
    )

    // Debug builds send the selected QA environment; release builds always send PROD.
    private fun getSelectedEnvironmentKey(headers: MutableMap<String, String>): Map<String, String> {
        return if (BuildInfo.isDebugBuild()) {
            // Only these five keys map to a QA name; for example, VQA3 becomes QA3. Any other key,
            // including other VQA numbers, falls back to PROD even in debug.
            val env = when (baseUrlInterface.getSelectedEnvironmentKey()) {
                "VQA1" -> "QA1"
                "VQA2" -> "QA2"
                "VQA3" -> "QA3"
                "VQA4" -> "QA4"
                "VQA8" -> "QA8"
                else -> PROD
            }
            // Map plus builds a new map and leaves the passed mutable map untouched.
            headers + mapOf(ENVIRONMENT to env)
        } else {
            headers + mapOf(ENVIRONMENT to PROD)
        }
    }

    /**
     * take(1) completes the upstream right after the first token. debounce emits its last value
     * when the upstream completes, so the token is released then rather than after a full 500 ms.
     */
    override fun getEncryptionKey(): Flow<WalletApiResponse<EncryptionResponse>> =
        blankUtilTokenProvider.loadBlankUtil()
            .take(1)
            .debounce(500)
            .flatMapLatest { token ->
                getEncryptionKeyFlow(token, this)
            }

    override fun getWalletPreferences(membershipNumber: String):
        Flow<WalletApiResponse<WalletPreferencesData>> =
        blankUtilTokenProvider.loadBlankUtil()
            .take(1)
            .debounce(500)
            .flatMapConcat { token ->
                walletPreferencesFlow(token, this)
            }

    override fun setWalletPreferences(
        preferencesRequest: Preferences
    ): Flow<WalletApiResponse<WalletPreferencesData>> {
        return blankUtilTokenProvider.loadBlankUtil()
            .take(1)
            .debounce(500)
            .flatMapConcat { token ->
                setWalletPreferencesFlow(token, this, preferencesRequest)
            }
    }

    /**
     * The base URL is read from config on every call, so a config change applies to the next
     * request. KOTLINX is the converter unless the caller passes another, as the preferences PUT
     * does with GSON.
     */
    fun buildRequest(
        path: String,
        httpMethod: HTTPMethod,
        requestType: NetworkRequest.ConverterType = NetworkRequest.ConverterType.KOTLINX
    ) = networkClient.createRequest(
        environmentInfo = EnvironmentInfo(
            baseUrl = getBaseUrl()
        ),
        endpointInfo = EndpointInfo(
            path = path,
            methods = listOf(httpMethod.name)
        ),
        type = requestType
    )

    /**
     * An exception is logged and becomes null, and any null turns into the string false, so the
     * result is never null.
     */
    fun getInquireAtGateway() =
        try {
            dmcFeatureRemoteConfig.inquireAtGateway
        } catch (exception: Exception) {
            Log.e("Dmc", "While fetching config got exception : ${exception.message}")
            null
        } ?: "false"

    /**
     * A throwing or null config both end at the same fixed value, but only the throwing case is
     * logged.
     */
    private fun getSendingApplication(): String =
        try {
            dmcFeatureRemoteConfig.dmcWalletSendingApplication
        } catch (exception: Exception) {
            logException(exception, "getSendingApplication")
            "Accounts-USBC"
        } ?: "Accounts-USBC"

    /**
     * On failure or null, clientId() picks the id from the build type and the user region.
     */
    private fun getClientId(): String =
        try {
            dmcFeatureRemoteConfig.dmcWalletClientId
        } catch (exception: Exception) {
            logException(exception, "getClientId")
            null
        } ?: clientId()

    /**
     * A null domain falls back to cachedBaseUrl silently, while an exception is logged first.
     */
    private fun getBaseUrl(): String =
        try {
            dmcFeatureRemoteConfig.dmcWalletDomain
        } catch (exception: Exception) {
            logException(exception, "getBaseUrl")
            cachedBaseUrl()
        } ?: cachedBaseUrl()

    /**
     * The same text goes to Logcat and to the injected logger, and the latter keeps the exception
     * as its cause.
     */
    private fun logException(exception: Exception, methodName: String) {
        val message = "While fetching Firebase configuration from $methodName, got an " +
            "exception, message : ${exception.message}"
        Log.e("Dmc", message)
        log(message, exception)
    }

    /**
     * A null result or body reaches the parser as the text null through toString. Any parse
     * failure returns null without logging, unlike getResponse.
     */
    internal fun getEncryptionResponse(networkResult: NetworkResult.Success<RetrofitResponse>?):
        EncryptionResponse? {
            return try {
                jsonParser.encodeToObject(
                    networkResult?.data?.body.toString(),
                    EncryptionResponse::class
                )
            } catch (e: Exception) {
                null
            }
        }

    /**
     * A parse failure is logged and returns null, which handleNetworkResult reports as a plain
     * Error.
     */
    private fun getResponse(networkResult: NetworkResult.Success<RetrofitResponse>?):
        WalletPreferences? {
            return try {
                jsonParser.encodeToObject(
                    networkResult?.data?.body.toString(),
                    WalletPreferences::class
                )
            } catch (e: Exception) {
                log("While encoding to object, got an exception, message: ${e.message}", e)
                return null
            }
        }

    internal fun getBalanceTransferResponse(networkResult: NetworkResult.Success<RetrofitResponse>?):
        BalanceTransferResponse? {
            return try {
                jsonParser.encodeToObject(
                    networkResult?.data?.body.toString(),
                    BalanceTransferResponse::class
                )
            } catch (e: Exception) {
                return null
            }
        }

    /**
     * A Success that parses becomes Success with mapped preferences. An HTTP Error keeps its code,
     * or -2 when the code is absent. A Success that fails to parse, an Exception or a null result
     * becomes Error with its default code. For example, an Error with code 401 becomes Error(401),
     * which ifTokenErrorCodesThrowRetry would turn into a retry exception.
     */
    internal fun handleNetworkResult(networkResult: NetworkResult<RetrofitResponse>?):
        WalletApiResponse<WalletPreferencesData> =
        when (networkResult) {
            is NetworkResult.Success -> {
                val response = getResponse(networkResult)
                if (response != null) {
                    val prefs = response.mapWalletPreferencesData()
                    WalletApiResponse.Success(prefs)
                } else {
                    WalletApiResponse.Error()
                }
            }
            is NetworkResult.Error -> {
                logNetworkError(networkResult)
                WalletApiResponse.Error(networkResult.code ?: -2)
            }
            is NetworkResult.Exception -> {
                logNetworkException(networkResult)
                WalletApiResponse.Error()
            }
            null -> {
                logUnknownError()
                WalletApiResponse.Error()
            }
        }

    internal fun logNetworkError(networkResult: NetworkResult.Error<RetrofitResponse>) {
        val code = networkResult.code
        val message = networkResult.msg
        val header = "got an error, code: $code, "
        val footer = "message: $message"
        log("While handling NetworkResult, $header$footer")
    }

    /**
     * A null exception message is logged as empty text, and the exception still goes along as the
     * cause.
     */
    private fun logNetworkException(networkResult: NetworkResult.Exception<RetrofitResponse>) {
        val message = networkResult.e.message
        val header = "got an exception, "
        val footer = "message: ${message ?: ""}"
        log("While handling NetworkResult, $header$footer", networkResult.e)
    }

    private fun logUnknownError() {
        val header = "got an UNKNOWN exception "
        val footer = "in the network core"
        log("While handling the network result, $header$footer")
    }

    /**
     * Request flows such as SetWalletPreferencesFlow call this when the token is null, just before
     * emitting the TOKEN_NULL error.
     */
    fun logTokenError(apiName: String) {
        log("The $apiName API was not invoked. A null token was received, resulting in a WalletApiResponse.Error(TOKEN_NULL) from the repository.")
    }

    /**
     * Only the build type decides the domain here.
     */
    private fun cachedBaseUrl() = when {
        BuildInfo.isDebugBuild() -> {
            "https://api.npd000.npd.digital.warehouse.example"
        }
        else -> {
            "https://api.digital.warehouse.example"
        }
    }

    /**
     * Debug builds choose by user region, US or other, while release builds use one id whatever
     * the region.
     */
    private fun clientId(): String {
        return when {
            BuildInfo.isDebugBuild() && localeProvider.userRegionIsUS() -> {
                "YOUR_DEBUG_US_CLIENT_ID"
            }
            BuildInfo.isDebugBuild() -> {
                "YOUR_DEBUG_CLIENT_ID"
            }
            else -> {
                "YOUR_RELEASE_CLIENT_ID"
            }
        }
    }

    /**
     * Every error goes to the injected logger under ERROR_TAG, wrapped in
     * DmcWalletApiCallException so the message and the optional cause travel together.
     */
    private fun log(message: String, throwable: Throwable? = null) {
        logger.error(
            ERROR_TAG,
            message,
            DmcWalletApiCallException(message, throwable)
        )
    }
}
