/*
 * Maps each passkey-related user action or screen state to one analytics event object and hands it
 * to the injected Analytics tracker. Every report method builds a new event instance and calls
 * trackEvent once, so no event object or its mutable data map is reused between reports. The
 * methods need no call order. The only shared input is analyticsDataHelper, which only the
 * onboarding page-load report reads.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.core.analytics.Analytics
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PasskeyAnalyticsImpl @Inject constructor(
    val analytics: Analytics,
    val analyticsDataHelper: AnalyticsDataHelper
) : PasskeyAnalytics {
    /**
     * This is the only report that carries a runtime value. The last visited page is fetched from
     * analyticsDataHelper at call time, not cached here, and passed into the event constructor.
     */
    override fun reportPasskeyOnboardingPageLoadEvent() {
        analytics.trackEvent(PasskeyOnboardingPageLoadEvent(analyticsDataHelper.getLastVisitedPage()))
    }

    override fun reportPasskeyOnboardingSkipForNowEvent() {
        analytics.trackEvent(PasskeyOnboardingSkipForNowEvent())
    }

    override fun reportPasskeyOnboardingSignInWithPasskeyEvent() {
        analytics.trackEvent(PasskeyOnboardingSignInWithPasskeyEvent())
    }

    override fun reportPasskeyIntroductionEvent() {
        analytics.trackEvent(PasskeyIntroPageEvent())
    }

    override fun reportPasskeyErrorEvent() {
        analytics.trackEvent(PassKeyErrorCases())
    }

    override fun reportServeDownEventOnAccount() {
        analytics.trackEvent(PassKeyServerDownOnAccountErrorCase())
    }

    override fun reportPasskeyIsInvalidOnAccountEvent() {
        analytics.trackEvent(PassKeyInvalidErrorCaseForAccount())
    }

    /**
     * Sends PasskeyCompletionEvent, whose uimsg text matches the one reportPasskeySetupComplete
     * sends. Only the setup-complete event adds pageType Account, so choose between the two
     * reports by whether that field is wanted.
     */
    override fun reportPasskeyCompletionEvent() {
        analytics.trackEvent(PasskeyCompletionEvent())
    }

    override fun reportPasskeyDeletePasskey() {
        analytics.trackEvent(PassKeyDeletePasskeyEvent())
    }

    override fun reportPasskeyConfirmDeletePasskey() {
        analytics.trackEvent(PassKeyConfirmDeletePasskeyEvent())
    }

    /**
     * Method names and event class names do not always match: cancelling a delete sends
     * KeepPasskeyEvent. When tracing a report, search by the event class rather than the method
     * name.
     */
    override fun reportCancelDeletePasskey() {
        analytics.trackEvent(KeepPasskeyEvent())
    }

    override fun reportPasskeyDeleteSuccessEvent() {
        analytics.trackEvent(PassKeyDeleteSuccessEvent())
    }

    override fun reportServerDownErrorWhenIntroductionToPasskeyClicked() {
        analytics.trackEvent(ServerDownEventOnIntroductionToPasskeyTappedOnAccountScreen())
    }

    override fun reportServerDownErrorWhenUserTriesToChangeEmail() {
        analytics.trackEvent(UserTryingToChangeEmailDuringServerDown())
    }

    override fun reportServerDownErrorWhenUserTriesToChangePwd() {
        analytics.trackEvent(UserTryingToChangePasswordDuringServerDown())
    }

    override fun reportNetworkUnavailablePageLoadEvent() {
        analytics.trackEvent(NetworkUnavailablePageLoadEvent())
    }

    override fun reportPasskeyCreatePasskeyClickEvent() {
        analytics.trackEvent(CreatePasskeyClickEvent())
    }

    override fun reportPasskeyCreatePasskeyEvent() {
        analytics.trackEvent(CreatePasskeyPageEvent())
    }

    override fun reportPasskeySignInSuccessEvent() {
        analytics.trackEvent(PasskeySignInEvent())
    }

    override fun reportDefaultSignInSuccessEvent() {
        analytics.trackEvent(DefaultSignInEvent())
    }

    override fun reportSignInSecurityPageLoadEvent() {
        analytics.trackEvent(SignInSecurityPageLoadEvent())
    }

    override fun reportPasskeyComponentPageEvent() {
        analytics.trackEvent(PassKeyIntroComponentPageEvent())
    }

    override fun reportPasskeyComponentSignInSecurityClickEvent() {
        analytics.trackEvent(PassKeyIntroComponentSignInSecurityClickEvent())
    }

    override fun reportSignInPasskeyBiometricPageEvent() {
        analytics.trackEvent(PasskeyBiometricPageLoadEvent())
    }

    override fun reportSignInPasskeyNavClickEvent() {
        analytics.trackEvent(PasskeyNavClickEvent())
    }

    override fun reportServeDownEventOnSignAndSecurityScreen() {
        analytics.trackEvent(ServerDownEventOnSignAndSecurityScreen())
    }

    override fun reportPasskeyComponentSignInClickEvent() {
        analytics.trackEvent(PassKeyIntroComponentSignInClickEvent())
    }

    /**
     * Sends KeepPasswordPageEvent; here too the method name does not echo the event class.
     */
    override fun reportPasskeyKeepUsingPasswordEvent() {
        analytics.trackEvent(KeepPasswordPageEvent())
    }

    override fun reportPasskeySetupComplete() {
        analytics.trackEvent(PassKeySetupCompleteEvent())
    }

    override fun reportPasskeyIntroResumeClickEvent() {
        analytics.trackEvent(PassKeyIntroResumePasskeyClickEvent())
    }

    /**
     * Pairs with reportPasskeyIntroResumeClickEvent: this one reports the passkeys page loading,
     * and that one reports the resume-setup tap. Both events are ANALYTICS_TYPE_STATE.
     */
    override fun reportPasskeyIntroScreenEvent() {
        analytics.trackEvent(PassKeyIntroPasskeyLoadEvent())
    }

    override fun reportPasskeyIntroClickEvent() {
        analytics.trackEvent(PassKeyIntroPasskeyClickEvent())
    }

    override fun reportSignInBestExperienceError() {
        analytics.trackEvent(SignInForBestExperienceErrorCase())
    }

    override fun reportPasskeyPageLoadEvent() {
        analytics.trackEvent(PasskeyPageLoadEvent())
    }

}
