/*
 * Runs a web-based OIDC sign-in as a Flow of OkHttp Responses. It loads the flow URL, posts a JWT
 * to a resume endpoint built from the returned path, and then exchanges the authorization code
 * from the resulting location for tokens. start drives handleResumePathFlow, which hands off to
 * handleFormDetailsFlow unless the token call is skipped. Each URL visited is recorded in
 * passkeyUrlHistoryUtil, which is cleared when the flow starts and persisted just before the token
 * call. Exceptions at each stage become a failure Response from azureADB2CUtil instead of
 * propagating.
 */
package com.eldalix.app.auth.passkey.dorrotro.data.oidc

import android.net.Uri
import com.eldalix.app.auth.passkey.dorrotro.data.WebNetworkClient
import com.eldalix.app.auth.passkey.dorrotro.data.model.WebOidcResponse
import com.eldalix.app.auth.util.AzureADB2CUtil
import com.eldalix.app.core.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.Response

/**
 * OIDC flow using web-based network client
 */ 
class WebOidcFlow @Inject constructor(
    private val azureADB2CUtil: AzureADB2CUtil,
    private val webNetworkClient: WebNetworkClient,
    private val passkeyUrlHistoryUtil: PasskeyUrlHistoryUtil,
    private val logger: Logger
): OidcFlow {

    companion object {
        private const val TAG = "PasskeyProcess-WebOidcFlow"
    }

    /**
     * The history is cleared first so it holds only this run's URLs. When loadUrl returns null,
     * the flow completes without emitting anything. A value and an errorCode on the same response
     * are each handled, so both a result and a failure can be emitted.
     */
    override fun start(oidcFlowParam: OidcFlowParam): Flow<Response> = flow {

        logger.debug(TAG, "start)")
        passkeyUrlHistoryUtil.clear()
        passkeyUrlHistoryUtil.saveUrl(oidcFlowParam.flowUrl)

        val response = webNetworkClient.loadUrl(oidcFlowParam.flowUrl)
        logger.debug(TAG, "Response from loadURL >>>> $response")
        response?.value?.let {
            azureADB2CUtil.decodeURL(it)
            emitAll(handleResumePathFlow(oidcFlowParam, it))
        }

        response?.errorCode?.let {
            val failure = azureADB2CUtil.returnFailure(
                code = it,
                message = response?.value
            )
            emit(failure)
        }
    }.catch {
        logger.error(TAG, "WebOidc : exception during the oidc process : " + it.message, it)
        emit(azureADB2CUtil.returnFailure(message = it.message))
    }

    // Method : contains 2 steps : [4. /applyLocale, 5. Federate Redirect]
    // MethodeDescription : contains 2 steps : [4. /applyLocale, 5. Federate Redirect]
    private suspend fun handleResumePathFlow(oidcFlowParam: OidcFlowParam, resumePath: String): Flow<Response> {
        logger.debug(TAG, "handleResumePathFlow)")
        try {
            val federationResumeUrl = oidcFlowParam.federationResumeUrl

            // [4. /applyLocale]
            val config = oidcFlowParam.config
            // The per-call federationResumeUrl takes precedence over the one in params. A null
            // result from constructURL leads to the "Auth Endpoint is null" failure below.
            val authEndpoint = azureADB2CUtil.constructURL(
                federationResumeUrl ?: oidcFlowParam.params.federationResumeUrl,
                resumePath
            )
            logger.debug(TAG, "handleResumePathFlow : federationResumeUrl: $federationResumeUrl, authEndpoint: $authEndpoint, resumePath: $resumePath")
            if (authEndpoint != null) {
                passkeyUrlHistoryUtil.saveUrl(authEndpoint)
                // The JWT is sent as the body "token=<jwt>" along with the origin header. first()
                // suspends until the client emits and keeps only that first response.
                val response = webNetworkClient.makePostRequest(authEndpoint, "token=${config.jwt}", oidcFlowParam.originHeader).first()

                // Step 4 response >>> AD2bcAuthenticationResponse(value=/applyLocale)
                val adb2cAuthenticationResponse = webNetworkClient.loadData(response?.body?.string())?.first()
                logger.debug(TAG, "handleResumePathFlow : ad2bcAuthenticationResponse extracted location >>> ${adb2cAuthenticationResponse?.value}")
                // Skip the step 5 call when the token call is not wanted
                if (oidcFlowParam.isSkipTokenCall) {
                    logger.debug(TAG, "handleResumePathFlow : skip the step 5!!")
                    return flowOf(azureADB2CUtil.returnSuccessWithSkipToken())
                }
                return handleFormDetailsFlow(oidcFlowParam, adb2cAuthenticationResponse)
            } else {
                return flowOf(azureADB2CUtil.returnFailure(message = "Auth Endpoint is null"))
            }
        } catch (e: Exception) {
            logger.error(TAG, "WebOidc : exception during handleResumePathFlow process : " + e.message, e)
            return flowOf(azureADB2CUtil.returnFailure(message = e.message))
        }
    }

    // Method : contains only 5th step ApplyLocale and makes the token call using federate redirect
    // MethodeDescription : contains only 5th step ApplyLocale and makes the token call using federate redirect
    private suspend fun handleFormDetailsFlow(oidcFlowParam: OidcFlowParam, adb2cAuthenticationResponse: WebOidcResponse?): Flow<Response> {
        try {
            // A null location becomes a failure that carries the parsed response's error code.
            when (val location = adb2cAuthenticationResponse?.value) {
                null -> {
                    val failure = azureADB2CUtil.returnFailure(
                        code = adb2cAuthenticationResponse?.errorCode,
                        message = "adb2cAuthenticationResponse.value is null"
                    )
                    return flowOf(failure)
                }

                else -> {
                    val tempParams = oidcFlowParam.params
                    val oidcFlowTokenUrl = oidcFlowParam.tokenUrl
                    // A tokenUrl given on oidcFlowParam overrides the one in params.
                    val tokenUrl = if (oidcFlowTokenUrl != null) {
                        oidcFlowTokenUrl
                    } else {
                        tempParams.tokenUrl
                    }
                    val redirectUri = oidcFlowParam.redirectUri
                    val clientId = oidcFlowParam.clientId
                    val codeVerifier = oidcFlowParam.codeVerifier
                    val originHeader = oidcFlowParam.originHeader

                    // [5. Federate Redirect]
                    val code: String? = getCode(location)


                    logger.debug(TAG , "handleFormDetailsFlow : $tokenUrl")
                    logger.debug(TAG , "handleFormDetailsFlow : $redirectUri")
                    logger.debug(TAG , "handleFormDetailsFlow : $clientId")
                    logger.debug(TAG , "handleFormDetailsFlow : $originHeader")

                    // The history is stored before the code check, so it is persisted even when
                    // the code is missing.
                    passkeyUrlHistoryUtil.saveUrl(tokenUrl)
                    passkeyUrlHistoryUtil.saveUrlsIntoDatStore()
                    // This throws IllegalStateException, which the catch below turns into a
                    // failure with this message.
                    checkNotNull(code) { "code query parameter is missing" }
                    // This is an authorization_code grant with a PKCE code_verifier. For example,
                    // code "abc" gives a body starting with
                    // "client_id=<id>&code=abc&code_verifier=...".
                    val response = webNetworkClient.makePostRequest(tokenUrl,
                        "client_id=$clientId&code=$code&code_verifier=$codeVerifier&grant_type=authorization_code&redirect_uri=$redirectUri",
                        originHeader
                    ).first()
                    logger.debug(TAG, "handleFormDetailsFlow -> $response" )

                    // A null token response is reported as a failure, so exactly one Response is
                    // always emitted.
                    return flowOf(response ?: azureADB2CUtil.returnFailure(message = "token response is null"))
                }
            }
        } catch (e: Exception) {
            logger.error(TAG, "WebOidc : exception during handleFormDetailsFlow process : " + e.message, e)
            return flowOf(azureADB2CUtil.returnFailure(message = e.message))
        }
    }

    private fun getCode(url: String): String? {
        return Uri.parse(url).getQueryParameter("code")
    }

}
