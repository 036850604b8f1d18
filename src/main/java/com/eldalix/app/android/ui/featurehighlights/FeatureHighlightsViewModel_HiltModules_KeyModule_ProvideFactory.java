/*
 * Dagger factory that returns the Boolean from
 * FeatureHighlightsViewModel_HiltModules.KeyModule.provide(), qualified as an entry in the view
 * model key set. It has no fields, so it is shared: create() returns the one instance that the
 * nested holder class builds on first use.
 */
package com.eldalix.app.android.ui.featurehighlights;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureHighlightsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeatureHighlightsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeatureHighlightsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FeatureHighlightsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureHighlightsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
