/*
 * Holds fixed analytics strings for the native home screen: page names at the top level, and
 * action names, context data keys and event names in three nested holders. Each holder uses the
 * same pattern of a single INSTANCE and a private constructor, so no other instance can be made
 * and the constants are read statically.
 */
package com.eldalix.app.nativehome.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 1
)
public final class AnalyticsConstants {
   /**
    * This value, with the StabilityInferred annotation, is the stability metadata Jetpack Compose
    * reads for the class; each nested holder carries the same pair.
    */
   public static final int $stable = 0;
   @NotNull
   public static final AnalyticsConstants INSTANCE = new AnalyticsConstants();
   @NotNull
   public static final String FIRST_PAGE = "first page";
   @NotNull
   public static final String native_home_page = "Native App Homepage";
   @NotNull
   public static final String web_home_page = "Web Homepage";
   @NotNull
   public static final String native_search_page = "Native Search Page";
   /**
    * The two failure page names share their ending but differ in their leading part, so the native
    * failure and the disabled-flag case stay distinct values.
    */
   @NotNull
   public static final String native_page_error = "Native Page Failure | Load Web Homepage";
   @NotNull
   public static final String native_home_disabled_page_error = "Native Flag Disabled | Load Web Homepage";
   @NotNull
   public static final String nah = "NAH";

   private AnalyticsConstants() {
   }

   @StabilityInferred(
           parameters = 1
   )
   public static final class Action {
      public static final int $stable = 0;
      @NotNull
      public static final Action INSTANCE = new Action();
      @NotNull
      public static final String PAGE_LOAD = "pageload";
      @NotNull
      public static final String ERROR = "error";
      @NotNull
      public static final String INFORMATION_ICON = "Information Icon";
      @NotNull
      public static final String VIDEO_CLICK = "videoClick";

      private Action() {
      }
   }

   /**
    * Key values vary in case, from camel case to all caps, so callers should use these constants
    * rather than retyped literals to get the exact spelling.
    */
   @StabilityInferred(
           parameters = 1
   )
   public static final class ContextDataKeys {
      public static final int $stable = 0;
      @NotNull
      public static final ContextDataKeys INSTANCE = new ContextDataKeys();
      @NotNull
      public static final String PAGE_TYPE = "pageType";
      @NotNull
      public static final String PAGE_NAME = "pageName";
      @NotNull
      public static final String PREVIOUS_PAGE = "previousPage";
      @NotNull
      public static final String AD_BUTLER_ID = "ADBUTLERID";
      @NotNull
      public static final String ACTION = "action";

      private ContextDataKeys() {
      }
   }

   @StabilityInferred(
           parameters = 1
   )
   public static final class Event {
      public static final int $stable = 0;
      @NotNull
      public static final Event INSTANCE = new Event();
      @NotNull
      public static final String EVENT_CLICK = "espotclick";
      @NotNull
      public static final String EVENT_CONTENT_IMP = "contentImp";
      @NotNull
      public static final String EVENT_NAME = "espotName";

      private Event() {
      }
   }
}
