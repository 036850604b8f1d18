/*
 * Declares the four reporting calls for tooltip loads, tooltip button clicks, feature highlight
 * dialog clicks and tutorial page loads; AppTutorialModule binds it to AppTutorialAnalyticsImpl.
 */
package com.eldalix.app.apptutorial.analytics;

import com.eldalix.app.apptutorial.data.model.Feature;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for app tutorial analytics events.
 */
public interface AppTutorialAnalytics {
    void reportTooltipLoadEvent(@NotNull String pageName);

    void reportNewFeatureToolTipClickEvent(@NotNull String buttonType);

    void reportFeatureHighlightDialogButtonClickEvent(@NotNull String buttonType, @NotNull List<Feature> featuresList);

    void reportAppTutorialPageLoadEvent(@NotNull List<Feature> unVisitedFeatures);
}
