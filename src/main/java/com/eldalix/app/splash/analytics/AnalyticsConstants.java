/*
 * Holds the string constants for reporting the splash page to analytics. Page identifiers sit at
 * the top level, the action value sits in Action, and context-data key names sit in
 * ContextDataKeys. Each holder is final, has a private constructor and exposes one static
 * INSTANCE, so callers read the values as static fields.
 */
package com.eldalix.app.splash.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
    parameters = 1
)
public final class AnalyticsConstants {
   public static final int $stable = 0;
   @NotNull
   public static final AnalyticsConstants INSTANCE = new AnalyticsConstants();
   /**
    * Full page name value, kept apart from NATIVE_SPLASH_PAGE_TYPE, which holds only the page type
    * text.
    */
   @NotNull
   public static final String NATIVE_SPLASH_PAGE = "Splash Page | Content Stack";
   @NotNull
   public static final String FIRST_PAGE = "first page";
   @NotNull
   public static final String NATIVE_SPLASH_PAGE_TYPE = "Splash Page";

   private AnalyticsConstants() {
   }

   @StabilityInferred(
       parameters = 1
   )
   public static final class Action {
      public static final int $stable = 0;
      @NotNull
      public static final AnalyticsConstants.Action INSTANCE = new AnalyticsConstants.Action();
      @NotNull
      public static final String PAGE_LOAD = "pageload";

      private Action() {
      }
   }

   /**
    * Key names for the context-data entries of an analytics event.
    */
   @StabilityInferred(
       parameters = 1
   )
   public static final class ContextDataKeys {
      public static final int $stable = 0;
      @NotNull
      public static final AnalyticsConstants.ContextDataKeys INSTANCE = new AnalyticsConstants.ContextDataKeys();
      @NotNull
      public static final String ACTION = "action";
      @NotNull
      public static final String PAGE_NAME = "pagename";
      @NotNull
      public static final String PREVIOUS_PAGE = "previousPage";
      @NotNull
      public static final String PAGE_TYPE = "pageType";

      private ContextDataKeys() {
      }
   }
}
