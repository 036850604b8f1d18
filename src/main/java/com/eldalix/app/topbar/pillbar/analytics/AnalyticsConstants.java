/*
 * Holds fixed strings for pill bar click analytics, grouped by role into nested holder classes:
 * the action name, the context data key for the tapped item, and a page name pattern.
 */
package com.eldalix.app.topbar.pillbar.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 1
)
public final class AnalyticsConstants {
   /**
    * Stability marker read by Compose; the value 0 flags the class as stable, since it holds only
    * constant strings.
    */
   public static final int $stable = 0;

   @StabilityInferred(
      parameters = 1
   )
   public static final class Action {
      public static final int $stable = 0;
      @NotNull
      public static final AnalyticsConstants.Action INSTANCE = new AnalyticsConstants.Action();
      @NotNull
      public static final String NAV_CLICK = "navclick";

      private Action() {
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class ContextDataKeys {
      public static final int $stable = 0;
      @NotNull
      public static final AnalyticsConstants.ContextDataKeys INSTANCE = new AnalyticsConstants.ContextDataKeys();
      @NotNull
      public static final String NAV_NAME = "navname";

      private ContextDataKeys() {
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class PageName {
      public static final int $stable = 0;
      @NotNull
      public static final AnalyticsConstants.PageName INSTANCE = new AnalyticsConstants.PageName();
      /**
       * This is a format pattern with one %s slot. For example, String.format with "Deals" gives
       * "Horizontal Scroll | Deals".
       */
      @NotNull
      public static final String PILL_BAR_ITEM_CLICK = "Horizontal Scroll | %s";

      private PageName() {
      }
   }
}
