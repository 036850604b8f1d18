/*
 * Supplies the Compose FontFamily to the graph, needing only a FeatureFlag. get() fetches the flag
 * and hands it to the static provideFontFamily, which delegates to DesignTokenModule. That static
 * method can also be called directly without a factory instance.
 */
package com.eldalix.app.pallet.di;

import androidx.compose.ui.text.font.FontFamily;

import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DesignTokenModule_ProvideFontFamilyFactory implements Factory<FontFamily> {
  private final Provider<FeatureFlag> featureFlagProvider;

  public DesignTokenModule_ProvideFontFamilyFactory(Provider<FeatureFlag> featureFlagProvider) {
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public FontFamily get() {
    // The flag is fetched anew on every call; reuse of one FontFamily depends on the graph
    // wrapping this factory.
    return provideFontFamily(featureFlagProvider.get());
  }

  public static DesignTokenModule_ProvideFontFamilyFactory create(
      Provider<FeatureFlag> featureFlagProvider) {
    return new DesignTokenModule_ProvideFontFamilyFactory(featureFlagProvider);
  }

  public static FontFamily provideFontFamily(FeatureFlag featureFlag) {
    // Throws NullPointerException when the module returns null instead of passing it on.
    return Preconditions.checkNotNullFromProvides(DesignTokenModule.INSTANCE.provideFontFamily(featureFlag));
  }
}
