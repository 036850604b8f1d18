/*
 * Supplies the custom font Typeface to the dependency graph. On each call, get() pulls a
 * FeatureFlag and a Context from their providers and passes them to DesignTokenModule's
 * provideCustomFontTypeface. It rejects a null result. The scope metadata marks the binding as
 * singleton, so any caching is done by the graph that holds this factory, not here.
 */
package com.eldalix.app.pallet.di;

import android.content.Context;
import android.graphics.Typeface;

import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DesignTokenModule_ProvideCustomFontTypefaceFactory implements Factory<Typeface> {
  private final Provider<FeatureFlag> featureFlagProvider;

  // The qualifier metadata marks this as the application-level Context, so it outlives any single
  // screen.
  private final Provider<Context> contextProvider;

  public DesignTokenModule_ProvideCustomFontTypefaceFactory(
      Provider<FeatureFlag> featureFlagProvider, Provider<Context> contextProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Typeface get() {
    return provideCustomFontTypeface(featureFlagProvider.get(), contextProvider.get());
  }

  public static DesignTokenModule_ProvideCustomFontTypefaceFactory create(
      Provider<FeatureFlag> featureFlagProvider, Provider<Context> contextProvider) {
    return new DesignTokenModule_ProvideCustomFontTypefaceFactory(featureFlagProvider, contextProvider);
  }

  public static Typeface provideCustomFontTypeface(FeatureFlag featureFlag, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null Typeface.
    return Preconditions.checkNotNullFromProvides(DesignTokenModule.INSTANCE.provideCustomFontTypeface(featureFlag, context));
  }
}
