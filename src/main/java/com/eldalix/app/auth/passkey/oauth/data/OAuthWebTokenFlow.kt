/*
 * Runs an authorization-code exchange as a cold Flow of okhttp Responses. start loads the flow URL
 * through the web client. If that load gives a usable value, handleFormDetailsFlow reads the code
 * query parameter from it and posts it with the PKCE verifier to the token URL. A run emits one
 * Response: either the token endpoint's reply or a failure built by azureADB2CUtil.returnFailure.
 * Errors become failure Responses instead of being thrown to the collector.
 */
package com.eldalix.app.auth.passkey.oauth.data

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.auth.passkey.dorrotro.data.WebNetworkClient
import com.eldalix.app.auth.passkey.dorrotro.data.model.WebOidcResponse
import com.eldalix.app.auth.passkey.dorrotro.data.oidc.OidcFlowParam
import com.eldalix.app.auth.util.AzureADB2CUtil
import com.eldalix.app.core.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.Response
import org.jetbrains.annotations.VisibleForTesting

@StabilityInferred(parameters = 0)
class OAuthWebTokenFlow @Inject constructor(
    private val azureADB2CUtil: AzureADB2CUtil,
    private val webNetworkClient: WebNetworkClient,
    private val logger: Logger
) : OAuthTokenFlow {

    override fun start(oidcFlowParam: OidcFlowParam): Flow<Response> =
        flow {
            logger.debug(TAG, "OAuthProcess start")
            // No response at all is an error, which the catch below turns into a failure.
            val response = checkNotNull(webNetworkClient.loadUrl(oidcFlowParam.flowUrl))

            logger.debug(TAG, "OAuthProcess start Response from loadURL >>>> $response")
            // An error code from the load ends the flow early. The code and any value go into the
            // failure, and the token request is never made.
            if (response.errorCode != null) {
                logger.debug(TAG, "OAuthProcess start errorCode: ${response.errorCode}")
                emit(azureADB2CUtil.returnFailure(response.errorCode, response.value))
                return@flow
            }
            // handleFormDetailsFlow already turns its own exceptions into failure flows, so the
            // catch below mainly covers loadUrl and the null check above.
            emitAll(handleFormDetailsFlow(oidcFlowParam, response))
        }.catch { e ->
            logger.error(TAG, "OAuthProcess start AzureADB2CTokenFlow : exception during the process : ${e.message}", e)
            emit(
                azureADB2CUtil.returnFailure(message = e.message)
            )
        }
    @VisibleForTesting
    internal suspend fun handleFormDetailsFlow(oidcFlowParam: OidcFlowParam, oidcResponse: WebOidcResponse): Flow<Response> {
        return try {
            val adb2cAuthenticationResponse = oidcResponse.value
            if (adb2cAuthenticationResponse == null) {
                flowOf(
                    (azureADB2CUtil.returnFailure(oidcResponse.errorCode, "adb2cAuthenticationResponse.value is null"))
                )
            } else {
                val authUrl = oidcFlowParam.params.tokenUrl
                val redirectUri = oidcFlowParam.redirectUri
                val clientID = oidcFlowParam.clientId
                val codeVerifier = oidcFlowParam.codeVerifier
                val originHeader = oidcFlowParam.originHeader
                val code = checkNotNull(getCode(adb2cAuthenticationResponse)) { "code query parameter is missing" }
                logger.debug(TAG, "OAuthProcess handleFormDetailsFlow oidcFlowParam: $oidcFlowParam")
                // The form body pairs the code with the PKCE verifier. The origin header is passed
                // as the chProposedAssertion argument.
                val response = webNetworkClient.makePostRequest(
                    url = authUrl,
                    body = "client_id=$clientID&code=$code&code_verifier=$codeVerifier&grant_type=authorization_code&redirect_uri=$redirectUri",
                    chProposedAssertion = originHeader
                )
                // Skips null emissions and takes the first real Response. If the client's flow
                // completes with only nulls, first throws, and the catch below reports that as a
                // failure.
                val res = response.filterNotNull().first()
                logger.debug(TAG, "OAuthProcess handleFormDetailsFlow handleFormDetailsFlow -> $res")
                flowOf(res)
            }
        } catch (exception: Exception) {
            logger.error(TAG, "OAuthProcess handleFormDetailsFlow exception during handleFormDetailsFlow process : ${exception.message}", exception)
            flowOf(
                (azureADB2CUtil.returnFailure(message = exception.message))
            )
        }
    }

    private fun getCode(urlString: String): String? {
        return Uri.parse(urlString).getQueryParameter(KEY_CODE)
    }

    companion object {
        private const val KEY_CODE = "code"
        private const val TAG = "OAuthProcess-AzureADB2CTokenFlow"
    }
}
