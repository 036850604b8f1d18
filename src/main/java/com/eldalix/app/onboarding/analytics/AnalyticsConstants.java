/*
 * Groups the fixed strings used in onboarding analytics into four holder classes. ContextDataKeys
 * names the fields of an event's context data, PageName gives page and modal labels, TrackEvenName
 * gives short field values, and Action tells a page load from a click. Each holder has a private
 * constructor and a single INSTANCE, so its values are read as constants and never built per call.
 * Strings are sent exactly as written, so editing one changes the name that gets reported.
 */
package com.eldalix.app.onboarding.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
    parameters = 1
)
public final class AnalyticsConstants {
   public static final int $stable = 0;

   @StabilityInferred(
      parameters = 1
   )
   public static final class ContextDataKeys {
      @NotNull
      public static final String PAGE_NAME = "pagename";
      @NotNull
      public static final String INTERACTION_NAME = "interactionname";
      @NotNull
      public static final String PREVIOUS_PAGE = "previousPage";
      @NotNull
      public static final String ACTION = "action";
      @NotNull
      public static final String LOCATION_TRACK = "locationtrack";
      @NotNull
      public static final String NOTIFICATIONS = "notifications";
      public static final int $stable = 0;
      @NotNull
      public static final ContextDataKeys INSTANCE = new ContextDataKeys();

      private ContextDataKeys() {
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class PageName {
      @NotNull
      public static final String PAGE_ONBOARDING_LOCATION = "Onboarding | Location Permissions";
      @NotNull
      public static final String ONBOARDING_LOCATION_PERMISSION_ALLOW = "Onboarding Modal | Location Permissions | Allow";
      @NotNull
      public static final String ONBOARDING_LOCATION_PERMISSION_DENY = "Onboarding Modal | Location Permissions | Don't Allow";
      @NotNull
      public static final String ONBOARDING_LOCATION_WAREHOUSE_LISTING = "Onboarding | Location Permissions | Warehouse Listing";
      @NotNull
      public static final String ONBOARDING_LOCATION_WAREHOUSE_SAVED = "Onboarding | Location Permissions | Warehouse Listing | Set as My Warehouse";
      @NotNull
      public static final String ONBOARDING_MANUAL_SEARCH_PAGE_LOAD = "Onboarding | Location Permissions | Warehouse Search";
      @NotNull
      public static final String ONBOARDING_LOCATION_CONTINUE = "Onboarding | Location Permissions | Continue";
      @NotNull
      public static final String PAGE_ONBOARDING_NOTIFICATION = "Onboarding | Notification Permissions";
      @NotNull
      public static final String ONBOARDING_NOTIFICATION_PERMISSION_ALLOW_APP = "Onboarding Modal | Notification Permissions | Allow Costco to Send Notifications";
      @NotNull
      public static final String ONBOARDING_NOTIFICATION_PERMISSION_ALLOW = "Onboarding Modal | Notification Permissions | Allow";
      @NotNull
      public static final String ONBOARDING_NOTIFICATION_PERMISSION_DENY = "Onboarding Modal | Notification Permissions | Don't Allow";
      @NotNull
      public static final String ONBOARDING_NOTIFICATION_CONTINUE = "Onboarding | Notification Permissions | Continue";
      public static final int $stable = 0;
      @NotNull
      public static final PageName INSTANCE = new PageName();

      private PageName() {
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class TrackEvenName {
      @NotNull
      public static final String ALLOW = "Allow";
      @NotNull
      public static final String DONT_ALLOW = "Don't Allow";
      @NotNull
      public static final String YES = "yes";
      @NotNull
      public static final String NO = "no";
      @NotNull
      public static final String FIRST_PAGE = "first page";
      public static final int $stable = 0;
      @NotNull
      public static final TrackEvenName INSTANCE = new TrackEvenName();

      private TrackEvenName() {
      }
   }

   @StabilityInferred(
      parameters = 1
   )
   public static final class Action {
      @NotNull
      public static final String INTERACTION_CLICK = "interactionclick";
      @NotNull
      public static final String PAGE_LOAD = "pageload";
      public static final int $stable = 0;
      @NotNull
      public static final Action INSTANCE = new Action();

      private Action() {
      }
   }
}
