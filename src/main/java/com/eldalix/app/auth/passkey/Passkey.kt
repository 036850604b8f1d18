package com.eldalix.app.auth.passkey

import android.app.Activity
import android.webkit.WebView

import androidx.fragment.app.Fragment

import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.config.PasswordlessUserFacingText
import com.eldalix.app.auth.passkey.presentation.model.PasskeyDetails
import com.eldalix.app.auth.passkey.presentation.ui.CompleteRegisterPasskeyUi
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation
import com.eldalix.app.model.auth.AuthTokenState

/**
 * Members marked suspend must be called from a coroutine; the plain functions need no scope.
 */
interface Passkey {
    /**
     * The state is nullable, so null is a third value that callers must keep apart from true and
     * false.
     */
    suspend fun setSignInWithPasskeyState(state: Boolean?)
    /**
     * May return null, which callers must not read as false.
     */
    suspend fun getSignInWithPasskeyState(): Boolean?
    fun isPasskeyExistedNotInstantiated(): Boolean
    suspend fun isPasskeyAvailable(): Boolean

    /**
     * Check the User's Subscription status if the user is disabled and also not a Passkey user.
     */
    suspend fun isDisabledNonPasskeyUser(): Boolean

    /**
     * Return Passkey Auto Registration dialog if the user has not previously displayed the dialog for given email address
     */
    suspend fun isAutoRegistrationPasskeyEnabled(): Boolean

    /**
     * If user has not respond to the Passkey dialog properly
     * user wont be able to see dialog for given [User.getEmail] anymore
     */
    suspend fun setAutoRegistrationPasskey(isPasskeyRegistered: Boolean)

    /**
     * Nullable like the sign-in state, so null can be stored as well as true or false.
     */
    suspend fun setKmsiValue(isKmsiChecked: Boolean?)

    /**
     * Launch Authentication with [PasskeyCredentialResponse]
     */
    suspend fun getToken(activity: Activity): AuthTokenState

    /**
     * Launch Authentication with [PasskeyCredentialResponse] from Nok Nok SDK / PasskeyAuthFragment through CPP Page
     */
    suspend fun syncSession()

    /**
     * Start Token Validation Process
     */
    suspend fun startTokenValidation(activity: Activity)
    /**
     * Stop Token Validation Process
     */
    suspend fun stopTokenValidation()

    /**
     * Launch Authentication with [PasskeyCredentialResponse]
     */
    suspend fun requestToken(
        activity: Activity,
        webView: WebView,
        isCakeOrdering: Boolean = false
    )

    /**
     * Feature Flag to disable Cake Ordering Passkey via CP Setting
     */
    fun isCakeOrderingSignInEnabled(): Boolean

    /**
     * Based on url check if its protected page or not using Legacy Flow
     */
    fun isProtectedPage(url: String): Boolean

    /**
     * Launch Passkey on Board Screen if user has not yet registered previously on Auto Registration
     */
    suspend fun navigateToPasskeyOnBoard(passkeyNavigation: PasskeyNavigation)

    /**
     * Launch EnableInAppPasskey Screen for a user to register iff [AuthNavDirection.registrationSource] is [RegistrationSource.PARTNER_APP_LOGIN] or [RegistrationSource.TOOLTIP_UX]
     */
    suspend fun navigateToRegisterPasskeyReminder(activity: Activity)

    /**
     * Navigate to either default dorroTro UI
     * or To Custom InAppPasskey Screen
     * based on CP feature toggle
     */
    suspend fun registerPasskey(
        activity: Activity,
        completeRegistering: CompleteRegisterPasskeyUi
    )

    /**
     * Launch Registration with [RegisterSession]
     */
    suspend fun dispatchRegisterPasskey()

    /**
     * Nullable; callers must handle a missing email before relying on any per-email state.
     */
    suspend fun getUserEmail(): String?
    suspend fun isPasskeyExisted(activity: Activity): Boolean
    /**
     * Same name as on PasskeyFallbackUtil, which zeroes both the WCS and DorroTro failure counts.
     */
    suspend fun resetFallbackCount()

    fun isPlpPasskeySignInEnabled(): Boolean

    /**
     * Based on WCS session either perform watchlist operation from
     * 1. token
     * 2. passkey
     */
    suspend fun setWCSSession(activity: Activity)

    /**
     * Used to trigger in-app passkey screen which allow user to directly interact with passkey
     * This calls the /start-preauth call to verify if on-device passkey exists
     */
    suspend fun checkRemindRegisterPasskey(activity: Activity)

    /**
     * This calls the /start-preauth call to get results of attestation map to verify if on-device passkey exists
     */
    suspend fun isPasskeyEnabled(): Boolean

    /**
     * Used for testing with DorroTro , directly invoke assertResponse
     */
    suspend fun remindRegisterPasskey()

    /**
     * If the User authentication fails with Dorrotro session , and there no current webview session available we remove the Session and clear cache to re-authenticate the User
     */
    suspend fun clearCachedToken()

    suspend fun getUserTimeZone(): String?

    suspend fun clearLocalNotificationIfNeeded()

    suspend fun isBlankUtilTokenValid(): Boolean

    fun displayKmsiCheckbox(): Boolean
    /**
     * Custom Screen for displaying KMSI checkbox
     */
    fun enableKmsiOidc(): Boolean

    /**
     * Kmsi Checkbox state
     */
    fun kmsiCheckboxDefaultState(): Boolean

    /**
     * Default Refresh OIDC Interval
     * This can be updated via CP Setting
     */
    fun getRefreshOIDCRefreshInterval(): Int

    /**
     * [passkeyDetails] Details for each CPP PasskeyType exception flow i.e [PasskeyFlow.ON_BOARD_FLOW] , [PasskeyFlow.ENABLE_PASSKEY_FLOW] , [PasskeyFlow.MANAGED_PASSKEY_DETAILS_FLOW]
     */
    suspend fun getPasskeyDetails(activity: Activity): PasskeyDetails?
    suspend fun getDeleteRegFragment(activity: Activity, surveyOptions: Boolean): Fragment?
    /**
     * Callers that omit isSessionInActive get false.
     */
    suspend fun syncAppLaunchSession(activity: Activity, isSessionInActive: Boolean = false)
    /**
     * Shares the ScreenName.DEFAULT default with showDorroTroNotAvailableDialog, so callers that
     * omit authFlow in both report the same flow.
     */
    suspend fun authenticatePasskey(
        activity: Activity,
        authFlow: ScreenName = ScreenName.DEFAULT
    ): Boolean

    /**
     * Only Dispatch Cpp Log Event if the user has previously downloaded the DorroTro App for given [User.getEmail]
     */
    suspend fun showDorroTroNotAvailableDialog(
        activity: Activity,
        authFlow: ScreenName = ScreenName.DEFAULT
    )

    suspend fun deletePasskey(activity: Activity)

    /**
     * Nullable, so callers need their own text when none is returned.
     */
    suspend fun getPasskeyUserFacingText(): PasswordlessUserFacingText?
    suspend fun clear(isSurvey: Boolean = false)
    suspend fun setLogInState(isLogin: Boolean)
}
