/*
 * Sends a notification-email request to a configured endpoint when a passkey is added or deleted,
 * and reports the outcome as a cold Flow of Response values. Both public entry points lead into
 * triggerEmailResponse. It reads the endpoint URL and client ID from the config provider, splits
 * the URL into a base and a path, and builds a POST request with fixed headers. The request body
 * comes from buildEmailRequest, whose date and time fields depend on isLocalNorthAmericaZone. Each
 * network result is mapped onto one Response emission.
 */
package com.eldalix.app.auth.passkey.data.repository

import android.net.Uri
import android.util.Log

import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.auth.passkey.data.model.TriggerEmailResponse
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.model.network.TriggerEmailRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.model.util.Response
import com.eldalix.app.util.date.DateTimeUtil
import com.eldalix.app.util.device.DeviceUtil
import com.eldalix.app.util.hashid.HashIdUtil

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Keeps no mutable fields, so every call works only from the injected collaborators and the values
 * they return at that moment.
 */
@Singleton
class PasskeyRepositoryImpl @Inject constructor(
    private val networkClient: NetworkClient,
    private val localeUtil: LocaleUtil,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val authConfigProvider: AuthConfigProvider,
    private val jsonParser: JsonParser,
    private val passkey: Passkey,
    private val dateTimeUtil: DateTimeUtil,
    private val hashIdUtil: HashIdUtil,
    private val deviceUtil: DeviceUtil,
) : PasskeyRepository {

    companion object {
        private const val TAG = "PasskeyProcess-PasskeyRepositoryImpl"
        private const val APPLICATION_JSON: String = "application/json"
        private const val CONTENT_ACCEPT: String = "accept"
        private const val CONTENT_VALUE: String = "*/*"
        private const val CONTENT_TYPE: String = "Content-Type"
        private const val CLIENT_INDENTIFIER: String = "client-identifier"
        private const val USER_AGENT: String = "User-Agent"
        private const val USER_AGENT_ANDROID: String = "device/Android"
        private const val ERROR_TAG: String = "Passkey Email"
        private const val GMT_TIME_ZONE_KEY: String = "GMT"
    }

    /**
     * The constant name is sent lowercased as the request's action, so ADD goes out as "add" and
     * DELETE as "delete".
     */
    enum class ActionType { ADD, DELETE }

    override suspend fun triggerEmailOnPasskeyCreated(): Flow<Response<TriggerEmailResponse>> {
        return triggerEmailResponse(ActionType.ADD)
    }

    override suspend fun triggerEmailOnPasskeyDeleted(): Flow<Response<TriggerEmailResponse>> {
        return triggerEmailResponse(ActionType.DELETE)
    }

    private fun parseAndGetUrls(emailURL: String?): Pair<String, String> {
        emailURL?.let {
            val uri = Uri.parse(emailURL)
            val pathSegments =
                listOf("${uri.scheme}://${uri.authority}/", uri.pathSegments.joinToString("/"))
            Log.d(TAG, "parseAndGetUrls: first >>>${pathSegments[0]}  second >>>${pathSegments[1]}")
            return Pair(pathSegments[0], "/${pathSegments[1]}")
        } ?: return Pair("", "")
    }

    private fun triggerEmailResponse(type: ActionType): Flow<Response<TriggerEmailResponse>> =
        flow {
            val forgotPasswordEmailURL: String? = authConfigProvider.getEmailNotificationUrl()

            val forgotPasswordClientId: String? =
                authConfigProvider.getEmailNotificationClientId()

            // Missing configuration ends the flow after a single Error with code -1, before any
            // request is created.
            if (forgotPasswordEmailURL == null || forgotPasswordClientId == null) {
                emit(
                    Response.Error(
                        code = -1,
                        message = "Email URL ($forgotPasswordEmailURL) or client ID ($forgotPasswordClientId) is null"
                    )
                )
                return@flow
            }

            val environmentSet = parseAndGetUrls(forgotPasswordEmailURL)

            // The path already starts with "/" because parseAndGetUrls prefixes it.
            val endpointInfo = EndpointInfo(path = environmentSet.second, methods = listOf("POST"))

            val request: NetworkRequest =
                networkClient.createRequest(
                    environmentInfo = EnvironmentInfo(baseUrl = environmentSet.first),
                    endpointInfo = endpointInfo,
                    type = NetworkRequest.ConverterType.KOTLINX
                )

            // The client ID was null-checked above, so every header value here is a non-null
            // String.
            val applicationJsonHeader = mapOf(
                USER_AGENT to USER_AGENT_ANDROID,
                CONTENT_TYPE to APPLICATION_JSON,
                CONTENT_ACCEPT to CONTENT_VALUE,
                CLIENT_INDENTIFIER to forgotPasswordClientId
            )

            val emailRequest = buildEmailRequest(type)

            Log.d(TAG, "triggerEmailConfirmation: $emailRequest")

            // flowOn moves only the upstream network flow onto the IO dispatcher. The emits below
            // still run in the collector's context, which keeps the flow builder's context rule
            // intact.
            val response = request.executeApi(
                request = emailRequest,
                headers = applicationJsonHeader,
                converterType = NetworkRequest.ConverterType.GSON
            ).flowOn(ioDispatcher)

            response.collect {
                when (it) {
                    is NetworkResult.Success -> {
                        try {
                            // A null data or body turns into the text "null". A parse
                            // failure is reported as Response.Exception rather than thrown.
                            val responseData = jsonParser.encodeToObject(
                                it.data?.body.toString(),
                                TriggerEmailResponse::class
                            )
                            emit(Response.Success(data = responseData))
                        } catch (ex: Exception) {
                            emit(Response.Exception(e = ex))
                        }
                    }

                    is NetworkResult.Error -> {
                        emit(Response.Error(code = it.code, message = it.msg))
                    }

                    is NetworkResult.Exception -> {
                        emit(Response.Exception(e = it.e))
                    }

                    else -> {
                        // Any NetworkResult subtype other than the three handled above becomes an
                        // Error with code -1 and the text "UNKNOWN".
                        emit(Response.Error(code = -1, message = "UNKNOWN"))
                    }
                }
            }
        }

    /**
     * isLocalNorthAmericaZone is called twice, once for the date and once for the time, so the
     * stored time zone is read again each time. The two calls pick matching variants only while
     * that value stays unchanged between reads.
     */
    private suspend fun buildEmailRequest(type: ActionType): TriggerEmailRequest {
        val dateString =
            if (isLocalNorthAmericaZone()) dateTimeUtil.getDateChanged() else dateTimeUtil.getDateChangeGMT()
        val deviceName: String = deviceUtil.getDeviceName()
        val timeString =
            if (isLocalNorthAmericaZone()) dateTimeUtil.getTimeChanged() else dateTimeUtil.getTimeChangedGMT()
        // A stored user time zone takes priority. The device's current zone is used only when none
        // is stored.
        val timeZone: String =
            passkey.getUserTimeZone() ?: dateTimeUtil.getCurrentTimeZone()
        val userEmail: String = passkey.getUserEmail().orEmpty()
        // Produces "language_country", for example "en_US". If the locale has no country, the
        // result ends in "_".
        val language: String = localeUtil.getUserLocale().let {
            "${it.language}_${it.country}"
        }
        // When no email is stored, the hash is computed from an empty string together with the
        // current region.
        val costcoHashId: String =
            hashIdUtil.getCostcoHashIdFromUserEmail(
                userEmail,
                localeUtil.getRegion()
            )
        return TriggerEmailRequest(
            email = userEmail,
            costcoHashedId = costcoHashId,
            dateChanged = dateString,
            deviceName = deviceName,
            timeChanged = timeString,
            timeZone = timeZone,
            action = type.name.lowercase(),
            locale = language
        )
    }

    /**
     * With no stored zone, or an empty one, the answer depends only on the device check. A stored
     * zone containing "GMT" (a case-sensitive match, for example "GMT+05:30") always yields false,
     * which selects the GMT date and time variants. Any other stored zone also requires the device
     * check to pass.
     */
    private suspend fun isLocalNorthAmericaZone(): Boolean {
        return when (val zone: String? = passkey.getUserTimeZone()) {
            null, "" -> dateTimeUtil.isLocalTimeZone()
            else -> !zone.contains(GMT_TIME_ZONE_KEY) && dateTimeUtil.isLocalTimeZone()
        }
    }
}
