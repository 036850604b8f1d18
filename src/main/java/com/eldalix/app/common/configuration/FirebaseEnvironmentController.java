/*
 * Declares a component that hands out Firebase service handles for crash reporting, performance,
 * analytics, messaging, remote config and dynamic links. Every getter is declared non-null, and
 * initIfNeeded is a separate setup call.
 */
package com.eldalix.app.common.configuration;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.jetbrains.annotations.NotNull;

public interface FirebaseEnvironmentController {
   /**
    * Takes no arguments and returns nothing, so any setup it does is visible only through the
    * getters below.
    */
   void initIfNeeded();

   @NotNull
   FirebaseCrashlytics getFirebaseCrashlytics();

   @NotNull
   FirebasePerformance getFirebasePerformance();

   @NotNull
   FirebaseAnalytics getFirebaseAnalytics();

   @NotNull
   FirebaseMessaging getFirebaseMessaging();

   @NotNull
   FirebaseRemoteConfig getFirebaseRemoteConfig();

   @NotNull
   FirebaseDynamicLinks getDynamicLinks();
}
