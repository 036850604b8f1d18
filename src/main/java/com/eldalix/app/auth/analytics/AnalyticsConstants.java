/*
 * Gathers the analytics text for the sign-in and passkey flows: page and event names in the outer
 * holder, action values in Action, and context-data key names in ContextDataKeys. Each holder has
 * one INSTANCE and a private constructor, and every value is a static final string read directly
 * by callers. Most event names are paths of segments joined by space-pipe-space, running from
 * section to page to event. The text is used exactly as written, so editing a value changes the
 * string every caller passes on.
 */
package com.eldalix.app.auth.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 1
)
public final class AnalyticsConstants {
   @NotNull
   public static final AnalyticsConstants INSTANCE = new AnalyticsConstants();
   public static final int $stable = 0;
   /**
    * ACCOUNT and MY_ACCOUNT are separate values, and later names start with either Account or My
    * Account. Check which prefix an event already uses before reusing one.
    */
   @NotNull
   public static final String ACCOUNT = "Account";
   @NotNull
   public static final String MY_ACCOUNT = "My Account";
   @NotNull
   public static final String ONBOARDING = "Onboarding";
   /**
    * Most names here begin Sign In with a space, while SIGN_IN_KEEP_USE_PASSWORD and
    * MY_ACCOUNT_SIGN_IN_PASS_KEY use SignIn. Code that groups events by prefix has to match both
    * forms.
    */
   @NotNull
   public static final String SIGN_IN_CREATE_PASS_KEY = "Sign In | Passkey | Create a Passkey";
   @NotNull
   public static final String SIGN_IN_BIOMETRIC = "Sign In | Use Biometric login";
   @NotNull
   public static final String SIGN_IN_ERROR_MESSAGE = "Sign In | Unable to sign in with Passkey";
   @NotNull
   public static final String SIGN_IN_PASSKEY_SETUP_COMPLETE = "Sign In | Passkey Setup Complete";
   @NotNull
   public static final String SIGN_IN_PASS_KEY_DELETED = "Sign In | Passkey Deleted";
   @NotNull
   public static final String MY_ACCOUNT_INTRO_PASS_KEY = "My Account | Introducing Passkeys";
   @NotNull
   public static final String MY_ACCOUNT_INTRO_PASS_RESUME_KEY = "My Account | Resume Passkey Set Up";
   @NotNull
   public static final String MY_ACCOUNT_SIGN_IN_PASS_KEY = "My Account | SignIn | Passkey";
   /**
    * Starts with Account rather than My Account and otherwise equals
    * MY_ACCOUNT_SIGN_IN_SECURITY_KEY, so the two constants are not interchangeable.
    */
   @NotNull
   public static final String MY_ACCOUNT_COMPONENT_CLICK_PASS_KEY = "Account | Sign In & Security";
   @NotNull
   public static final String MY_ACCOUNT_PASS_KEYS = "My Account | Passkeys";
   @NotNull
   public static final String MY_ACCOUNT_DELETE_PASS_KEY = "Account | Passkeys | Delete Passkey";
   @NotNull
   public static final String MY_ACCOUNT_SIGN_IN_SECURITY_KEY = "My Account | Sign In & Security";
   @NotNull
   public static final String MY_ACCOUNT_SIGN_IN_SECURITY_PASS_KEY = "My Account | Sign In & Security | Passkeys";
   @NotNull
   public static final String SKIP_FOR_NOW = "Skip for now";
   @NotNull
   public static final String MY_ACCOUNT_NETWORK_UNAVAILABLE = "My Account | Network Unavailable";
   @NotNull
   public static final String MY_ACCOUNT_CANCEL_DELETION_PASS_KEY = "Account | Passkeys | Cancel Deletion";
   @NotNull
   public static final String MY_ACCOUNT_CONFIRM_DELETE_PASS_KEY = "Account | Passkeys | Confirm Deletion";
   @NotNull
   public static final String MY_ACCOUNT_SIGN_IN_WITH_PASS_KEY = "My Account | Sign in with a passkey";
   @NotNull
   public static final String MY_ACCOUNT_SETTING_SIGN_IN_SECURITY = "My Account | Settings | Sign In & Security";
   @NotNull
   public static final String SIGN_IN_WITH_PASSKEY = "Sign with a Passkey";
   @NotNull
   public static final String SIGN_IN_KEEP_USE_PASSWORD = "SignIn | Passkey | Keep Using Password";
   /**
    * This and DEFAULT_LOGIN_EVENT are short labels with no pipe-separated path, unlike most values
    * in this holder.
    */
   @NotNull
   public static final String PASSKEY_LOGIN_EVENT = "Passkey Login";
   @NotNull
   public static final String DEFAULT_LOGIN_EVENT = "Default Login";
   @NotNull
   public static final String PASS_KEY_INVALID_ACCOUNT = "My Account | Sign In | Unable to sign in with Passkey";
   @NotNull
   public static final String ACCOUNT_SIGN_IN_SECURITY_PASS_KEY = "Account | Sign In & Security | Passkeys";
   @NotNull
   public static final String ONBOARDING_SIGN_IN_PASSKEY_KEY = "Onboarding | Sign in with Passkey";
   /**
    * The server-down names all end in Something went wrong and differ only in the middle segments,
    * which name the page and the clicked item. Keep those segments distinct so each failure maps
    * to exactly one string.
    */
   @NotNull
   public static final String SERVER_DOWN_ON_SIGN_IN_AND_SECURITY_PAGE = "My Account | Sign In & Security | Passkey click | Something went wrong";
   @NotNull
   public static final String SERVER_DOWN_ON_ACCOUNT = "My Account | Sign In | Something went wrong";
   @NotNull
   public static final String CHANGE_EMAIL_WHEN_SERVER_IS_DOWN = "My Account | Sign In & Security | Email click | Something went wrong";
   @NotNull
   public static final String CHANGE_PASSWORD_WHEN_SERVER_IS_DOWN = "My Account | Sign In & Security | Password click | Something went wrong";
   @NotNull
   public static final String SIGN_IN_FOR_BEST_EXPERIENCE = "My Account | Sign In | Sign in for best experience";
   @NotNull
   public static final String SERVER_ERROR_ON_INTRODUCTION_TO_PASSKEY_ON_ACCOUNT = "My Account | Introducing Passkey click | Something went wrong";

   /**
    * Private so INSTANCE stays the only object. Every member is static, so callers never need an
    * instance.
    */
   private AnalyticsConstants() {
   }

   /**
    * Values for the action field. UI_MSG has the same text as ContextDataKeys.UI_MSG_NAME, so
    * uimsg appears both as an action value and as a key name.
    */
   @StabilityInferred(
      parameters = 1
   )
   public static final class Action {
      @NotNull
      public static final AnalyticsConstants.Action INSTANCE = new AnalyticsConstants.Action();
      public static final int $stable = 0;
      @NotNull
      public static final String UI_MSG = "uimsg";
      @NotNull
      public static final String NAV_CLICK = "navclick";
      @NotNull
      public static final String INTERACTION_CLICK = "interactionclick";
      @NotNull
      public static final String PAGE_LOAD = "pageload";
      @NotNull
      public static final String ERROR = "error";
      @NotNull
      public static final String EXCEPTION = "exception";
      @NotNull
      public static final String SIGN_IN = "signIn";

      private Action() {
      }
   }

   /**
    * Key names for event context data. Most are camelCase, but interactionname, navname and uimsg
    * are all lowercase, so copy them exactly rather than normalizing their case.
    */
   @StabilityInferred(
      parameters = 1
   )
   public static final class ContextDataKeys {
      @NotNull
      public static final AnalyticsConstants.ContextDataKeys INSTANCE = new AnalyticsConstants.ContextDataKeys();
      public static final int $stable = 0;
      @NotNull
      public static final String PREVIOUS_PAGE = "previousPage";
      @NotNull
      public static final String PAGE_NAME = "pageName";
      @NotNull
      public static final String PAGE_TYPE = "pageType";
      @NotNull
      public static final String MODAL_NAME = "modalName";
      @NotNull
      public static final String DMC_VIS = "dmcVis";
      @NotNull
      public static final String ACTION = "action";
      @NotNull
      public static final String UI_MSG_NAME = "uimsg";
      @NotNull
      public static final String INTERACTION_NAME = "interactionname";
      @NotNull
      public static final String NAV_NAME = "navname";
      @NotNull
      public static final String CONTENT = "content";
      @NotNull
      public static final String SIGN_IN_METHOD = "signInMethod";

      private ContextDataKeys() {
      }
   }
}
