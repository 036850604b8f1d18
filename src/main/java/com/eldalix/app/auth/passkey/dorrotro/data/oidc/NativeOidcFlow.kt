/*
 * Drives a login through a chain of HTTP calls, where each step only runs if the previous response
 * points to a next one. The chain is: GET the flow URL, then GET its redirect, then read
 * resume_path from the next redirect, then POST the JWT to the resume endpoint, then submit the
 * returned form, then exchange the code for a token. Every URL requested is passed to
 * passkeyUrlHistoryUtil first. If a step finds nothing to follow, its last response goes
 * downstream, and any missing required piece yields networkExceptionResponse. Each step is chained
 * with transformLatest, so a newer upstream response cancels the inner flow started for the older
 * one.
 */
package com.eldalix.app.auth.passkey.dorrotro.data.oidc

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.auth.passkey.dorrotro.data.NativeNetworkClient
import com.eldalix.app.auth.util.AzureADB2CUtil
import com.eldalix.app.auth.util.NetworkClientUtil
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import okhttp3.Response

@StabilityInferred(parameters = 1)
class NativeOidcFlow @Inject constructor(
    private val azureADB2CUtil: AzureADB2CUtil,
    private val nativeNetworkClient: NativeNetworkClient,
    private val networkClientUtil: NetworkClientUtil,
    private val passkeyUrlHistoryUtil: PasskeyUrlHistoryUtil
) : OidcFlow {

    override fun start(oidcFlowParam: OidcFlowParam): Flow<Response> {
        Log.i(TAG, "startOIDCFlow: flowUrl: ${oidcFlowParam.flowUrl}")
        passkeyUrlHistoryUtil.saveUrl(oidcFlowParam.flowUrl)
        // A Location header means the server redirected; that target is requested manually rather
        // than returning this response.
        return nativeNetworkClient.makeGetRequest(oidcFlowParam.flowUrl).transformLatest { response ->
            //check location
            val nextItem = response.header("Location")
            emitAll(nextItem?.let { handleLocationFlow(oidcFlowParam, it) } ?: flowOf(response))
        }
    }

    private fun handleLocationFlow(
        oidcFlowParam: OidcFlowParam,
        location: String,
    ): Flow<Response> {
        Log.i(TAG, "handleLocationFlow: location: $location")
        passkeyUrlHistoryUtil.saveUrl(location)
        return nativeNetworkClient.makeGetRequest(location).transformLatest { response ->
            //nok nok callback
            val nextItem = response.header("Location")
            // The redirect from the second request is expected to carry resume_path in its query.
            emitAll(nextItem?.let { handleDorroTroFlow(oidcFlowParam, it) } ?: flowOf(response))
        }
    }

    private fun handleDorroTroFlow(oidcFlowParam: OidcFlowParam, url: String): Flow<Response> {
        // Splits the query by hand with no percent-decoding. For example, "a=1&resume_path=/x&f"
        // becomes (a,1), (resume_path,/x), (f,""). A null query becomes one ("","") pair, so
        // resume_path is then absent.
        val queryParams = URL(url).query.orEmpty().split("&").map {
            val mapItem = it.split("=")
            mapItem[0] to if (1 < mapItem.size) mapItem[1] else ""
        }
        val resumePath = queryParams.firstOrNull { it.first == "resume_path" }?.second
        Log.i(TAG, "handleDorroTroFlow: resumePath: $resumePath")
        // If resume_path is absent, the chain ends with the error response.
        return resumePath?.let { handleResumePathFlow(oidcFlowParam, resumePath) }
            ?: flowOf(networkClientUtil.networkExceptionResponse)
    }

    /**
     * Utilize passed in params or fall back to the config params
     */
    private fun handleResumePathFlow(
        oidcFlowParam: OidcFlowParam,
        resumePath: String
    ): Flow<Response> {
        val federationResumeUrlParam = oidcFlowParam.federationResumeUrl
        val params = oidcFlowParam.params
        val config = oidcFlowParam.config
        // The federation resume URL given per call overrides the one in params. A null result from
        // constructURL ends the chain with the error response.
        val authEndpoint = azureADB2CUtil.constructURL(
            federationResumeUrlParam ?: params.federationResumeUrl, resumePath
        )
        Log.i(
            TAG,
            "handleResumePathFlow: federationResumeUrl: $federationResumeUrlParam, authEndpoint: $authEndpoint, resumePath: $resumePath"
        )
        return authEndpoint?.let {
            passkeyUrlHistoryUtil.saveUrl(authEndpoint)
            nativeNetworkClient.makePostRequest(
                authEndpoint, "token=${config.jwt}"
            ).transformLatest { response ->
                val responseBody = response.body?.string() ?: ""
                // The form details are used as (URL, second, third). Only the first field is sent
                // back as the POST target.
                val formDetails = azureADB2CUtil.extractFormDetails(responseBody)
                // Only the form URL is logged; the code and state stay out of the log
                Log.i(TAG, "handleResumePathFlow: formDetails: ${formDetails?.first}")
                emitAll(
                    when {
                        // With no form in the body, the POST response itself is emitted.
                        formDetails == null -> flowOf(response)
                        // Emits a success response from azureADB2CUtil without submitting the form
                        // or fetching tokens.
                        oidcFlowParam.isSkipTokenCall -> flowOf(azureADB2CUtil.returnSuccess())
                        else -> handleFormDetailsFlow(oidcFlowParam, formDetails)
                    }
                )
            }
        } ?: flowOf(networkClientUtil.networkExceptionResponse)
    }

    private fun handleFormDetailsFlow(
        oidcFlowParam: OidcFlowParam,
        formDetails: Triple<String, String, String>
    ): Flow<Response> {
        val tokenUrlParam = oidcFlowParam.tokenUrl
        val redirectUri = oidcFlowParam.redirectUri
        val clientId = oidcFlowParam.clientId
        val params = oidcFlowParam.params
        val codeVerifier = oidcFlowParam.codeVerifier
        Log.i(TAG, "handleFormDetailsFlow: tokenUrl: $tokenUrlParam")
        passkeyUrlHistoryUtil.saveUrl(formDetails.first)
        return nativeNetworkClient.makePostRequest(
            formDetails.first,
            azureADB2CUtil.createFormRequestBody(formDetails)
        ).transformLatest { response ->
            emitAll(
                if (!response.isRedirect) flowOf(response)
                else {
                    // Extract the code
                    val code = azureADB2CUtil.extractFromLocation(response, "code")
                    code?.let {
                        // The token request needs both redirectUri and clientId. Without either of
                        // them, or without a code, the error response is emitted.
                        if (redirectUri != null && clientId != null) {
                            // The tokenUrl given per call overrides the one in params, as with the
                            // resume URL.
                            val tokenUrl = tokenUrlParam ?: params.tokenUrl
                            passkeyUrlHistoryUtil.saveUrl(tokenUrl)
                            // The URL history is written to the data store only on this path, just
                            // before the final token request.
                            passkeyUrlHistoryUtil.saveUrlsIntoDatStore()
                            // Authorization-code grant with PKCE: the code from the redirect is
                            // sent together with the codeVerifier supplied by the caller.
                            nativeNetworkClient.makePostRequest(
                                tokenUrl,
                                "client_id=$clientId&code=$it&code_verifier=$codeVerifier&grant_type=authorization_code&redirect_uri=$redirectUri"
                            )
                        } else flowOf(networkClientUtil.networkExceptionResponse)
                    } ?: flowOf(networkClientUtil.networkExceptionResponse)
                }
            )
        }
    }

    companion object {
        private const val TAG = "PasskeyProcess-NativeOidcFlow"
    }
}
