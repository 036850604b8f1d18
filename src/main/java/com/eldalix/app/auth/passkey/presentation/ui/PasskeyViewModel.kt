/*
 * Drives the passkey sign-in and account screens by wrapping the Passkey object, the
 * DataStorePrefManager preferences, the OAuth token provider and the analytics base class, and
 * exposing the results as LiveData and StateFlow. On creation it does four things: it registers an
 * observer on the global Store, collects UI click events for analytics, collects sign-out events
 * for logging, and loads whether passkeys are enabled. Store changes are mapped onto the LiveData
 * fields and cause the enabled flag to be read again. onCleared removes that observer using the ID
 * saved when it was registered. The sign-in entry points choose between an existing login, an
 * interactive OAuth token, and a passkey attempt that falls back to OAuth, and most of them set
 * the shouldGetDmc preference along the way.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import android.app.Activity
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eldalix.app.auth.analytics.PasskeyAnalytics
import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.auth.passkey.data.repository.PasskeyRepositoryImpl
import com.eldalix.app.auth.passkey.data.usecases.PasskeySendEmailUseCase
import com.eldalix.app.auth.passkey.oauth.OAuthTokenProvider
import com.eldalix.app.auth.passkey.presentation.model.KMSIContentModel
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent
import com.eldalix.app.auth.passkey.presentation.model.PasskeyDetails
import com.eldalix.app.auth.report.LogMessageProvider
import com.eldalix.app.auth.spinner.GlobalSpinner
import com.eldalix.app.auth.util.PasskeyTileEnum
import com.eldalix.app.auth.util.SignInUtil
import com.eldalix.app.common.account.SessionManager
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.model.util.Response
import com.eldalix.app.security.config.TmxConfigProvider
import com.eldalix.app.security.domain.TmxUseCase
import com.eldalix.app.sharednotification.inapp.InAppNotification
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.statemanagement.login.LoginState
import com.eldalix.app.statemanagement.passkey.PasskeyState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.util.accessibility.BackgroundAccessibilityHelper
import com.eldalix.app.util.accessibility.BackgroundAccessibilityHelperFactory
import com.eldalix.app.util.date.DateTimeUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Analytics reporting comes from PasskeyAnalyticsViewModel, which receives the same
 * PasskeyAnalytics instance.
 */
@HiltViewModel
public class PasskeyViewModel @Inject constructor(
    internal val passkey: Passkey,
    internal val store: Store<GlobalAppState>,
    private val passKeyAnalytics: PasskeyAnalytics,
    private val dataStorePrefManager: DataStorePrefManager,
    private val sendEmailUseCase: PasskeySendEmailUseCase,
    private val passkeyContentProvider: PasskeyContentProvider,
    internal val logMessageProvider: LogMessageProvider,
    internal val logger: Logger,
    private val backgroundAccessibilityHelperFactory: BackgroundAccessibilityHelperFactory,
    private val baseUrlRepository: FeaturesNavigationInfoBaseUrlRepository,
    private val signInUtil: SignInUtil,
    private val inAppNotification: InAppNotification,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val dateTimeUtil: DateTimeUtil,
    private val oAuthTokenProvider: OAuthTokenProvider,
    private val globalSpinner: GlobalSpinner,
    private val tmxUseCase: TmxUseCase,
    private val tmxConfigProvider: TmxConfigProvider,
    private val sessionManager: SessionManager,
) : PasskeyAnalyticsViewModel(passKeyAnalytics) {

    /**
     * Each lateinit helper is set either by its initialize function with real views or lazily by
     * its getter with no views, so read them through the getters to avoid an
     * uninitialized-property exception.
     */
    internal lateinit var accountBackground: BackgroundAccessibilityHelper
    internal lateinit var accountFragmentContainerView: BackgroundAccessibilityHelper
    internal lateinit var backgroundAccessibilityHelper: BackgroundAccessibilityHelper
    /**
     * Held in memory only and lost with the ViewModel, unlike the value persisted by
     * setIsSignInButtonClicked.
     */
    private var isSignInButtonClicked: Boolean = false
    internal lateinit var signInSecurityBackground: BackgroundAccessibilityHelper

    /**
     * Stays -1 until addAppStateObserver stores the ID returned by the Store, and onCleared passes
     * it back to removeObserver.
     */
    private var stateObserverID = -1

    /**
     * The LiveData fields below are updated with postValue from the Store observer, so the Store
     * may call back from any thread.
     */
    private val _isPasskeyCreationReminder = MutableLiveData<Boolean>()
    public val isPasskeyCreationReminder: LiveData<Boolean> get() = _isPasskeyCreationReminder

    internal val _isCheckRemindRegisterPasskey = MutableLiveData<Boolean>()
    public val isCheckRemindRegisterPasskey: LiveData<Boolean> get() = _isCheckRemindRegisterPasskey

    private val _skipPasskeyReminder = MutableLiveData<Boolean>()
    public val skipPasskeyReminder: LiveData<Boolean> get() = _skipPasskeyReminder

    internal val _isPasskeyOnBoard = MutableLiveData<Boolean>()
    public val isPasskeyOnBoard: LiveData<Boolean> get() = _isPasskeyOnBoard

    /**
     * First is the authentication state's isStarted flag, second is its isCompleted flag.
     */
    private val _isPasskeyAuthentication = MutableLiveData<Pair<Boolean, Boolean>>()
    public val isPasskeyAuthentication: LiveData<Pair<Boolean, Boolean>> get() = _isPasskeyAuthentication

    /**
     * Starts as false and is corrected by the init coroutine, then read again after Store updates
     * and sign-in attempts.
     */
    internal val _isPassKeyEnabled = MutableStateFlow(false)
    public val isPassKeyEnabled: StateFlow<Boolean> = _isPassKeyEnabled.asStateFlow()

    private val _isPasskeyExisted = MutableStateFlow(false)
    public val isPasskeyExisted: StateFlow<Boolean> = _isPasskeyExisted.asStateFlow()

    /**
     * The UI writes events here, and handleAnalyticsComponentClicks turns each one into an
     * analytics report.
     */
    public val onClickNetworkEventState: MutableStateFlow<OnUiClickEvent> =
        MutableStateFlow(OnUiClickEvent.OnDefaultUiClickEvent)

    /**
     * The public property has the type StateFlow, so outside code only reads it; it moves from
     * Idle to Completed at the end of signInWithPasskey.
     */
    internal val _passkeySignInUiState = MutableStateFlow<PasskeySignInUiState>(PasskeySignInUiState.Idle)
    public val passkeySignInUiState: StateFlow<PasskeySignInUiState> =
        _passkeySignInUiState

    private val _isPasskeyExpired = MutableLiveData<Boolean>()
    public val isPasskeyExpired: LiveData<Boolean> get() = _isPasskeyExpired

    private val _passkeyDetails = MutableStateFlow<PasskeyDetails?>(null)

    /**
     * Created with no replay, so an emission is dropped if nothing is collecting at that moment.
     */
    internal val _passkeyPromptEvent = MutableSharedFlow<Boolean>()
    public val passkeyPromptEvent: MutableSharedFlow<Boolean> = _passkeyPromptEvent

    /**
     * The observer is registered before the first enabled check is launched, so a Store update
     * that arrives during that check is still handled.
     */
    init {
        addAppStateObserver()
        handleAnalyticsComponentClicks()
        observeSessionSignOut()
        viewModelScope.launch {
            val result = passkey.isPasskeyEnabled()
            _isPassKeyEnabled.value = result
        }
    }

    /**
     * Suspends until the flow from tmxUseCase completes. Success only logs the risk rating at
     * debug level, while errors and exceptions also go to the config-gated logError. Loading is
     * ignored.
     */
    internal suspend fun postSessionQuery(email: String) {
        tmxUseCase.postSessionQuery(email).collect { result ->
            logger.debug(TAG, "postSessionQueryWithEmail: response  $result")
            when (result) {
                is Response.Success -> {
                    logger.debug(TAG, "tmx_risk_rating >>> ${result.data.tmxRiskRating ?: ""}")
                }
                is Response.Error -> {
                    logger.debug(TAG, "postSessionQueryWithEmail: error>>> ${result.message} error Code >>${result.code}")
                    logError("postSessionQueryWithEmail: error>>> ${result.message}")
                }
                is Response.Exception -> {
                    logger.debug(TAG, "postSessionQueryWithEmail: exception>>> ${result.e}")
                    logError("postSessionQueryWithEmail: error>>> ${result.e.message}", result.e)
                }
                is Response.Loading -> {}
            }
        }
    }

    /**
     * This overload always logs and falls back to PASSKEY_ERROR_MESSAGE when the exception has no
     * message.
     */
    internal fun logError(e: Exception) {
        logger.error(TAG, e.message ?: PASSKEY_ERROR_MESSAGE, e)
    }

    /**
     * Writes to the error log only when the TMX configuration exists and its isLoggingEnabled is
     * true; a missing configuration or a null flag suppresses the log.
     */
    private fun logError(message: String, e: Throwable? = null) {
        val tmxConfig = tmxConfigProvider.getTmxConfiguration()
        val isLoggingEnable = tmxConfig?.additionalConfigurations?.isLoggingEnabled == true
        if (isLoggingEnable) {
            logger.error(TAG, message, e)
        }
    }

    private fun addAppStateObserver() {
        // Every state pushed through the Store reaches this lambda, and state types that are not
        // listed are ignored.
        stateObserverID = store.state.addObserver { state ->
            when (state) {
                is PasskeyState.PasskeyCreationState -> {
                    Log.i("PasskeyProcess-IntroducingPasskey", "PasskeyCreationState")
                    // A posted true means the reminder flow has started, and the screen observes
                    // isPasskeyCreationReminder to react.
                    _isPasskeyCreationReminder.postValue(state.isStarted)
                }

                is PasskeyState.PasskeyAuthenticationState -> {
                    // The pair is posted on every authentication update, but the enabled flag is
                    // reloaded only when isCompleted is true.
                    _isPasskeyAuthentication.postValue(Pair(state.isStarted, state.isCompleted))
                    Log.d(TAG, "addAppStateObserver: >> started state is >>> ${state.isStarted} Complete state is >>> ${state.isCompleted}")
                    viewModelScope.launch {
                        if (state.isCompleted) {
                            _isPassKeyEnabled.value = passkey.isPasskeyEnabled()
                        }
                    }
                }

                is LoginState -> {
                    // A LoginState of any kind triggers a reload of the enabled flag.
                    Log.i("PasskeyProcess-IntroducingPasskey", "Enters login state")
                    viewModelScope.launch {
                        _isPassKeyEnabled.value = passkey.isPasskeyEnabled()
                    }
                }

                is ConfigurationState -> {
                    // Configuration updates without isRefresh leave the enabled flag alone.
                    if (state.isRefresh) {
                        viewModelScope.launch {
                            _isPassKeyEnabled.value = passkey.isPasskeyEnabled()
                        }
                    }
                }

                is PasskeyState.PasskeyExpiredState -> {
                    Log.i(TAG, "PasskeyExpiredState is observed in viewmodel, isExpired: ${state.isExpired}")
                    // Only true is ever posted here, so an isExpired of false leaves the LiveData
                    // at its last value.
                    if (state.isExpired) {
                        _isPasskeyExpired.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Fire-and-forget: the shouldGetDmc preference is set only when the passkey authentication
     * reports success.
     */
    public fun authenticatePasskey(activity: Activity, screenName: ScreenName = ScreenName.DEFAULT) {
        viewModelScope.launch {
            val result = passkey.authenticatePasskey(
                activity = activity,
                authFlow = screenName,
            )
            if (result) {
                dataStorePrefManager.setShouldGetDmc(true)
            }
        }
    }

    public fun authenticateProtectedPages(
        activity: Activity,
        url: String,
    ) {
        viewModelScope.launch {
            // Sets the WCS session only for URLs that the Passkey object reports as protected.
            if (passkey.isProtectedPage(url)) {
                passkey.setWCSSession(activity)
            }
        }
    }

    /**
     * The suspend call returns as soon as the work is launched in viewModelScope, so callers get
     * the result only through onResult. Cases: logged in gives true at once; passkey disabled goes
     * straight to an interactive OAuth token; otherwise a passkey attempt is made, falling back to
     * OAuth when it fails.
     */
    public suspend fun authenticateUser(
        context: Activity,
        screenName: ScreenName = ScreenName.DEFAULT,
        onResult: (Boolean) -> Unit,
    ) {
        viewModelScope.launch {
            if (dataStorePrefManager.getLoggedIn()) {
                onResult(true)
            } else if (!passkey.isPasskeyEnabled()) {
                // This launches its own coroutine, so the preference write runs alongside the
                // token request and is not awaited.
                setupLoadDmcWhenAccountNavigated()
                // Only AuthTokenState.Success counts as true, so every other token state reports
                // false.
                val result = when (oAuthTokenProvider.getTokenInteractively()) {
                    is AuthTokenState.Success -> true
                    else -> false
                }
                onResult(result)
            } else {
                // The spinner wraps only the passkey call, and it is hidden before any OAuth
                // fallback starts.
                globalSpinner.show()
                val signInResult = passkey.authenticatePasskey(context, screenName)
                globalSpinner.hide()
                setupLoadDmcWhenAccountNavigated()
                if (signInResult) {
                    onResult(true)
                } else {
                    val result = when (oAuthTokenProvider.getTokenInteractively()) {
                        is AuthTokenState.Success -> true
                        else -> false
                    }
                    onResult(result)
                }
                // Read again after the attempt because authentication can change whether passkeys
                // are enabled.
                _isPassKeyEnabled.value = passkey.isPasskeyEnabled()
            }
        }
    }

    public fun checkIfPasskeyReminderIsRequired() {
        viewModelScope.launch {
            _skipPasskeyReminder.value = dataStorePrefManager.isPasskeyExisted()
        }
    }

    public fun clearInAppNotification() {
        viewModelScope.launch {
            inAppNotification.cancel()
        }
    }

    public suspend fun deletePasskey(
        activity: Activity,
        onSuccess: () -> Unit = {},
    ) {
        // If deletePasskey throws, hide and onSuccess are skipped and the spinner stays visible.
        globalSpinner.show()
        passkey.deletePasskey(activity)
        globalSpinner.hide()
        onSuccess()
    }

    public fun getAccountBackground(): BackgroundAccessibilityHelper {
        // Creates a helper with no views as a fallback when the screen has not initialized one.
        if (!::accountBackground.isInitialized) {
            initializeAccountBackground(null)
        }
        return accountBackground
    }

    public fun getAccountFragmentContainerView(): BackgroundAccessibilityHelper {
        if (!::accountFragmentContainerView.isInitialized) {
            initializeFragmentContainerBackground(null)
        }
        return accountFragmentContainerView
    }

    /**
     * Consumes the flag: a true result also clears it, so the next call returns false until it is
     * set again.
     */
    public suspend fun getAndResetAutoRegistrationPasskey(): Boolean {
        val isAutoRegistered = passkey.isAutoRegistrationPasskeyEnabled()
        return if (isAutoRegistered) {
            passkey.setAutoRegistrationPasskey(false)
            true
        } else false
    }

    public fun getBackgroundAccessibilityHelper(): BackgroundAccessibilityHelper {
        if (!::backgroundAccessibilityHelper.isInitialized) {
            initializeBackgroundAccessibilityHelper(null)
        }
        return backgroundAccessibilityHelper
    }

    public suspend fun getIntroducingPasskeyTileStatus(): Int = dataStorePrefManager.getPasskeyTileStatus()

    public suspend fun getIsSignInButtonClicked(): Boolean {
        return dataStorePrefManager.getIsSignInButtonClicked()
    }

    public fun getKMSIContents(): KMSIContentModel {
        return passkeyContentProvider.getKMSIContentModel()
    }

    public fun getPasskeyDetails(activity: Activity) {
        // Runs on the IO dispatcher; writing a StateFlow value from a background thread is
        // allowed.
        viewModelScope.launch(ioDispatcher) {
            val passkeyDetails = passkey.getPasskeyDetails(activity)
            _passkeyDetails.value = passkeyDetails
        }
    }

    public fun getSignInSecurityBackground(): BackgroundAccessibilityHelper {
        if (!::signInSecurityBackground.isInitialized) {
            initializeSignInSecurityBackground(null)
        }
        return signInSecurityBackground
    }

    /**
     * Unlike authenticateUser, this suspends in the caller's scope and passes the raw
     * AuthTokenState on. An already logged-in user gets getToken without any prompt.
     */
    public suspend fun getTokenInteractively(
        context: Activity,
        screenName: ScreenName = ScreenName.DEFAULT,
        onResult: (AuthTokenState) -> Unit,
    ) {
        if (dataStorePrefManager.getLoggedIn()) {
            onResult(oAuthTokenProvider.getToken())
        } else if (!passkey.isPasskeyEnabled()) {
            setupLoadDmcWhenAccountNavigated()
            val tokenResult = oAuthTokenProvider.getTokenInteractively()
            onResult(tokenResult)
        } else {
            globalSpinner.show()
            val signInResult = passkey.authenticatePasskey(context, screenName)
            globalSpinner.hide()
            setupLoadDmcWhenAccountNavigated()
            if (signInResult) {
                // After a successful passkey sign-in, the token comes from the Passkey object
                // rather than the OAuth provider.
                onResult(passkey.getToken(context))
            } else {
                onResult(oAuthTokenProvider.getTokenInteractively())
            }
            _isPassKeyEnabled.value = passkey.isPasskeyEnabled()
        }
    }

    public suspend fun getUserEmail(): String? = passkey.getUserEmail()

    /**
     * Initializes [BackgroundAccessibilityHelper]s needed for content description
     */
    public fun initializeAccountBackground(vararg views: View?) {
        // Null views are left out: the helper sets accessibility on each view it holds.
        accountBackground = backgroundAccessibilityHelperFactory.create(*views.filterNotNull().toTypedArray())
    }

    /**
     * Initializes [BackgroundAccessibilityHelper]s needed for content description
     */
    public fun initializeBackgroundAccessibilityHelper(vararg views: View?) {
        backgroundAccessibilityHelper = backgroundAccessibilityHelperFactory.create(*views.filterNotNull().toTypedArray())
    }

    /**
     * Initializes [BackgroundAccessibilityHelper]s needed for content description
     */
    public fun initializeFragmentContainerBackground(vararg views: View?) {
        accountFragmentContainerView = backgroundAccessibilityHelperFactory.create(*views.filterNotNull().toTypedArray())
    }

    /**
     * Initializes [BackgroundAccessibilityHelper]s needed for content description
     */
    public fun initializeSignInSecurityBackground(vararg views: View?) {
        signInSecurityBackground = backgroundAccessibilityHelperFactory.create(*views.filterNotNull().toTypedArray())
    }

    public suspend fun isCakeOrderingPasskeyEnabled(): Boolean = passkey.isCakeOrderingSignInEnabled()

    public suspend fun isPLPPasskeySignInEnabled(): Boolean = passkey.isPlpPasskeySignInEnabled()

    public suspend fun isPasskeyAvailable(): Boolean? = passkey.isPasskeyAvailable()

    public fun loadIsPasskeyExisted(activity: Activity) {
        viewModelScope.launch {
            _isPasskeyExisted.value = passkey.isPasskeyExisted(activity)
        }
    }

    public fun navigateToCheckRemindRegisterPasskey(activity: Activity) {
        viewModelScope.launch {
            passkey.checkRemindRegisterPasskey(activity)
        }
    }

    public fun navigateToPasskeyOnBoard(passkeyNavigation: PasskeyNavigation) {
        viewModelScope.launch {
            passkey.navigateToPasskeyOnBoard(passkeyNavigation)
        }
    }

    /**
     * With the default of 0 the reminder check runs at once; any other value delays it by that
     * many milliseconds inside viewModelScope, so clearing the ViewModel cancels it.
     */
    public fun navigateToRegisterPasskeyReminder(
        activity: Activity,
        millSeconds: Long = 0,
    ) {
        viewModelScope.launch {
            delay(millSeconds)
            passkey.checkRemindRegisterPasskey(activity)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, the Store would keep the lambda and, through it, this ViewModel after it
        // is cleared.
        store.state.removeObserver(stateObserverID)
    }

    public suspend fun registerPasskey(
        activity: Activity,
        completeRegisterPasskeyUi: CompleteRegisterPasskeyUi,
    ) {
        passkey.registerPasskey(activity, completeRegisterPasskeyUi)
    }

    public fun reminderRegisterPassKey() {
        viewModelScope.launch {
            passkey.remindRegisterPasskey()
        }
    }

    /**
     * A stored tile status equal to RESUME_PASSKEY_TILE's id reports the resume event; any other
     * value, including one never set, reports the intro event.
     */
    public fun reportPasskeyCardTileClickAnalyticsEvent() {
        viewModelScope.launch {
            val passkeyTileStatus = dataStorePrefManager.getPasskeyTileStatus()
            if (passkeyTileStatus == PasskeyTileEnum.RESUME_PASSKEY_TILE.id) {
                reportPasskeyIntroResumeClickEvent()
            } else {
                reportPasskeyIntroClickEvent()
            }
        }
    }

    public fun requestToken(activity: Activity, webView: WebView, withAuth: Boolean) {
        viewModelScope.launch {
            passkey.requestToken(activity, webView, withAuth)
        }
    }

    public fun resetPasskeyPromptEvent() {
        // Emits false to reset the prompt; collectors that are not active when it fires miss it.
        viewModelScope.launch { _passkeyPromptEvent.emit(false) }
    }

    public fun schedulePasskeyInAppNotification() {
        viewModelScope.launch {
            // The trigger preference is written before scheduling, so it is already stored when
            // schedule runs.
            dataStorePrefManager.setTriggerPasskeyInAppNotification(true)
            inAppNotification.schedule()
        }
    }

    public suspend fun setIntroducingPasskeyTileStatus(status: PasskeyTileEnum) {
        dataStorePrefManager.setPasskeyTileStatus(status.id)
    }

    public fun setIsSignInButtonClicked(isSignInButtonClicked: Boolean) {
        viewModelScope.launch {
            dataStorePrefManager.setIsSignInButtonClicked(isSignInButtonClicked)
        }
    }

    public fun setKmsiValue(keepMeLoggedIn: Boolean) {
        viewModelScope.launch {
            passkey.setKmsiValue(keepMeLoggedIn)
        }
    }

    public fun setShouldGetDmcFalse() {
        viewModelScope.launch {
            dataStorePrefManager.setShouldGetDmc(false)
        }
    }

    /**
     * Changes only the in-memory flag read by getAndResetSignInButtonClicked and never touches
     * stored preferences.
     */
    public fun setSignInButtonClicked(isClicked: Boolean) {
        isSignInButtonClicked = isClicked
    }

    /**
     * Null is passed through unchanged, so the Passkey object decides what a null state means.
     */
    public fun setSignInWithPasskeyState(state: Boolean?) {
        viewModelScope.launch {
            passkey.setSignInWithPasskeyState(state)
        }
    }

    public fun setUserTimeZone() {
        viewModelScope.launch {
            // Captures the device time zone when called and stores it, overwriting any earlier
            // value.
            val userTimeZone = dateTimeUtil.getCurrentTimeZone()
            dataStorePrefManager.setUserTimeZone(userTimeZone)
        }
    }

    public fun setupLoadDmcWhenAccountNavigated() {
        viewModelScope.launch {
            dataStorePrefManager.setShouldGetDmc(true)
        }
    }

    /**
     * The spinner is shown while the passkey call runs. onResult is called before the DMC
     * preference write finishes, because that write runs in a separate launched coroutine. The UI
     * state is set to Completed whether the sign-in succeeded or failed.
     */
    public suspend fun signInWithPasskey(
        context: Activity,
        screenName: ScreenName = ScreenName.DEFAULT,
        onResult: (Boolean) -> Unit = {},
    ) {
        globalSpinner.show()
        val result = passkey.authenticatePasskey(context, screenName)
        globalSpinner.hide()
        viewModelScope.launch {
            if (result) {
                dataStorePrefManager.setShouldGetDmc(true)
            }
        }
        onResult(result)
        _isPassKeyEnabled.value = passkey.isPasskeyEnabled()
        _passkeySignInUiState.value = PasskeySignInUiState.Completed
    }

    /*
        Rebuilds the URL from the path of its "URL" query parameter on the environment's base URL,
        falling back to the original URL
     */
    @VisibleForTesting
    public fun transformUrlWithEnvironment(originalUrl: String): String {
        // Uri.getQueryParameter throws for non-hierarchical URIs such as mailto: links, and this
        // catch turns that into the original URL. For example, ...?URL=https%3A%2F%2Fh%2Fa%2Fb is
        // decoded and yields the path /a/b, which is handed to getCompleteURL. A missing
        // parameter, or a null from either step, also returns originalUrl.
        return try {
            val uri = Uri.parse(originalUrl)
            val originalParam = uri.getQueryParameter("URL")
            originalParam
                ?.let { urlParam -> Uri.parse(urlParam).encodedPath }
                ?.let { baseUrlRepository.getCompleteURL(it) }
                ?: originalUrl
        } catch (e: Exception) {
            originalUrl
        }
    }

    public fun triggerEmailOnSuccessfulPasskeyCreation() {
        viewModelScope.launch {
            // Collects until the use case's flow ends; each result is only logged, so a failure
            // never reaches the UI.
            sendEmailUseCase(PasskeyRepositoryImpl.ActionType.ADD).collect {
                when(it) {
                    is Response.Exception, is Response.Error -> {
                        logger.info(TAG, "Passkey creation email failed: $it")
                    }
                    is Response.Success -> {
                        logger.info(TAG, "Passkey creation email sent successfully")
                    }
                    is Response.Loading -> {}
                }
            }
        }
    }

    public fun triggerEmailOnSuccessfulPasskeyDeletion() {
        viewModelScope.launch {
            // Works the same way as the creation email but sends the DELETE action type.
            sendEmailUseCase(PasskeyRepositoryImpl.ActionType.DELETE).collect {
                when (it) {
                    is Response.Exception, is Response.Error -> {
                        logger.info(TAG, "Passkey deletion email failed: $it")
                    }

                    is Response.Success -> {
                        logger.info(TAG, "Passkey deletion email sent successfully")
                    }
                    is Response.Loading -> {}
                }
            }
        }
    }


    /**
     * Returns the in-memory flag as it stands, without changing it.
     */
    private fun getAndResetSignInButtonClicked(): Boolean {
        return isSignInButtonClicked
    }

    private fun handleAnalyticsComponentClicks() {
        viewModelScope.launch {
            // collectLatest cancels the previous AnalyticsClickObserver run when a new event
            // arrives before it finishes. The initial OnDefaultUiClickEvent is also passed
            // through.
            onClickNetworkEventState.collectLatest {
                AnalyticsClickObserver(this@PasskeyViewModel).run(it)
            }
        }
    }

    private fun observeSessionSignOut() {
        viewModelScope.launch {
            // Sign-out events are only logged here, by their class name; no state in this
            // ViewModel changes.
            sessionManager.getSignOutEvents().collect { event ->
                logger.info(TAG ,"observeSignOutEvent ${event::class.simpleName}")
            }
        }
    }

    /**
     * Tells the screen whether a passkey sign-in attempt has finished. Completed is never reset to
     * Idle within this class.
     */
    public interface PasskeySignInUiState {

        public object Completed : PasskeySignInUiState

        public object Idle : PasskeySignInUiState

    }

    public companion object {
        private const val TAG = "PasskeyViewModel"
        private const val PASSKEY_ERROR_MESSAGE = "Passkey error"
    }

}
