/*
 * Reports the splash page load through a single method.
 */
package com.eldalix.app.splash.analytics;

public interface SplashAnalytics {
   void reportSplashPageLoad();
}
