/*
 * Hilt entry point in the activity component whose single method fills the injected fields of the
 * FeatureHighlightsActivity passed to it.
 */
package com.eldalix.app.android.ui.featurehighlights;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = FeatureHighlightsActivity.class
)
public interface FeatureHighlightsActivity_GeneratedInjector {
  void injectFeatureHighlightsActivity(FeatureHighlightsActivity featureHighlightsActivity);
}
