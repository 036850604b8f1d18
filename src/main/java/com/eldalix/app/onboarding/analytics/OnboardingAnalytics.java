/*
 * Lists the onboarding events that can be reported: page loads, continue clicks and permission
 * outcomes for location and notifications, plus warehouse listing, warehouse selection and manual
 * search. A notification grant is split into a system-level event and an app-level event.
 */
package com.eldalix.app.onboarding.analytics;

public interface OnboardingAnalytics {
   void reportLocationPermissionPageLoadEvent();

   void reportLocationPermissionContinueButtonClickEvent();

   void reportLocationPermissionGrantedEvent();

   void reportLocationPermissionDeniedEvent();

   void reportNotificationPermissionPageLoadEvent();

   void reportNotificationPermissionContinueButtonClickEvent();

   void reportNotificationSystemPermissionGrantedEvent();

   void reportNotificationAppPermissionGrantedEvent();

   void reportNotificationPermissionDeniedEvent();

   void reportWarehousePageLoadEvent();

   void reportWarehouseSetClickEvent();

   void reportManualSearchPageLoadEvent();
}
