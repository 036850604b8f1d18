/*
 * Hilt entry point in the fragment component whose single method fills the injected fields of the
 * FeatureHighlightsFragment passed to it.
 */
package com.eldalix.app.android.ui.featurehighlights;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FeatureHighlightsFragment.class
)
public interface FeatureHighlightsFragment_GeneratedInjector {
  void injectFeatureHighlightsFragment(FeatureHighlightsFragment featureHighlightsFragment);
}
