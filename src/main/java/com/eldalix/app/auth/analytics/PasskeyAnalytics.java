/*
 * Declares the passkey and sign-in reporting calls. Every method takes no arguments and returns
 * void, so a call names only which event happened; the page name, action and other details must
 * come from whichever class implements these methods. The calls cover onboarding, sign-in, the
 * account component, passkey introduction and setup, passkey deletion, and network and server
 * errors. Callers depend only on this interface, so adding an event means adding a method here and
 * an implementation of it.
 */
package com.eldalix.app.auth.analytics;

public interface PasskeyAnalytics {
   void reportPasskeyOnboardingPageLoadEvent();

   void reportPasskeyOnboardingSkipForNowEvent();

   void reportPasskeyOnboardingSignInWithPasskeyEvent();

   void reportDefaultSignInSuccessEvent();

   void reportPasskeyKeepUsingPasswordEvent();

   void reportPasskeyIsInvalidOnAccountEvent();

   void reportPasskeySignInSuccessEvent();

   void reportPasskeyComponentPageEvent();

   void reportPasskeyComponentSignInClickEvent();

   void reportPasskeyComponentSignInSecurityClickEvent();

   void reportPasskeyIntroScreenEvent();

   void reportPasskeyIntroClickEvent();

   void reportPasskeyIntroResumeClickEvent();

   void reportPasskeyIntroductionEvent();

   void reportPasskeyCompletionEvent();

   void reportPasskeyPageLoadEvent();

   void reportCancelDeletePasskey();

   void reportPasskeyDeleteSuccessEvent();

   void reportPasskeyDeletePasskey();

   void reportPasskeyConfirmDeletePasskey();

   void reportNetworkUnavailablePageLoadEvent();

   void reportSignInBestExperienceError();

   void reportPasskeyCreatePasskeyEvent();

   void reportPasskeySetupComplete();

   void reportPasskeyCreatePasskeyClickEvent();

   void reportSignInSecurityPageLoadEvent();

   void reportSignInPasskeyBiometricPageEvent();

   void reportPasskeyErrorEvent();

   void reportSignInPasskeyNavClickEvent();

   void reportServeDownEventOnAccount();

   void reportServerDownErrorWhenUserTriesToChangeEmail();

   void reportServerDownErrorWhenUserTriesToChangePwd();

   void reportServeDownEventOnSignAndSecurityScreen();

   void reportServerDownErrorWhenIntroductionToPasskeyClicked();
}
