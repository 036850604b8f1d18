/*
 * Sends a session query for a user as a POST request and reports the outcome as a cold flow of
 * Response values. postSessionQuery reads the Tmx configuration and stops early when its flag is
 * off or the URL parts are missing. Otherwise it builds the request and body from that
 * configuration plus the stored session id, then maps each NetworkResult from the network client
 * into a Response. Successful bodies are decoded with kotlinx serialization, and decoding failures
 * become Response.Exception instead of being thrown. Nothing runs until the returned flow is
 * collected, and each collection repeats the whole query.
 */
package com.eldalix.app.security.data.repository

import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.model.network.UserSessionQueryRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.model.util.Response
import com.eldalix.app.security.config.TmxConfigProvider
import com.eldalix.app.security.data.model.UserSessionQueryResponse
import com.eldalix.app.storage.datastore.DataStorePrefManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance is shared through injection and every field is a val, so repeated calls differ only
 * by what the config provider and preference store return.
 */
@Singleton
class TmxRepositoryImpl @Inject constructor(
    private val networkClient: NetworkClient,
    private val tmxConfigProvider: TmxConfigProvider,
    private val dataStorePrefManager: DataStorePrefManager,
    private val logger: Logger,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : TmxRepository {

    private fun buildRequest(baseUrl: String, endpoint: String): NetworkRequest =
        networkClient.createRequest(
            environmentInfo = EnvironmentInfo(baseUrl = baseUrl),
            endpointInfo = EndpointInfo(path = endpoint, methods = listOf("POST")),
            type = NetworkRequest.ConverterType.KOTLINX,
        )

    /**
     * Calls getTmxConfiguration once per field, and any field missing from the configuration is
     * sent as an empty string; the email fills both the account email and the account login.
     */
    private fun buildSessionQueryRequest(
        userEmail: String,
        sessionId: String?,
    ): UserSessionQueryRequest = UserSessionQueryRequest(
        orgId = tmxConfigProvider.getTmxConfiguration()?.tmxApiConfiguration?.orgId ?: "",
        apiKey = tmxConfigProvider.getTmxConfiguration()?.tmxApiConfiguration?.apiKey ?: "",
        sessionId = sessionId ?: "",
        serviceType = tmxConfigProvider.getTmxConfiguration()?.tmxApiConfiguration?.serviceType
            ?: "",
        accountEmail = userEmail,
        accountLogin = userEmail,
        eventType = tmxConfigProvider.getTmxConfiguration()?.tmxApiConfiguration?.eventType ?: "",
        policy = tmxConfigProvider.getTmxConfiguration()?.tmxApiConfiguration?.policy ?: "",
        outputFormat = tmxConfigProvider.getTmxConfiguration()?.tmxApiConfiguration?.outputFormat
            ?: "",
    )

    override suspend fun postSessionQuery(userEmail: String): Flow<Response<UserSessionQueryResponse>> =
        flow {
            // Only an exact true passes; a null configuration or a null flag falls to the else
            // branch, the same as false.
            if (tmxConfigProvider.getTmxConfiguration()?.additionalConfigurations?.isEnabled == true) {
                val baseUrl = tmxConfigProvider.getTmxConfiguration()?.tmxApiConfiguration?.baseUrl
                val endpoint = tmxConfigProvider.getTmxConfiguration()?.tmxApiConfiguration?.sessionApiEndpoint
                // Completes the flow without emitting anything, so a collector sees neither a
                // success nor an error in this case.
                if (baseUrl == null || endpoint == null) return@flow
                val request = buildRequest(baseUrl, endpoint)
                // Only the first part of the stored session pair is used; a null id is sent as an
                // empty string by buildSessionQueryRequest.
                val sessionId = dataStorePrefManager.getTmxSession().first
                val body = buildSessionQueryRequest(userEmail, sessionId)
                val headers = mapOf(
                    USER_AGENT to USER_AGENT_ANDROID,
                    CONTENT_TYPE to APPLICATION_JSON,
                    CONTENT_ACCEPT to CONTENT_VALUE,
                )
                // The session id itself is not written to the log.
                logger.debug(
                    TAG,
                    "session id is >>>" + if (sessionId.isNullOrEmpty()) "empty" else "present",
                )
                // flowOn moves only the upstream network call to the IO dispatcher; the collect
                // block and its emits stay in the collector's context, as flow requires.
                request.executeApi(
                    request = body,
                    headers = headers,
                    converterType = NetworkRequest.ConverterType.KOTLINX,
                )
                    .flowOn(ioDispatcher)
                    .collect { networkResult ->
                        when (networkResult) {
                            is NetworkResult.Success -> {
                                val response: Response<UserSessionQueryResponse> = try {
                                    // Unknown keys in the reply are skipped instead of failing the
                                    // decode.
                                    val json = Json { ignoreUnknownKeys = true }
                                    // If data or body is null, toString yields the text "null",
                                    // which fails to decode and ends up as Response.Exception.
                                    val data = json.decodeFromString<UserSessionQueryResponse>(
                                        networkResult.data?.body.toString(),
                                    )
                                    Response.Success(data)
                                } catch (e: Exception) {
                                    Response.Exception(e)
                                }
                                emit(response)
                            }

                            is NetworkResult.Error -> emit(
                                Response.Error(
                                    networkResult.code,
                                    networkResult.msg,
                                ),
                            )

                            is NetworkResult.Exception -> emit(Response.Exception(networkResult.e))
                            else -> emit(Response.Error(-1, "UNKNOWN"))
                        }
                    }
            } else {
                // Code 0 marks the disabled flag, apart from the -1 used for unrecognised network
                // results.
                emit(Response.Error(0, "isTmxEnabled feature flag is disabled"))
            }
        }

    companion object {
        /**
         * Public so other code can log under the same tag; the header constants below stay
         * private.
         */
        const val TAG = "Security-TmxRepository"
        private const val USER_AGENT = "User-Agent"
        private const val USER_AGENT_ANDROID = "device/Android"
        private const val CONTENT_TYPE = "Content-Type"
        private const val APPLICATION_JSON = "application/json"
        private const val CONTENT_ACCEPT = "accept"
        private const val CONTENT_VALUE = "*/*"
    }
}
