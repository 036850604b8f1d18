/*
 * Analytics contract: three methods each take one AnalyticsEvent, one hands a String to a Kotlin
 * callback, and one takes a single String for startAssuranceWithGriffon.
 */
package com.eldalix.app.android.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface AdobeAnalyticsProvider {
    void trackAction(@NotNull AnalyticsEvent analyticsEvent);

    void trackState(@NotNull AnalyticsEvent analyticsEvent);

    void trackLifecycle(@NotNull AnalyticsEvent analyticsEvent);

    void addVisitorInfoForURL(@NotNull Function1<? super String, Unit> function1);

    void startAssuranceWithGriffon(@NotNull String str);
}
