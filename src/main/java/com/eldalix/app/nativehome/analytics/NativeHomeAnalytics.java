/*
 * Declares the analytics calls for the native home screen: page load and failure, clicks,
 * visibility, deep-link page loads and a fulfillment disclaimer event, each returning nothing.
 */
package com.eldalix.app.nativehome.analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NativeHomeAnalytics {
   void nativeHomePageLoad();

   void nativeHomePageFailure(boolean isNativeHomeDisabled);

   /**
    * Nullable labels may be absent.
    */
   void nativeHomeClickImage(@Nullable String lineItem);

   void nativeHomeSegmentBasedEntryIsVisible(@Nullable String listName);

   void nativeHomeBulletDetailCardClick(@Nullable String title);

   void nativeHomeSeeAllButtonClick(@Nullable String title);

   /**
    * Deep-link calls require a non-null link.
    */
   void reportDeepLinkPageLoad(@NotNull String deepLink);

   void reportNativeHomeDeepLinkPageLoad(@NotNull String deepLink);

   void reportOnProductCardFulfillmentDisclaimerAnalyticsEvent();

   void nativeHomeVideoComponentClick();
}
