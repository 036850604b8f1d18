package com.eldalix.app.common.analytics;

/**
 * Reports page-load analytics when the user navigates back to a search page.
 */
public interface NativeSearchAnalyticsAction {
  /**
   * It takes no arguments, so implementations gather any page data they report themselves.
   */
  void reportBackToSearchPageLoadAnalytics();
}
