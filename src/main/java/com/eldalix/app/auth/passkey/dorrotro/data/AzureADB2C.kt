/*
 * Runs OAuth/OIDC authorization-code and refresh-token exchanges against a configured identity
 * provider and turns the HTTP responses into ID tokens or PasskeyState values. preparePKCEFlow
 * builds the code verifier, challenge and flow URL. The performX methods start the request flows,
 * and the getX and runX methods map each Response by parsing the token body, storing the refresh
 * token through TokenUtil, or reporting failure or expiry. The instance keeps mutable state that
 * these calls share and overwrite: config, clientId and refreshToken. Because of that, the order
 * of calls matters, for example runRefresh with skipSetup = true relies on values left by an
 * earlier call.
 */
package com.eldalix.app.auth.passkey.dorrotro.data

import android.util.Log
import androidx.annotation.VisibleForTesting
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.config.OidcFlowType
import com.eldalix.app.auth.passkey.PasskeyState
import com.eldalix.app.auth.passkey.dorrotro.data.model.AzureADB2CParams
import com.eldalix.app.auth.passkey.dorrotro.data.model.OidcResult
import com.eldalix.app.auth.passkey.dorrotro.data.oidc.OidcFlow
import com.eldalix.app.auth.passkey.dorrotro.data.oidc.OidcFlowParam
import com.eldalix.app.auth.passkey.oauth.data.OAuthTokenFlow
import com.eldalix.app.auth.session.OIDCSessionManager
import com.eldalix.app.auth.util.AzureADB2CUtil
import com.eldalix.app.auth.util.NetworkClientUtil
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.auth.toJwtToken
import com.google.gson.JsonParser
import dagger.assisted.AssistedInject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import okhttp3.Response

class AzureADB2C @AssistedInject constructor(
    private val azureADB2CUtil: AzureADB2CUtil,
    @Named("nativeOidcFlow") private val nativeOidcFlow: OidcFlow,
    @Named("webOidcFlow") private val webOidcFlow: OidcFlow,
    private val oAuthTokenFlow: OAuthTokenFlow,
    private val nativeNetworkClient: NativeNetworkClient,
    private val networkClientUtil: NetworkClientUtil,
    private val tokenUtil: TokenUtil,
    private val authConfigProvider: AuthConfigProvider,
    private val oidcSessionManager: OIDCSessionManager,
    private val logger: Logger
) {

    /**
     * These four values are copied from oidcFlowConfigurations once, at construction, so later
     * config changes are not seen by this instance. A non-null tokenUrl is also what switches PKCE
     * on in preparePKCEFlow.
     */
    private val userFlowUrl: String?
    private val tokenUrl: String?
    private val federationResumeUrl: String?
    private val originHeader: String?

    init {
        userFlowUrl = authConfigProvider.oidcFlowConfigurations?.flowUrl
        tokenUrl = authConfigProvider.oidcFlowConfigurations?.tokenUrl
        federationResumeUrl = authConfigProvider.oidcFlowConfigurations?.federationResumeUrl
        originHeader = authConfigProvider.oidcFlowConfigurations?.originHeader
    }

    /**
     * Overwritten by performADB2CTokenFlow, runAuthorizationGrant and runRefresh. getOidcFlowParam
     * reads it with !!, so one of these must run first.
     */
    internal var config: AzureADB2CParams? = null
    /**
     * Holds the most recent refresh token, set by runRefresh, runRefreshADB2CToken or a successful
     * parseRefreshTokenResponse. performRefreshFlow sends it on the next refresh.
     */
    private var refreshToken: String? = null
    /**
     * Filled from the flow URL's client_id query parameter by preparePKCEFlow, or from the web
     * token config by runRefreshADB2CToken. Every token request body includes it, and
     * performRefreshFlow refuses to send when it is null.
     */
    var clientId: String? = null

    /**
     * Form-encoded body for a refresh_token grant, built from the shared clientId field and the
     * given token.
     */
    private fun createRefreshRequestBody(refreshToken: String): String {
        return "client_id=${clientId}&grant_type=refresh_token&refresh_token=${refreshToken}"
    }

    /**
     * Starts the web-token PKCE flow and maps each response to an ID token. A null response or a
     * non-2xx response gives null. A 2xx body is parsed as a non-passkey token, so its refresh
     * token is stored only when the ID token's rememberMe claim is true. The try block covers only
     * building the flow. Anything thrown while the mapped flow is being collected reaches the
     * collector instead.
     */
    fun getADB2CToken(): Flow<String?> {
        return try {
            logger.debug(TAG, "OAuthProcess getADB2CToken start")
            val axResponseFlow = performADB2CTokenFlow()
             axResponseFlow.map { response ->
                when {
                    response == null -> null
                    response.isSuccessful -> {
                        logger.debug(TAG, "OAuthProcess getADB2CToken successful")
                        val responseBody = response.body?.byteString()?.string(Charsets.UTF_8)
                        parseRefreshTokenResponse(responseBody, true)
                    }

                    else -> {
                        logger.debug(TAG, "OAuthProcess getADB2CToken failure")
                        null
                    }
                }
            }
        } catch (error: Error) {
            logger.error(TAG, "OAuthProcess getADB2CToken Error", error)
            flowOf(null)
        } catch (exp: Exception) {
            logger.error(TAG, "OAuthProcess getADB2CToken Exception", exp)
            flowOf(null)
        }
    }

    /**
     * NATIVE selects the native OIDC flow, and every other OidcFlowType falls back to the web
     * flow.
     */
    internal fun getOidcFlow(type: OidcFlowType): OidcFlow {
        Log.d(TAG,"OidcFlowType ->$type")
        return when (type) {
            OidcFlowType.NATIVE -> nativeOidcFlow
            else -> webOidcFlow
        }
    }

    /**
     * Bundles the shared config, clientId and the URLs read at construction with the per-call PKCE
     * values. It throws NullPointerException if config or flowUrl is null, and callers catch this
     * as an Exception.
     */
    @VisibleForTesting
    internal fun getOidcFlowParam(params: AzureADB2CParams, flowUrl: String?, codeVerifier: String?, redirectUri: String?, isSkipTokenCall: Boolean): OidcFlowParam {

        return OidcFlowParam(
            config!!,
            clientId,
            tokenUrl,
            federationResumeUrl,
            originHeader,
            params,
            flowUrl!!,
            codeVerifier,
            redirectUri,
            isSkipTokenCall
        )
    }

    /**
     * Two-step exchange for the token-hint path. First it POSTs id_token_hint, adding
     * id_token_issuer to the URL when an issuer is present. Then it takes the code query value
     * from the response's Location, via extractFromLocation, and POSTs an authorization_code grant
     * carrying the PKCE verifier. If the code, verifier, redirect URI or clientId is missing, it
     * emits the network exception response instead of a second request.
     */
    internal fun handleTCHintFlow(
        params: AzureADB2CParams,
        url: String?,
        codeVerifier: String?,
        redirectUri: String?
    ): Flow<Response> {
        var updatedUrl = url;
        if (params.jwtIssuer != null) {
            updatedUrl = azureADB2CUtil.appendQueryParameter(
                updatedUrl!!,
                "id_token_issuer",
                params.jwtIssuer!!
            )
        }

        return nativeNetworkClient.makePostRequest(updatedUrl!!, "id_token_hint=" + params.jwt)
            .flatMapLatest { response ->
                val code = azureADB2CUtil.extractFromLocation(response, "code")
                if (code != null && codeVerifier != null && redirectUri != null && clientId != null) {
                    // The tokenUrl read from the OIDC config at construction takes priority over
                    // the per-call params.tokenUrl.
                    val tokenUrl = if (tokenUrl != null) {
                        tokenUrl
                    } else {
                        params.tokenUrl
                    }
                    val url = tokenUrl
                    nativeNetworkClient.makePostRequest(
                        url,
                        "client_id=${clientId}&code=${code}&code_verifier=${codeVerifier}&grant_type=authorization_code&redirect_uri=$redirectUri"
                    )
                } else {
                    flowOf(networkClientUtil.getNetworkExceptionResponse())
                }
            }
    }

    /**
     * True only when the body is a JSON object whose error field equals invalid_grant. Any parse
     * failure, non-object body or missing field yields false. Reading the body consumes the OkHttp
     * response body, so callers cannot read it again afterwards.
     */
    @VisibleForTesting
    fun isInvalidGrant(response: Response): Boolean {
        try {
            val fullResponseBody: String? = (response.body?.byteString()?.string(Charsets.UTF_8))
            Log.i(TAG, "runRefresh : performRefreshFlow : responseBody received")
            val json = JsonParser.parseString(fullResponseBody)
            val errorElement = json.asJsonObject.get(ERROR)
            val error = errorElement?.asString
            if (error == INVALID_GRANT) {
                Log.i(TAG, "runRefresh : invalid_grant error: $error")
                return true
            }
        } catch (exception : Exception){
            // No action required
        }
        return false
    }

    /**
     * Same invalid_grant check as isInvalidGrant, but on a body string that was already read, so a
     * 2xx response can be checked and then parsed from the same string.
     */
    private fun isInvalidGrantBody(responseBody: String?): Boolean {
        return try {
            JsonParser.parseString(responseBody).asJsonObject.get(ERROR)?.asString == INVALID_GRANT
        } catch (exception: Exception) {
            false
        }
    }


    /**
     * Returns id_token from the JSON body and stores refresh_token. A missing id_token or
     * refresh_token makes get return null, so asString throws, the exception is caught, and the
     * result is null. For a non-passkey token the refresh token is saved only if the rememberMe
     * claim parses as true. For example, claim "true" stores it, while "false" or an absent claim
     * still returns the ID token but stores nothing. Passkey tokens are always saved.
     */
    @VisibleForTesting
    suspend fun parseRefreshTokenResponse(responseBody: String?, isNonPasskeyToken : Boolean = false): String? {
        try {
            Log.i(TAG, "parseRefreshTokenResponse : isNonPasskeyToken: $isNonPasskeyToken")
            val json = JsonParser.parseString(responseBody)
            val jsonObject = json.asJsonObject
            val idToken = jsonObject.get("id_token").asString
            val jwtToken = idToken.toJwtToken()
            // toBoolean is true only for "true", ignoring case, so any other claim value or a null
            // JWT counts as false.
            val rememberMe = jwtToken?.rememberMe?.toBoolean() ?: false
            Log.i(TAG, "parseRefreshTokenResponse : rememberMe: $rememberMe")
            // Written to the shared field before the storage decision, so a later runRefresh with
            // skipSetup uses this token.
            refreshToken = jsonObject.get("refresh_token").asString
            refreshToken?.let {
                Log.i(TAG, "parseRefreshTokenResponse : tokenUtil.setPasskeyRefreshToken(it)!!!")
               if(isNonPasskeyToken) {
                   if(rememberMe){
                       tokenUtil.setNonPasskeyRefreshToken(it)
                   }
               }
                else{
                   tokenUtil.setPasskeyRefreshToken(it)
                }
            }
            Log.i(TAG, "parseRefreshTokenResponse : id_token received")
            Log.i(TAG, "parseRefreshTokenResponse : refresh_token received")
            return idToken
        } catch (error: Error) {
            Log.e(TAG, "parseRefreshTokenResponse : Failed to parse Refresh Token response ", error)
            return null
        } catch (exp: Exception) {
            Log.e(TAG, "parseRefreshTokenResponse : Failed to parse Refresh Token response ", exp)
            return null
        }
    }

    /**
     * Builds params from oAuthWebTokenConfiguration, falling back to AzureADB2CParams defaults for
     * any null URL, and stores them as config. It then starts the OAuth token flow with PKCE. PKCE
     * values exist only when the OIDC tokenUrl field is non-null. Otherwise codeVerifier is null
     * and the flow emits a single null.
     */
    @VisibleForTesting
    fun performADB2CTokenFlow(): Flow<Response?>{
        Log.i(TAG, "performADB2CTokenFlow")
        return try {
            val params = AzureADB2CParams()

            val oAuthWebTokenConfig = authConfigProvider.oAuthWebTokenConfiguration
            oAuthWebTokenConfig?.flowUrl?.let { flowUrl ->
                params.userFlowUrl = flowUrl
            }
            oAuthWebTokenConfig?.tokenUrl?.let { tokenUrl ->
                params.tokenUrl = tokenUrl
            }
            logger.debug(TAG, "OAuthProcess performADB2CTokenFlow config flowUrl: ${oAuthWebTokenConfig?.flowUrl}, tokenUrl: ${oAuthWebTokenConfig?.tokenUrl}")
            config = params
            val (codeVerifier, redirectUri, flowUrl) = preparePKCEFlow(params.userFlowUrl)
            logger.debug(TAG, "OAuthProcess performADB2CTokenFlow redirectUri: $redirectUri, flowUrl: $flowUrl")
            if(codeVerifier.isNullOrEmpty() || redirectUri.isNullOrEmpty()){
                logger.debug(TAG, "OAuthProcess performADB2CTokenFlow codeVerifier or redirectUri is null or empty")
                return flowOf(null)
            }
            val flowParam = getOidcFlowParam(params, flowUrl, codeVerifier, redirectUri, false)

             logger.debug(TAG, "OAuthProcess performADB2CTokenFlow params: $flowParam")
             oAuthTokenFlow.start(flowParam)

        }
        catch (error: Error) {
            logger.error(TAG, "OAuthProcess performADB2CTokenFlow networkClientUtil.getNetworkErrorResponse(): ${networkClientUtil.getNetworkErrorResponse()}", error)
            flowOf(networkClientUtil.getNetworkErrorResponse())
        }
        catch (exp: Exception) {
            logger.error(TAG, "OAuthProcess performADB2CTokenFlow networkClientUtil.getNetworkExceptionResponse(): ${networkClientUtil.getNetworkExceptionResponse()}", exp)
            flowOf(networkClientUtil.getNetworkExceptionResponse())
        }
    }

    /**
     * Prefers the flow URL read at construction over params.userFlowUrl and passes kmsi as the
     * rememberMe query value. When useTCHint is set, the OidcFlow is bypassed and the direct POST
     * exchange runs instead.
     */
    @VisibleForTesting
    fun performOIDCCodeGrantFlow(
        params: AzureADB2CParams,
        oidcFlowType : OidcFlowType,
        isSkipTokenCall : Boolean
    ): Flow<Response> {
        Log.i(TAG,"performOIDCCodeGrantFlow : skippingToken call-> $isSkipTokenCall")
        try {
            val (codeVerifier, redirectUri, flowUrl) = preparePKCEFlow(userFlowUrl ?: params.userFlowUrl, params.kmsi)
            if (params.useTCHint) {
                return handleTCHintFlow(params, flowUrl, codeVerifier, redirectUri)
            }
            val flowParam = getOidcFlowParam(params, flowUrl, codeVerifier, redirectUri, isSkipTokenCall)
            return getOidcFlow(oidcFlowType).start(flowParam)
        } catch (error: Error) {
            return flowOf(networkClientUtil.getNetworkErrorResponse())
        } catch (exp: Exception) {
            return flowOf(networkClientUtil.getNetworkExceptionResponse())
        }
    }

    /**
     * Emits the synthetic network error response without any request if the URL, token or shared
     * clientId is null. Otherwise it POSTs a refresh_token grant.
     */
    @VisibleForTesting
    fun performRefreshFlow( url: String?, refreshToken: String?): Flow<Response>{
        return try {
            if (refreshToken == null || clientId == null ||  url == null)
                return flowOf(networkClientUtil.getNetworkErrorResponse())
            nativeNetworkClient.makePostRequest(
                url,
                createRefreshRequestBody(refreshToken)
            )
        }
        catch (error: Error) {
            flowOf(networkClientUtil.getNetworkErrorResponse())
        }
        catch (exp: Exception) {
            flowOf(networkClientUtil.getNetworkExceptionResponse())
        }
    }

    /**
     * When the OIDC tokenUrl field is set, this creates a code verifier and its challenge and sets
     * clientId and redirectUri from the flow URL's client_id and redirect_uri query values. It
     * appends code_challenge_method=S256, code_challenge and rememberMe. For example, with
     * rememberMe false, a URL carrying client_id=abc gives clientId abc and gains three
     * parameters, ending with rememberMe=false. Without tokenUrl, the verifier and redirect URI
     * stay null and the URL comes back unchanged, while clientId keeps its earlier value.
     */
    internal fun preparePKCEFlow(staticFlowUrl: String, rememberMe: Boolean = false): Triple<String?, String?, String> {
        var codeVerifier: String? = null
        var redirectUri: String? = null
        var flowUrl = staticFlowUrl

        if (tokenUrl != null) {
            codeVerifier = azureADB2CUtil.generateCodeVerifier()
            val codeChallenge = azureADB2CUtil.calculateCodeChallenge(codeVerifier)
            clientId = azureADB2CUtil.extractQueryParameter(flowUrl, "client_id")
            redirectUri = azureADB2CUtil.extractQueryParameter(flowUrl, "redirect_uri")
            flowUrl = azureADB2CUtil.appendQueryParameter(flowUrl, "code_challenge_method", "S256")
            flowUrl = azureADB2CUtil.appendQueryParameter(flowUrl, "code_challenge", codeChallenge)
            flowUrl = azureADB2CUtil.appendQueryParameter(flowUrl, "rememberMe", rememberMe.toString())

        }
        return Triple(codeVerifier, redirectUri, flowUrl)
    }

    /**
     * Stores config, starts the code grant and maps each response to an OidcResult. Every 2xx
     * response refreshes the OIDC session timestamp, even when isSkipTokenCall then reports it as
     * unsuccessful.
     */
    fun runAuthorizationGrant(
        config: AzureADB2CParams,
        oidcFlowType : OidcFlowType,
        isSkipTokenCall : Boolean): Flow<OidcResult> {
        this.config = config
         return try {
            Log.i(TAG, "runAuthorizationGrant : OIDC Authorization Code Grant Flow is started")
            val response = performOIDCCodeGrantFlow(config, oidcFlowType,isSkipTokenCall)
            response.map {
                val isSuccessful = it.isSuccessful

                if(isSuccessful) {
                    oidcSessionManager.updateOIDCRefreshTimeStamp()
                    Log.i(TAG,"OIDCSessionManager: OIDC sync session last refresh updated")
                }
                // With isSkipTokenCall, even a successful response gives isSuccessful = false
                // with its code. The body is not parsed, so no refresh token is stored.
                if(!isSuccessful || isSkipTokenCall) {
                    OidcResult(
                        idToken = null,
                        isSuccessful = false,
                        errorCode = it.code,
                        errorMessage = it.message
                    )
                }else {
                    // Called before the body is parsed, so it runs even if parsing later fails and
                    // idToken ends up null.
                    tokenUtil.setNonPasskeyRefreshToken("")
                    val responseBody = it.body?.byteString()?.string(Charsets.UTF_8)
                    // Parsed as a passkey token, so the refresh token is always stored when
                    // present. isSuccessful stays true even when this returns null.
                    val refreshTokenResponse = parseRefreshTokenResponse(responseBody)
                    OidcResult(
                        idToken = refreshTokenResponse,
                        isSuccessful = true,
                        errorCode = null,
                        errorMessage = null
                    )
                }
            }
        } catch (error: Error) {
            Log.e(TAG, "Failed to runAuthorizationGrant flow ", error)
            flowOf(OidcResult(idToken = null, isSuccessful = false, errorCode = null, errorMessage = error.message))
        } catch (exp: Exception) {
            Log.e(TAG, "Failed to runAuthorizationGrant flow ", exp)
            flowOf(OidcResult(idToken = null, isSuccessful = false, errorCode = null, errorMessage = exp.message))
        }
    }

    /**
     * Unless skipSetup is set, this fills clientId only if it is still null and takes the refresh
     * token from config.jwt. With skipSetup, it reuses the clientId and refresh token left by
     * earlier calls.
     */
    fun runRefresh(config: AzureADB2CParams, skipSetup: Boolean = false): Flow<PasskeyState<String>> {
        this.config = config
        return try {
            if (!skipSetup) {
                clientId = clientId ?: azureADB2CUtil.extractQueryParameter(userFlowUrl ?: config.userFlowUrl, "client_id")
                refreshToken = config.jwt
                PasskeyState.Success(refreshToken ?: "")
            }
            // A 2xx body containing invalid_grant, or a failed response whose body has it, becomes
            // Expired. A 2xx body that parses gives Success with the new ID token. Everything else
            // gives the failure state from returnRefreshFailure.
            val refreshTokenResponse = performRefreshFlow(url= tokenUrl ?: config.tokenUrl, refreshToken = refreshToken)
            refreshTokenResponse.map {
                if (it.isSuccessful) {
                    val responseBody = it.body?.byteString()?.string(Charsets.UTF_8)
                    try {
                        if (isInvalidGrantBody(responseBody)) {
                            Log.i(TAG,"runRefresh : invalid_grant error:")
                            PasskeyState.Expired(REFRESH_TOKEN_EXPIRED)
                        } else {
                            val idToken = parseRefreshTokenResponse(responseBody)
                            if (idToken != null) {
                                PasskeyState.Success(idToken)
                            } else {
                                azureADB2CUtil.returnRefreshFailure()
                            }
                        }
                    } catch (exception: Exception) {
                        azureADB2CUtil.returnRefreshFailure()
                    }

                } else {
                    if (isInvalidGrant(it)) {
                        Log.i(TAG,"runRefresh : invalid_grant error:")
                        PasskeyState.Expired(REFRESH_TOKEN_EXPIRED)
                    } else {
                        azureADB2CUtil.returnRefreshFailure()
                    }
                }
            }
        } catch (error: Error) {
            Log.e(TAG, "Failed to runRefresh flow ", error)
            flowOf(azureADB2CUtil.returnRefreshFailure())
        } catch (exp: Exception) {
            Log.e(TAG, "Failed to runRefresh flow ", exp)
            flowOf(azureADB2CUtil.returnRefreshFailure())
        }
    }

    /**
     * Like runRefresh, but clientId and the token URL come from oAuthWebTokenConfiguration. The
     * clientId is overwritten even with null, in which case performRefreshFlow emits the network
     * error response. A successful body is parsed as a non-passkey token, so the new refresh token
     * is stored only when rememberMe is true.
     */
    fun runRefreshADB2CToken(adB2CRefreshToken: String): Flow<PasskeyState<String>> {
        return try {
            val oAuthWebTokenConfig = authConfigProvider.oAuthWebTokenConfiguration
            clientId = oAuthWebTokenConfig?.clientId
            refreshToken = adB2CRefreshToken

            val oAuthWebToken = authConfigProvider.oAuthWebTokenConfiguration

            val refreshTokenResponse = performRefreshFlow(url= oAuthWebToken?.tokenUrl, refreshToken = refreshToken)
            refreshTokenResponse.map {
                if (it.isSuccessful) {
                    val responseBody = it.body?.byteString()?.string(Charsets.UTF_8)
                    try {
                        if (isInvalidGrantBody(responseBody)) {
                            logger.debug(TAG, "OAuthProcess runRefreshADB2CToken token expired")
                            PasskeyState.Expired(REFRESH_TOKEN_EXPIRED)
                        } else {
                            logger.debug(TAG, "OAuthProcess runRefreshADB2CToken token successful")
                            val newAdb2cToken = parseRefreshTokenResponse(responseBody, true)
                            if (newAdb2cToken != null) {
                                PasskeyState.Success(newAdb2cToken)
                            } else {
                                azureADB2CUtil.returnRefreshFailure()
                            }
                        }
                    } catch (exception: Exception) {
                        logger.debug(TAG, "OAuthProcess runRefreshADB2CToken Exception thrown probably from parsing response")
                        azureADB2CUtil.returnRefreshFailure()
                    }
                } else {
                    if (isInvalidGrant(it)) {
                        logger.debug(TAG, "OAuthProcess runRefreshADB2CToken response failed and it is expired")
                        PasskeyState.Expired(REFRESH_TOKEN_EXPIRED)
                    } else {
                        logger.debug(TAG, "OAuthProcess runRefreshADB2CToken response failed")
                        azureADB2CUtil.returnRefreshFailure()
                    }
                }
            }
        } catch (error: Error) {
            logger.error(TAG, "OAuthProcess runRefreshADB2CToken Error", error)
            flowOf(azureADB2CUtil.returnRefreshFailure())
        } catch (exp: Exception) {
            logger.error(TAG, "OAuthProcess runRefreshADB2CToken Exception", exp)
            flowOf(azureADB2CUtil.returnRefreshFailure())
        }
    }

    companion object {
        private const val REFRESH_TOKEN_EXPIRED = "RefreshTokenExpired"
        private const val TAG = "PasskeyProcess-OAuthProcess-AzureADB2C"


        private const val INVALID_GRANT = "invalid_grant"
        private const val ERROR = "error"

        /**
         * Builds params for the token-hint path: the token is sent as id_token_hint, the issuer is
         * appended to the URL, and useTCHint routes performOIDCCodeGrantFlow to handleTCHintFlow.
         */
        fun getAzureADB2CParams(token: String, jwtIssuer: String, useTCHint: Boolean): AzureADB2CParams {
            return AzureADB2CParams(
                jwt = token,
                jwtIssuer = jwtIssuer,
                useTCHint = useTCHint
            )
        }
    }
}
