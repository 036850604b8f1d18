/*
 * Runs passkey registration, sign-in, lookup, deletion and token refresh through the DorroTro
 * AppSDK and AppSDKPlus libraries, then hands tokens to the AzureADB2C authorization-grant and
 * refresh flows. init() must run first: it reads the registration, authentication and health
 * endpoints and installs the SDK's process-wide UI factories and result listener, and every SDK
 * config built later needs those endpoints to be non-null. SDK success and error callbacks are
 * turned into Kotlin Flows with callbackFlow, and the streams are mapped into PasskeyState values
 * by helper classes that receive this instance. Every public call except init, initFidoRegUi,
 * getDeleteRegFragment, isPasskeyAvailable and signOut catches Error and Exception in its own body
 * and returns a single-item Failure flow (or false/null) instead of throwing.
 */
package com.eldalix.app.auth.passkey.dorrotro

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.config.OidcFlowType
import com.eldalix.app.auth.di.AzureADB2CAssistedFactory
import com.eldalix.app.auth.passkey.PasskeyErrorState
import com.eldalix.app.auth.passkey.PasskeyFidoResult
import com.eldalix.app.auth.passkey.PasskeyState
import com.eldalix.app.auth.passkey.dorrotro.data.AzureADB2C
import com.eldalix.app.auth.passkey.dorrotro.data.WebNetworkClient
import com.eldalix.app.auth.passkey.presentation.model.PasskeyDetails
import com.eldalix.app.auth.report.LogMessageProvider
import com.eldalix.app.auth.report.PasskeyLogReportBuilder
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.auth.util.jwt.JwtParser
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.di.MainDispatcher
import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dorrotro.android.client.appsdk.AppSDKException
import com.dorrotro.android.client.appsdk.ProtocolType
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveUI
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController
import com.dorrotro.android.client.appsdk.adaptive.authenticate.BaseAdaptiveAuthFragment
import com.dorrotro.android.client.appsdk.adaptive.register.MethodRegDisplay
import com.dorrotro.android.client.appsdk.adaptive.register.RegistrationController
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig
import com.dorrotro.android.client.appsdk_plus.OperationResultListener
import com.dorrotro.android.client.appsdk_plus.SessionData
import com.dorrotro.android.client.appsdk_plus.registration.BaseFidoRegFragment
import com.dorrotro.android.client.appsdk_plus.registration.FidoRegUIFactory
import com.dorrotro.android.client.utils.ActivityProxy
import com.eldalix.app.auth.passkey.dorrotro.data.model.OidcResult
import okhttp3.Response
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.sync.Mutex

/**
 * Hilt keeps one instance, so the endpoint fields written by init() and the refresh mutex are
 * shared by every caller that injects this class.
 */
@Singleton
internal class DorroTroPasskeyImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val azureADB2CAssistedFactory: AzureADB2CAssistedFactory,
    internal val tokenUtil: TokenUtil,
    private val jwtParser: JwtParser,
    private val authConfigProvider: AuthConfigProvider,
    private val dorroTroFidoRegUi: DorroTroFidoRegUi,
    private val dorroTroHealthCheck: DorroTroHealthCheck,
    private val webNetworkClient: WebNetworkClient,
    internal val logger: Logger,
    internal val logMessageProvider: LogMessageProvider,
    private val appUtils: AppUtils,
    private val dataStorePrefManager: DataStorePrefManager,
    private val featureFlag: FeatureFlag,
    @param:MainDispatcher val mainDispatcher: CoroutineDispatcher,
    @param:IoDispatcher val ioDispatcher: CoroutineDispatcher,
) : DorroTroPasskey {

    /**
     * String keys and markers used below; NOK_NOK_STATUS_CODE is the only statusCode that
     * fetchUserData treats as a usable passkey lookup, and PASSKEY_DELETED_STATUS marks
     * authenticators that are filtered out.
     */
    companion object {
        private const val SUB = "sub"
        private const val EMAIL = "email"
        private const val SESSION_KEY = "sessionKey"
        private const val TAG = "PasskeyProcess"
        private const val AZURE = "azure"
        private const val NOK_NOK = "dorrotro"
        private const val USER_NAME = "userName"
        private const val REFRESH_TOKEN_EXPIRED = "RefreshTokenExpired"
        private const val PASSKEY_DELETED_STATUS = "DELETED"
        private const val NOK_NOK_STATUS_CODE = 4000
        private const val EMAIL_OTP_METHOD_NAME = "OTP Using Email"
        private const val EMAIL_OTP_METHOD_TYPE = "Email OTP"
        private const val PAIRS = "Pairs"
        private const val SCENARIO = "scenario"
    }

    /**
     * The three endpoint fields are null until init() runs, and they stay null if the config
     * provider has no passwordless core configuration; getAppSdkPlusConfig and register both check
     * for that.
     */
    private var authUrl: String? = null
    private var regUrl: String? = null
    private var serverHealthUrl: String? = null
    /**
     * Fixed config style; getAppSdkPlusConfig asks it to build the SDK config from the two
     * endpoints.
     */
    private val authType = AuthTypes.JSON_NNL

    /**
     * Serializes refresh() so two callers cannot start building refresh flows at the same moment.
     */
    private val refreshMutex = Mutex()

    /**
     * Each call registers a new listener instance with the SDK's static OperationResultListener,
     * passing the main dispatcher so the listener can post back to the UI thread.
     */
    private fun addOperationResultListener() {
        OperationResultListener.addInstance(
            DorroTroOperationResultListener(
                context,
                authConfigProvider,
                tokenUtil,
                logger,
                logMessageProvider,
                appUtils,
                mainDispatcher,
            )
        )
    }

    /**
     * Cold flow that looks up the user's passkey registrations from the server; it runs on
     * ioDispatcher and emits at most one value, PasskeyDetails or null.
     */
    private fun fetchUserData(token: String) = flow {
        logger.debug(TAG, "fetchUserData)+" + " current thread = " + Thread.currentThread().name)
        val sessionData = SessionData().apply { put(SESSION_KEY, token) }
        // The sub claim of the session token becomes the SDK's active user, and it must be set
        // before the AppSDKPlus call so the lookup is made for that user.
        val userSub = jwtParser.extractClaim(token, SUB)
        AppSDKPlus.setActiveUser(userSub)
        try {
            val appSdkPlus = AppSDKPlus(getAppSdkPlusConfig(), context).fetchUserData(sessionData)
            logger.debug(TAG, "fetchUserData : fetchUserData() : current thread = " + Thread.currentThread().name)
            logger.debug(TAG, "fetchUserData : userData = $appSdkPlus")
            // Gson maps the SDK's JSON string onto PasskeyDetails, then deleted authenticators and
            // empty registrations are dropped; if nothing is left, details becomes null.
            val details = Gson().fromJson(appSdkPlus, PasskeyDetails::class.java).filterOutDeletedPasskeys()
            val registrations = details?.registrations

            // Emits null unless the server answered with status 4000 and at least one live
            // registration remains. Example: status 4000 with one registration whose only
            // authenticator is DELETED gives null details after filtering, so statusCode is read
            // as null and null is emitted.
            if (details?.statusCode != NOK_NOK_STATUS_CODE || registrations.isNullOrEmpty()) {
                emit(null)
            } else {
                // Stores the handle of the first authenticator of the first registration;
                // deleteUserData later reads this stored handle to choose which registration to
                // delete.
                registrations[0].authenticators?.get(0)?.let { authenticator ->
                    dataStorePrefManager.setAuthenticatorHandle(authenticator.handle)
                }
                emit(details)
            }
        } catch (e: CancellationException) {
            logger.error(TAG, "fetchUserData : CancellationException : ${e.message}", e)
        } catch (e: Exception) {
            // Network, SDK and JSON failures all become a null emission, so getPasskeyDetails
            // cannot tell "no passkey" apart from "lookup failed".
            logger.error(TAG, "fetchUserData : Unable to fetch user data : ${e.message}", e)
            emit(null)
        }
    }.flowOn(ioDispatcher)

    /**
     * Drops authenticators whose statusDesc is DELETED, then drops registrations left with no
     * authenticators. Example: [A: {x DELETED}, B: {y ACTIVE}] becomes [B: {y}]; [A: {x DELETED}]
     * becomes null. A null receiver also gives null.
     */
    private fun PasskeyDetails?.filterOutDeletedPasskeys(): PasskeyDetails? {
        val updatedRegistrations = this?.registrations?.mapNotNull { registration ->
            val updatedAuthenticators =
                registration.authenticators
                    ?.filter { it.statusDesc != PASSKEY_DELETED_STATUS }
            // copy keeps every other field of the registration and swaps in only the filtered
            // list.
            registration.copy(authenticators = updatedAuthenticators)
                .takeIf { !it.authenticators.isNullOrEmpty() }
        }.orEmpty()
        // An empty result turns the whole details object into null, which also discards its
        // statusCode.
        return updatedRegistrations.takeIf { it.isNotEmpty() }?.let {
            this?.copy(registrations = it)
        }
    }

    /**
     * Bridges the adaptive authentication controller's AUTO_CHECK mode into a Flow<Boolean> that
     * reports whether a passkey exists.
     */
    private fun getAdaptiveCheckResult(fragment: BaseAdaptiveAuthFragment, activity: Activity) = callbackFlow {
        try {
            logger.debug(TAG, "getAdaptiveCheckResult)+")
            logger.debug(TAG, "getAdaptiveCheckResult)+" + " current thread = " + Thread.currentThread().name)

            // enable() starts the SDK check at once; its then/error callbacks may arrive on an SDK
            // thread, so each launches a child coroutine in the producer scope on ioDispatcher
            // before sending to the channel.
            fragment.controller.enable(activity, AuthenticationController.AutoStart.AUTO_CHECK)
                .then {
                    launch(ioDispatcher) {
                        handleAdaptiveCheck(it, channel)
                    }
                }
                .error {
                    launch(ioDispatcher) {
                        handleAdaptiveCheckError(it, channel)
                    }
                }
        } catch (e: Error) {
            logger.error(TAG, "getAdaptiveCheckResult : Error : ${e.message}", e)
            channel.trySend(false)
        } catch (e: CancellationException) {
            logger.error(TAG, "getAdaptiveCheckResult : CancellationException : ${e.message}", e)
            channel.trySend(false)
        } catch (e: Exception) {
            logger.error(TAG, "getAdaptiveCheckResult : Exception : ${e.message}", e)
            channel.trySend(false)
        }
        // Keeps the callbackFlow open after enable() returns, so the asynchronous callbacks can
        // still send; the flow ends only when the channel is closed or the collector is cancelled.
        awaitClose()
    }

    /**
     * Same bridge as getAdaptiveCheckResult but in AUTO_FIDO mode, which runs the FIDO
     * authentication and yields PasskeyFidoResult values instead of booleans.
     */
    private fun getAdaptiveFidoResult(
        fragment: BaseAdaptiveAuthFragment,
        activity: Activity
    ) = callbackFlow {
        try {
            logger.debug(TAG, "getAdaptiveFidoResult)+")
            fragment.controller.enable(activity, AuthenticationController.AutoStart.AUTO_FIDO)
                .then {
                    launch(ioDispatcher) {
                        handleAdaptiveFido(it, channel)
                    }
                }
                .error {
                    launch(ioDispatcher) {
                        handleAdaptiveFidoError(it, channel)
                    }
                }

        } catch (e: Exception) {
            logger.error(TAG, "getAdaptiveFidoResult : Unable to get adaptive result : ${e.message}", e)
            // A failure to start is sent as a result carrying the exception, and
            // authenticateFlatMap receives it like any other result.
            channel.trySend(PasskeyFidoResult(exception = e))
        }
        awaitClose()
    }

    /**
     * The four handlers hand the raw SDK callback value, this instance and the producer scope to
     * sender classes that decide what to put on the channel.
     */
    private fun ProducerScope<Boolean>.handleAdaptiveCheck(result: Any?, channel: SendChannel<Boolean>) =
        AdaptiveCheckResultSender(this@DorroTroPasskeyImpl, result, this).send()

    private fun ProducerScope<Boolean>.handleAdaptiveCheckError(reason: Any?, channel: SendChannel<Boolean>) =
        AdaptiveCheckErrorSender(reason, this@DorroTroPasskeyImpl, this).send()

    private fun ProducerScope<PasskeyFidoResult>.handleAdaptiveFido(result: Any?, channel: SendChannel<PasskeyFidoResult>) =
        AdaptiveFidoResultSender(this@DorroTroPasskeyImpl, result, this).send()

    /**
     * The FIDO error handler is suspend and invoked with the scope, so it can send on the channel
     * with suspension rather than only trySend.
     */
    private suspend fun ProducerScope<PasskeyFidoResult>.handleAdaptiveFidoError(reason: Any?, channel: SendChannel<PasskeyFidoResult>) =
        AdaptiveFidoResultHandler(reason, this@DorroTroPasskeyImpl, this).invoke(this)

    /**
     * Wraps the transform in a flow builder so it runs, and emits through this collector, only
     * when the authenticate pipeline is collected.
     */
    private fun authenticateFlatMap(result: PasskeyFidoResult, oidcType: OidcFlowType): Flow<PasskeyState<String>> = flow {
        with(AuthenticateFlatMapTransform(this@DorroTroPasskeyImpl, oidcType)) { transform(result) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun registerFlatMapLatest(state: PasskeyState<String>, subValue: String?): Flow<PasskeyState<String>> = flow {
        // The collector is cast to accept any PasskeyState so the shared helper can emit through
        // it; a null sub value is passed on as an empty string.
        RegisterFlatMapLatest(this@DorroTroPasskeyImpl, subValue.orEmpty())(this as FlowCollector<PasskeyState<*>>, state)
    }

    /**
     * Both builders create the SDK's ActivityProxy for the given activity; their callers run them
     * on mainDispatcher.
     */
    private fun deleteUserDataActivityProxy(activity: Activity): ActivityProxy = ActivityProxyProvider(activity).get()

    private suspend fun registerActivityProxy(activity: Activity): ActivityProxy = RegisterActivityProxy(activity)()

    /**
     * These three extensions hand the raw refresh, health-check and OIDC streams to mapping flows
     * that also take this instance, so the mapping can use its token utilities and logger.
     */
    private fun Flow<PasskeyState<String>>.mapRefreshResult(): Flow<PasskeyState<String>> =
        RefreshFlowMapFlow(this, this@DorroTroPasskeyImpl)

    private fun Flow<Response>.mapHealthCheckResult(): Flow<Boolean> = IsPasskeyAvailableFlow(this, this@DorroTroPasskeyImpl)

    private fun Flow<OidcResult>.mapOidcResult(): Flow<PasskeyState<String>> = RunOidcFlow(this, this@DorroTroPasskeyImpl)

    /**
     * Builds a fresh AppSDKPlus on each call from the current endpoints, so results from init()
     * are picked up without caching the client.
     */
    private fun getAppSDKPlus() =
        AppSDKPlus(getAppSdkPlusConfig(), context)

    /**
     * Returns a config only when init() has set both endpoints; before that, or when configuration
     * is missing, the SDK gets a null config.
     */
    private fun getAppSdkPlusConfig(): AppSdkPlusConfig? {
        return if (regUrl != null && authUrl != null) {
            authType.getAppSdkPlusConfig(regUrl!!, authUrl!!)
        } else {
            null
        }
    }

    /**
     * Builds the refresh-token flow for refresh(); the KMSI check below runs before any network
     * client is created.
     */
    private suspend fun runRefreshFlow(token: String, tokenType: String): Flow<PasskeyState<String>> {
        // Disable Refresh token call in passkey. User chose not to stay signed in.
        if (disableRefreshTokenFlow()) {
            val errorMessage = "User unchecked KMSI preference"
            return flowOf(
                PasskeyState.Failure(
                    message = errorMessage,
                    errorState = PasskeyErrorState.UserUnCheckedKMSI,
                    exception = Exception(errorMessage)
                )
            )
        }
        // Both Error and Exception map to a DorroTroDown failure flow, so failures inside this try
        // never propagate to refresh().
        return try {
            logger.debug(TAG, "runRefreshFlow)+ ")
            logger.debug(TAG, "runRefreshFlow)+ current thread = ${Thread.currentThread().name}")
            // A new AzureADB2C client is created per refresh through the assisted factory; KMSI
            // counts as on only when the stored value is exactly true, so null counts as off.
            val azureADB2C = azureADB2CAssistedFactory.create()
            val kmsi = tokenUtil.getKmsiValue() == true
            azureADB2C.runRefresh(AzureADB2C.getAzureADB2CParams(token, tokenType, kmsi)).mapRefreshResult()
        } catch (e: Error) {
            val errorMessage = "Unable to run refresh flow : ${e.message}"
            logger.error(TAG, "runRefreshFlow : $errorMessage", e)
            val errorThrown = PasskeyLogReportBuilder(logMessageProvider)
                .setErrorMessage("runRefreshFlow: Unable to run refresh flow:" + e.message)
                .setTokenRefreshFailureEvent()
                .setAccountScreen()
                .buildAzureRefreshException()
            flowOf(
                PasskeyState.Failure(
                    message = errorMessage,
                    errorState = PasskeyErrorState.DorroTroDown,
                    exception = errorThrown
                )
            )

        } catch (e: Exception) {
            val errorMessage = "Unable to run refresh flow : ${e.message}"
            logger.error(TAG, "runRefreshFlow : $errorMessage", e)
            val errorThrown = PasskeyLogReportBuilder(logMessageProvider)
                .setErrorMessage("runRefreshFlow: Unable to run refresh flow:" + e.message)
                .setAccountScreen()
                .setTokenRefreshFailureEvent()
                .buildAzureRefreshException()
            flowOf(
                PasskeyState.Failure(
                    message = "Unable to get refresh flow : ${e.message}",
                    errorState = PasskeyErrorState.DorroTroDown,
                    exception = errorThrown
                )
            )
        }
    }

    /**
     * Builds the passkey sign-in pipeline: the adaptive FIDO result is fed into the OIDC grant
     * chosen for authentication. Any failure while setting it up comes back as an InvalidPasskey
     * failure.
     */
    override suspend fun authenticate(activity: Activity): Flow<PasskeyState<String>> {
        try {
            logger.debug(TAG, "DorroTroPasskeyImpl authenticate)+")
            val username = tokenUtil.getSubValue()
            logger.debug(TAG, "authenticate : subValue = $username")

            val sessionObject = SessionData().apply {
                // The stored sub value is sent as the user name only when present; otherwise the
                // session is sent without it.
                if (!username.isNullOrEmpty()) {
                    put(USER_NAME, username)
                }
            }
            // One empty map is passed for all three extras arguments of getAuthenticationFragment.
            val extras = HashMap<String, String>()
            val authFragment = AdaptiveUI(getAppSdkPlusConfig()).getAuthenticationFragment(
                sessionObject,
                null,
                extras,
                extras,
                extras
            )
            // Read before the flow is built, so a config change during collection does not switch
            // the grant type mid-flow.
            val oidcType = authConfigProvider.oidcTypeForPasskeyAuthentication
            logger.debug(TAG, "DorroTroPasskeyImpl authenticate : getAdaptiveResult()")
            // withContext only covers building the flow; the flow itself is cold and runs in the
            // collector's context when collected, with the SDK callbacks moved to ioDispatcher
            // inside getAdaptiveFidoResult.
            return withContext(ioDispatcher) {
                // A null fragment throws NullPointerException here and ends in the Exception
                // branch. flatMapLatest cancels an unfinished authenticateFlatMap whenever a newer
                // FIDO result arrives.
                getAdaptiveFidoResult(authFragment!!, activity)
                    .flatMapLatest { passkeyResultData ->
                        authenticateFlatMap(passkeyResultData, oidcType)
                    }
            }
        } catch (e: Error) {
            val errorMessage = "Unable to authenticate : ${e.message}"
            logger.error(TAG, "authenticate : $errorMessage", e)
            val errorThrown = PasskeyLogReportBuilder(logMessageProvider)
                .setErrorMessage("authenticate: Unable to authenticate" + e.message)
                .setAccountScreen()
                .setPasskeyAuthenticationFailureEvent()
                .setPasskeyAuthenticationFailureCode()
                .buildDorroTroAuthenticationException()
            return flowOf(
                PasskeyState.Failure(
                    message = errorMessage,
                    errorState = PasskeyErrorState.InvalidPasskey,
                    exception = errorThrown
                )
            )
        } catch (e: Exception) {
            val errorMessage = "Unable to authenticate : ${e.message}"
            logger.error(TAG, "authenticate : $errorMessage", e)
            val errorThrown = PasskeyLogReportBuilder(logMessageProvider)
                .setErrorMessage("authenticate: Unable to authenticate" + e.message)
                .setPasskeyAuthenticationFailureEvent()
                .setPasskeyAuthenticationFailureCode()
                .setAccountScreen()
                .buildDorroTroAuthenticationException()
            return flowOf(
                PasskeyState.Failure(
                    message = errorMessage,
                    errorState = PasskeyErrorState.InvalidPasskey,
                    exception = errorThrown
                )
            )
        }
    }

    // This is really deleteing registration..
    override suspend fun deleteUserData(
        activity: Activity,
        token: String
    ): Flow<PasskeyState<Boolean>> {
        // Deletes the passkey registration whose authenticator handle fetchUserData stored; the
        // token goes into the session under SESSION_KEY.
        try {
            logger.debug(TAG, "deleteData)+ ")
            val sessionObject = SessionData().apply {
                put(SESSION_KEY, token)
            }
            // The ActivityProxy must be created on the main dispatcher; the delete call itself
            // then runs on the caller's dispatcher.
            withContext(mainDispatcher) {
                deleteUserDataActivityProxy(activity)
            }.let {
                val extras = HashMap<String, String>()
                // If the lookup never stored a handle, whatever the preferences return for it is
                // passed on as it is.
                val authenticatorId = dataStorePrefManager.getAuthenticatorHandle()
                getAppSDKPlus().deleteRegistration(
                    it,
                    sessionObject,
                    authenticatorId,
                    null
                )
            }
            // Success is emitted once deleteRegistration returns without throwing; no result is
            // read from it.
            return flowOf(PasskeyState.Success(true))
        } catch (e: Error) {
            // Error and Exception both map to DorroTroDown, but only the Exception branch builds a
            // deletion report.
            logger.debug(TAG, "deleteData : Unable to purge user data : ${e.message}")
            return flowOf(
                PasskeyState.Failure(
                    message = "deleteData : Unable to purge user data : ${e.message}",
                    errorState = PasskeyErrorState.DorroTroDown,
                    exception = Exception("deleteData : Unable to purge user data : ${e.message}")
                )
            )
        } catch (e: Exception) {
            logger.debug(TAG, "deleteData : Unable to purge user data : ${e.message}")
            val errorMessage = "deleteData : Unable to purge user data : ${e.message}"
            val errorThrown = PasskeyLogReportBuilder(logMessageProvider)
                .setErrorMessage(errorMessage)
                .setPasskeyDeletionScreen()
                .setPasskeyDeletionFailureEvent()
                .buildDorroTroRegistrationException()
            return flowOf(
                PasskeyState.Failure(
                    message = errorMessage,
                    errorState = PasskeyErrorState.DorroTroDown,
                    exception = errorThrown
                )
            )
        }
    }

    /**
     * True only when the feature flag is on and KMSI is not exactly true. Example: flag on, stored
     * KMSI null gives true, so runRefreshFlow returns the UserUnCheckedKMSI failure; flag off
     * always gives false.
     */
    override suspend fun disableRefreshTokenFlow(): Boolean {
        return if (featureFlag.isDisableRefreshKMSIUncheckedEnabled().not()) {
            false
        } else {
            (tokenUtil.getKmsiValue() == true).not()
        }
    }

    /**
     * Builds the SDK registration fragment used to manage and delete passkeys for the token's
     * user; exceptions here are not caught and reach the caller.
     */
    override suspend fun getDeleteRegFragment(token: String): Fragment {
        logger.debug(TAG, "getDeleteRegFragment)+")

        // quickAuthEnable is passed to the SDK as the string "true" in the extras map.
        val extras = HashMap<String, String>().apply {
            put("quickAuthEnable", "true")
        }

        // The config built from the endpoints is switched to FIDO2 before use; if init() has not
        // set the endpoints it stays null and null is passed to AppSDKPlus.
        val config = getAppSdkPlusConfig()?.apply {
            protocolType = ProtocolType.FIDO2
        }

        val sessionObject = SessionData().apply {
            put(SESSION_KEY, token)
        }
        val username = jwtParser.extractClaim(token, SUB)
        // The active user must match the token's sub claim before the fragment is requested, in
        // the same way as fetchUserData.
        AppSDKPlus.setActiveUser(username)

        logger.debug(TAG, "getDeleteRegFragment: subValue: $username, sessionData: $sessionObject")

        val fragment =
            AppSDKPlus(config, context).getRegistrationFragment(context, sessionObject, extras)
                .let {
                    // A fragment of any other type throws ClassCastException here, which
                    // propagates to the caller.
                    it as BaseFidoRegFragment
                }

        // The listener is attached on the fragment's controller, so registration events from this
        // fragment reach DorroTroFidoRegListener.
        fragment.controller.setListener(DorroTroFidoRegListener(context, logger))
        return fragment
    }

    /**
     * Returns the first value of fetchUserData, or null when nothing usable is found, when the
     * lookup fails, or when the flow completes without emitting.
     */
    override suspend fun getPasskeyDetails(token: String): PasskeyDetails? {
        return try {
            fetchUserData(token).firstOrNull()
        } catch (e: Exception) {
            logger.error(TAG, "getPasskeyDetails : Exception : ${e.message}", e)
            null
        }
    }

    /**
     * Must run before any SDK call: it reloads the auth config and copies the three endpoints into
     * fields, then installs the global method UI factory, the FIDO registration UI (with OTP) and
     * an operation result listener.
     */
    override fun init() {
        try {
            logger.debug(TAG, "init)+ ")
            // Reset comes before reading passwordlessCoreConfiguration so the endpoints come from
            // freshly loaded config; if that configuration is null, all three fields become null.
            authConfigProvider.reset()
            regUrl = authConfigProvider.passwordlessCoreConfiguration?.regEndpoint
            authUrl = authConfigProvider.passwordlessCoreConfiguration?.authEndpoint
            serverHealthUrl = authConfigProvider.passwordlessCoreConfiguration?.serverHealthEndpoint

            logger.debug(TAG, "DorroTroPasskeyImpl : regUrl = $regUrl")
            logger.debug(TAG, "DorroTroPasskeyImpl : authUrl = $authUrl")
            logger.debug(TAG, "DorroTroPasskeyImpl : serverHealthUrl = $serverHealthUrl")
            MethodUIFactory.setInstance(MethodUiFactory())
            initFidoRegUi(true)
            addOperationResultListener()
        } catch (e: Exception) {
            logger.error(TAG, "init : " + "Unable to initialize MethodUiFactory : ${e.message}", e)
        }
    }

    /**
     * Replaces the process-wide FIDO registration UI factory; init() passes true, and callers can
     * swap in a factory without OTP before registration.
     */
    override fun initFidoRegUi(withOtp: Boolean) {
        FidoRegUIFactory.setInstance(
            DorroTroFidoRegUiFactory(
                dorroTroFidoRegUi,
                withOtp
            )
        )
    }

    /**
     * Without a health endpoint the answer is false at once; otherwise the health-check response
     * stream is mapped to a boolean.
     */
    override suspend fun isPasskeyAvailable(): Flow<Boolean> {
        logger.debug(TAG, "isPasskeyAvailable)+ DorroTroPasskeyImpl url = $serverHealthUrl")
        return serverHealthUrl?.let { url ->
            dorroTroHealthCheck.performHealthCheck(url).mapHealthCheckResult()
        } ?: flowOf(false)
    }

    /**
     * Runs the adaptive AUTO_CHECK with the session token to learn whether the user already has a
     * passkey; any setup failure, including a null fragment, yields false.
     */
    override suspend fun isPasskeyExisted(activity: Activity, token: String): Flow<Boolean> {
        try {
            logger.debug(TAG, "DorroTroPasskeyImpl : isPasskeyExisted)+")
            logger.debug(TAG, "DorroTroPasskeyImpl : isPasskeyExisted)+" + " : current thread = " + Thread.currentThread().name)
            val sessionObject = SessionData().apply {
                put(SESSION_KEY, token)
            }
            val extras = HashMap<String, String>()
            val authFragment = AdaptiveUI(getAppSdkPlusConfig()).getAuthenticationFragment(
                sessionObject,
                null,
                extras,
                extras,
                extras
            )
            return getAdaptiveCheckResult(authFragment!!, activity)
        } catch (e: Error) {
            logger.error(TAG, "DorroTroPasskeyImpl : isPasskeyExisted : " + "Unable to authenticate : ${e.message}", e)
            return flowOf(false)
        } catch (e: Exception) {
            logger.error(TAG, "DorroTroPasskeyImpl : isPasskeyExisted : " + "Unable to authenticate : ${e.message}", e)
            return flowOf(false)
        }
    }

    /**
     * Exchanges the stored passkey refresh token for new tokens. The mutex is locked before the
     * try so that finally always releases a lock this call holds.
     */
    override suspend fun refresh(activity: Activity?): Flow<PasskeyState<String>> {
        refreshMutex.lock()
        return try {
            logger.debug(TAG, "refresh)+ ")
            logger.debug(TAG, "refresh)+ current thread = ${Thread.currentThread().name}")
            // With no stored refresh token, the early return inside run still passes through
            // finally, so the mutex is released.
            val refreshToken = tokenUtil.getPasskeyRefreshToken() ?: run {
                val errorMessage = "Passkey was not registered yet"
                val errorThrown = PasskeyLogReportBuilder(logMessageProvider)
                    .setErrorMessage("refresh: Passkey was not registered yet")
                    .setAccountScreen()
                    .setTokenRefreshFailureEvent()
                    .buildDorroTroRefreshException()
                return flowOf(
                    PasskeyState.Failure(
                        message = errorMessage,
                        errorState = PasskeyErrorState.InvalidPasskey,
                        exception = errorThrown
                    )
                )
            }
            // The lock covers only building the refresh flow; work done when the returned flow is
            // collected happens after unlock and is not serialized.
            return runRefreshFlow(refreshToken, NOK_NOK)

        } catch (e: Error) {
            val errorMessage = "Unable to refresh : ${e.message}"
            logger.error(TAG, "refresh : $errorMessage", e)
            val errorThrown = PasskeyLogReportBuilder(logMessageProvider)
                .setErrorMessage("Unable to refresh :" + e.message)
                .setAccountScreen()
                .setTokenRefreshFailureEvent()
                .buildDorroTroRefreshException()
            flowOf(
                PasskeyState.Failure(
                    message = errorMessage,
                    errorState = PasskeyErrorState.DorroTroDown,
                    exception = errorThrown
                )
            )
        } catch (e: Exception) {
            val errorMessage = "Unable to refresh : ${e.message}"
            logger.error(TAG, "refresh : $errorMessage", e)
            val errorThrown = PasskeyLogReportBuilder(logMessageProvider)
                .setErrorMessage("Unable to refresh :" + e.message)
                .setAccountScreen()
                .setTokenRefreshFailureEvent()
                .buildDorroTroRefreshException()
            flowOf(
                PasskeyState.Failure(
                    message = "refresh: $errorMessage",
                    errorState = PasskeyErrorState.DorroTroDown,
                    exception = errorThrown
                )
            )
        } finally {
            refreshMutex.unlock()
        }
    }

    /**
     * Registers a new passkey for the token's user, optionally removing the email OTP method and
     * purging user data first, then runs the OIDC grant and hands its result to
     * RegisterFlatMapLatest.
     */
    override suspend fun register(
        activity: Activity,
        withOtp: Boolean,
        token: String
    ): Flow<PasskeyState<String>> {
        try {
            val oidcType = authConfigProvider.oidcTypeForPasskeyRegistration
            // The ActivityProxy is built on the main dispatcher before the endpoint check, so it
            // is created even when registration then stops for missing URLs.
            val activityProxy = withContext(mainDispatcher) {
                registerActivityProxy(activity)
            }
            // Missing endpoints mean init() did not find configuration; this returns a WcsError
            // failure rather than letting the SDK run with a null config.
            if (this.regUrl == null || this.authUrl == null) {
                val errorMessage = "Unable to register: regUrl or authUrl is null"
                val errorThrown = PasskeyLogReportBuilder(logMessageProvider)
                    .setErrorMessage(errorMessage)
                    .setRegistrationScreen()
                    .setPasskeyRegistrationFailureEvent()
                    .buildDorroTroRegistrationException()
                return flowOf(
                    PasskeyState.Failure(
                        message = errorMessage,
                        errorState = PasskeyErrorState.WcsError,
                        exception = errorThrown
                    )
                )
            }
            val appConfig = getAppSdkPlusConfig()
            logger.debug(TAG, "register : appConfig = ${appConfig?.authServerURL}")

            val sessionObject = SessionData().apply {
                put(SESSION_KEY, token)
            }

            // The sub claim identifies the SDK user, and the email claim is sent as the user name
            // in the registration extras.
            val subValue = jwtParser.extractClaim(token, SUB)
            val userName = jwtParser.extractClaim(token, EMAIL)
            logger.debug(TAG, "register : subValue: $subValue, userName: $userName")

            AppSDKPlus.setActiveUser(subValue)

            // autoReg is sent as the string "true"; the map allows null values because the email
            // claim may be absent.
            val extras = HashMap<String, String?>().apply {
                put(USER_NAME, userName)
                put("autoReg", "true")
            }
            logger.debug(TAG, "register : withOtp = $withOtp")
            // Deregister old passkey and register new one
            if (withOtp) {
                // Builds a JSON context whose scenario property is PAIRS; it is stored as a string
                // in the extras for suggestRegister.
                val scenario = JsonObject().apply {
                    addProperty(SCENARIO, PAIRS)
                }
                extras["contextData"] = scenario.toString()
                val method = MethodRegDisplay().apply {
                    this.method =
                        AdaptiveMethod(EMAIL_OTP_METHOD_TYPE, EMAIL_OTP_METHOD_NAME)
                }
                // The email OTP method is deleted through a RegistrationController, then
                // purgeUserData clears the user's SDK data, both before the new registration is
                // suggested.
                RegistrationController(sessionObject, appConfig, null).onDelete(
                    activityProxy,
                    method,
                    null
                )
                getAppSDKPlus().purgeUserData(sessionObject)

            }
            val adaptiveUI = AdaptiveUI(appConfig)
            
            logger.debug(TAG, "register : adaptiveUI: $adaptiveUI")
            logger.debug(TAG, "register : activityProxy: $activityProxy")
            logger.debug(TAG, "register : extras: $extras")
            try {
            // Only AppSDKException is handled here. Any other Exception or Error falls through to
            // the outer catches and becomes a DorroTroDown failure.
            adaptiveUI.suggestRegister(activityProxy, sessionObject, extras)
            } catch (e: AppSDKException) {
                // This catch sits inside the outer try, so its early returns give a specific
                // failure instead of the outer DorroTroDown mapping.
                logger.debug(TAG, "register : DorroTro adaptiveUI.suggestRegister error : ${e.message}")
                // User cancellation is recognised only by "CANCELED" in the exception message, and
                // the failure is marked handledInPasskeyErrorMapper. Every other AppSDKException
                // maps to DorroTroDown.
                if (e.message?.contains("CANCELED") == true) {
                    val errorMessage = "Unable to register : User Cancelled"
                    val errorThrown = PasskeyLogReportBuilder(logMessageProvider)
                        .setErrorMessage(errorMessage)
                        .setPasskeyRegistrationFailureEvent()
                        .setRegistrationScreen()
                        .buildDorroTroRegistrationException()
                    return flowOf(
                        PasskeyState.Failure(
                            message = "Unable to register : UserCanceled : ",
                            errorState = PasskeyErrorState.UserCanceled,
                            userCancel = true,
                            exception = errorThrown
                        )
                    )
                }
                val errorMessage = "Unable to register : ${e.message}"
                val errorThrown = PasskeyLogReportBuilder(logMessageProvider)
                    .setErrorMessage(errorMessage)
                    .setRegistrationScreen()
                    .setPasskeyRegistrationFailureEvent()
                    .buildDorroTroRegistrationException()
                return flowOf(
                    PasskeyState.Failure(
                        message = errorMessage,
                        errorState = PasskeyErrorState.DorroTroDown,
                        exception = errorThrown
                    )
                )
            }

            // The OIDC grant runs only after suggestRegister returns without an AppSDKException,
            // with the AZURE token type; each grant state is passed to registerFlatMapLatest with
            // the sub claim, and flatMapLatest drops a previous inner flow when a new state
            // arrives.
            return runOidcFlow(token, AZURE, oidcType).flatMapLatest { result ->
                registerFlatMapLatest(result, subValue)
            }

        } catch (e: Error) {
            // Errors and other exceptions, including those from the OTP deletion, purge or OIDC
            // setup, become DorroTroDown failures with a registration report.
            val errorMessage = "Unable to register : ${e.message}"
            logger.error(TAG, "register : $errorMessage", e)
            val errorThrown = PasskeyLogReportBuilder(logMessageProvider)
                .setErrorMessage(errorMessage)
                .setRegistrationScreen()
                .setPasskeyRegistrationFailureEvent()
                .buildDorroTroRegistrationException()
            return flowOf(
                PasskeyState.Failure(
                    message = errorMessage,
                    errorState = PasskeyErrorState.DorroTroDown,
                    exception = errorThrown
                )
            )
        } catch (e: Exception) {
            val errorMessage = "Unable to register : ${e.message}"
            logger.error(TAG, "register : $errorMessage", e)
            val errorThrown = PasskeyLogReportBuilder(logMessageProvider)
                .setErrorMessage(errorMessage)
                .setRegistrationScreen()
                .setPasskeyRegistrationFailureEvent()
                .buildDorroTroRegistrationException()
            return flowOf(
                PasskeyState.Failure(
                    message = errorMessage,
                    errorState = PasskeyErrorState.DorroTroDown,
                    exception = errorThrown
                )
            )
        }
    }

    /**
     * Builds the authorization-grant flow for the given token, token type and grant type, with a
     * fresh AzureADB2C client each call; KMSI counts as on only when the stored value is exactly
     * true.
     */
    override suspend fun runOidcFlow(
        token: String,
        tokenType: String,
        oidcType: OidcFlowType,
        forceLogin: Boolean
    ): Flow<PasskeyState<String>> {
        try {
            logger.debug(TAG, "runOidcFlow)+")
            val azureADB2C = azureADB2CAssistedFactory.create()
            val kmsi = tokenUtil.getKmsiValue() == true
            return azureADB2C.runAuthorizationGrant(
                AzureADB2C.getAzureADB2CParams(
                    token,
                    tokenType,
                    kmsi
                ), oidcType, forceLogin
            ).mapOidcResult()
        } catch (e: Error) {
            // Any failure while building the grant maps to a WcsError failure with an OIDC report;
            // failures raised later, while the flow is collected, do not pass through these
            // catches.
            val errorMessage = "Unable to get refresh token : ${e.message}"
            logger.error(TAG, "runOidcFlow : $errorMessage", e)
            val errorThrown = PasskeyLogReportBuilder(logMessageProvider)
                .setErrorMessage("runOidcFlow:  " + e.message)
                .setPasskeyOidcFailureEvent()
                .setPerformOIDCFailureCode()
                .setRegistrationScreen()
                .buildDorroTroRunOIDCFlownException()
            return flowOf(
                PasskeyState.Failure(
                    message = errorMessage,
                    errorState = PasskeyErrorState.WcsError,
                    exception = errorThrown
                )
            )
        } catch (e: Exception) {
            val errorMessage = "Unable to get refresh token : ${e.message}"
            logger.error(TAG, "runOidcFlow : $errorMessage", e)
            val errorThrown = PasskeyLogReportBuilder(logMessageProvider)
                .setErrorMessage("runOidcFlow: Unable to get refresh token " + e.message)
                .setPasskeyOidcFailureEvent()
                .setRegistrationScreen()
                .setPerformOIDCFailureCode()
                .buildDorroTroRunOIDCFlownException()
            return flowOf(
                PasskeyState.Failure(
                    message = errorMessage,
                    errorState = PasskeyErrorState.WcsError,
                    exception = errorThrown
                )
            )
        }
    }

    override suspend fun signOut() {
        // Runs only when DorroTro logout is enabled and a logout URL is configured. Redirects from
        // that URL are not followed.
        if (authConfigProvider.logoutFromDorroTroEnabled) {
            authConfigProvider.dorroTroLogoutUrl?.let { url ->
                logger.debug(TAG, "Nok Nok Logout URL: $url")
                webNetworkClient.loadUrl(
                    url = url,
                    allowRedirect = false
                )
            }
        }
    }
}
