/*
 * Declares the read-only view of the auth module's configuration. Whole sections, such as email
 * encryption keys, passwordless settings and text, OAuth web token, OIDC settings and flows, and
 * error reporting, return null when absent. The remaining members are flags, URLs, intervals,
 * buffers and page lists. The three OIDC flow-type getters are @NotNull, so an implementation must
 * always answer WEB or NATIVE. reset is the only member that is not a getter, and
 * OnRefreshResetObserverFactory builds its observer around an instance of this interface.
 */
package com.eldalix.app.auth.config;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AuthConfigProvider {
   @Nullable
   EmailEncryptionKeys getEmailEncryptionKeys();

   @Nullable
   PasswordlessFlag getPasswordlessFlag();

   @Nullable
   PasswordlessCoreConfiguration getPasswordlessCoreConfiguration();

   @Nullable
   PasswordlessUserFacingText getPasswordlessUserFacingText();

   @Nullable
   OAuthWebTokenConfiguration getOAuthWebTokenConfiguration();

   @Nullable
   DorroTroErrorReportingConfiguration getDorroTroErrorReportingConfiguration();

   @Nullable
   OidcAuthSettings getOidcAuthSettings();

   @Nullable
   OidcFlowConfigurations getOidcFlowConfigurations();

   /**
    * Unlike the section getters, these three never return null, even when no OIDC flow
    * configuration exists.
    */
   @NotNull
   OidcFlowType getOidcTypeForAppLaunch();

   @NotNull
   OidcFlowType getOidcTypeForPasskeyAuthentication();

   @NotNull
   OidcFlowType getOidcTypeForPasskeyRegistration();

   boolean getOidcEnabledForAppLaunch();

   long getOidcTimeoutInterval();

   boolean isDisabledNonPasskeyUser();

   @Nullable
   String getEmailNotificationUrl();

   @Nullable
   String getEmailNotificationClientId();

   @Nullable
   String getDorroTroLogoutUrl();

   boolean getLogoutFromDorroTroEnabled();

   @Nullable
   List<String> validateWcsOnCookies();

   @Nullable
   List<String> getProtectedPages();

   @Nullable
   String getEmailEncryptionKey();

   boolean isIdTokenCachingEnabled();

   double getIdTokenTimeBuffer();

   boolean isReloadSetWcsSessionOnFailure();

   boolean fallbackToLogin();

   int getRefreshOIDCRefreshInterval();

   boolean isExistingUserEmailOtpEnabled();

   boolean isNewUserEmailOtpEnabled();

   boolean isSkipTokenCallForAppLaunch();

   boolean isDorroTroEnabled();

   /**
    * The only member that is not a getter.
    */
   void reset();
}
