/*
 * Gives UI code access to passkey analytics reporting as a ViewModel. Each method forwards one
 * call to the injected PasskeyAnalytics and returns its result unchanged. No state is kept and the
 * methods need no call order; the class is open so it can be subclassed. Most methods share their
 * delegate's name, but a few do not, so search by the delegate when tracing an event.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import androidx.lifecycle.ViewModel
import com.eldalix.app.auth.analytics.PasskeyAnalytics
import javax.inject.Inject

/**
 * View model class for Passkey Analytics UI Composable
 */
open class PasskeyAnalyticsViewModel @Inject constructor(
    private val passKeyAnalytics: PasskeyAnalytics
) : ViewModel() {

    /**
     * Because each method uses an expression body, its return type is whatever the matching
     * PasskeyAnalytics call returns.
     */
    fun reportSignInPasskeyNavClickEvent() =
        passKeyAnalytics.reportSignInPasskeyNavClickEvent()

    fun reportPasskeyPageLoadEvent() =
        passKeyAnalytics.reportPasskeyPageLoadEvent()

    fun reportDefaultSignInSuccessEvent() =
        passKeyAnalytics.reportDefaultSignInSuccessEvent()

    fun reportPasskeySignInSuccessEvent() =
        passKeyAnalytics.reportPasskeySignInSuccessEvent()

    fun reportPasskeyIsInvalidOnAccountEvent() =
        passKeyAnalytics.reportPasskeyIsInvalidOnAccountEvent()

    fun reportPasskeyErrorEvent() =
        passKeyAnalytics.reportPasskeyErrorEvent()

    /**
     * The names differ here: the sign-in completion page event goes through
     * reportPasskeyCompletionEvent.
     */
    fun reportSignInPasskeyCompletionPageEvent() =
        passKeyAnalytics.reportPasskeyCompletionEvent()

    fun reportSignInPasskeyBiometricPageEvent() =
        passKeyAnalytics.reportSignInPasskeyBiometricPageEvent()

    /**
     * The create-passkey click and page events go to reportPasskeyCreatePasskeyClickEvent and
     * reportPasskeyCreatePasskeyEvent respectively.
     */
    fun reportCreatePasskeyClickEvent() =
        passKeyAnalytics.reportPasskeyCreatePasskeyClickEvent()

    fun reportCreatePasskeyPageEvent() =
        passKeyAnalytics.reportPasskeyCreatePasskeyEvent()

    /**
     * Forwards to reportPasskeyIntroductionEvent, which is a different delegate from
     * reportPasskeyIntroScreenEvent further down.
     */
    fun reportIntroPasskeyPageEvent() =
        passKeyAnalytics.reportPasskeyIntroductionEvent()

    fun reportSignInBestExperienceError() =
        passKeyAnalytics.reportSignInBestExperienceError()

    /**
     * Cancel, start, confirm and success of a passkey deletion are four separate delegate calls.
     */
    fun reportCancelDeletePasskey() =
        passKeyAnalytics.reportCancelDeletePasskey()

    fun reportPasskeyDeletePasskey() =
        passKeyAnalytics.reportPasskeyDeletePasskey()

    fun reportPasskeyConfirmDeletePasskey() =
        passKeyAnalytics.reportPasskeyConfirmDeletePasskey()

    fun reportPasskeyDeleteSuccessEvent() =
        passKeyAnalytics.reportPasskeyDeleteSuccessEvent()

    /**
     * The onboarding methods report the page load and each of its two choices, sign in with
     * passkey or skip for now.
     */
    fun reportPasskeyOnboardingPageLoadEvent() =
        passKeyAnalytics.reportPasskeyOnboardingPageLoadEvent()

    fun reportPasskeyOnboardingSignInWithPasskeyEvent() =
        passKeyAnalytics.reportPasskeyOnboardingSignInWithPasskeyEvent()

    fun reportPasskeyOnboardingSkipForNowEvent() =
        passKeyAnalytics.reportPasskeyOnboardingSkipForNowEvent()

    fun reportPasskeySetupComplete() =
        passKeyAnalytics.reportPasskeySetupComplete()

    fun reportSignInSecurityPageLoadEvent() =
        passKeyAnalytics.reportSignInSecurityPageLoadEvent()

    fun reportPasskeyKeepUsingPasswordEvent() =
        passKeyAnalytics.reportPasskeyKeepUsingPasswordEvent()

    fun reportPasskeyIntroClickEvent() =
        passKeyAnalytics.reportPasskeyIntroClickEvent()

    /**
     * The server-down methods differ only in the screen or action named. Each maps to its own
     * delegate, so one outage reported from two screens produces two distinct calls.
     */
    fun reportServeDownEventOnAccount() =
        passKeyAnalytics.reportServeDownEventOnAccount()

    fun reportServeDownEventOnSignAndSecurityScreen() =
        passKeyAnalytics.reportServeDownEventOnSignAndSecurityScreen()

    fun reportServerDownErrorWhenUserTriesToChangeEmail() =
        passKeyAnalytics.reportServerDownErrorWhenUserTriesToChangeEmail()

    fun reportServerDownErrorWhenUserTriesToChangePwd() =
        passKeyAnalytics.reportServerDownErrorWhenUserTriesToChangePwd()

    fun reportServerDownErrorWhenIntroductionToPasskeyClicked() =
        passKeyAnalytics.reportServerDownErrorWhenIntroductionToPasskeyClicked()

    /**
     * This delegate is separate from the reportPasskeyIntroductionEvent used by
     * reportIntroPasskeyPageEvent.
     */
    fun reportPasskeyIntroScreenEvent() =
        passKeyAnalytics.reportPasskeyIntroScreenEvent()

    fun reportPasskeyIntroResumeClickEvent() =
        passKeyAnalytics.reportPasskeyIntroResumeClickEvent()

    /**
     * The component events forward under identical names on both sides.
     */
    fun reportPasskeyComponentSignInClickEvent() =
        passKeyAnalytics.reportPasskeyComponentSignInClickEvent()

    fun reportPasskeyComponentSignInSecurityClickEvent() =
        passKeyAnalytics.reportPasskeyComponentSignInSecurityClickEvent()

    fun reportPasskeyComponentPageEvent() =
        passKeyAnalytics.reportPasskeyComponentPageEvent()
}
