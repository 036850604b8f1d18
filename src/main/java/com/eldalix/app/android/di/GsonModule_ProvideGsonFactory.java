/*
 * Produces the default Gson for the graph. It holds providers for three custom deserializers,
 * resolves all of them when asked, and passes them to GsonModule's provideGson, which builds the
 * Gson. The static create method is how a component obtains this factory, and the static
 * provideGson lets a caller that already holds the deserializers skip the providers.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.data.featurehighlights.FeatureHighlightsDeserializer;
import com.eldalix.app.android.data.moremenu.MoreMenuDeserializer;
import com.eldalix.app.android.data.shoppingcontext.ShoppingContextsConfigDeserializer;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so every injection that goes through this factory calls the module again.
 * Each one gets a fresh Gson built from freshly resolved deserializers, unless those deserializer
 * classes are scoped themselves.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GsonModule_ProvideGsonFactory implements Factory<Gson> {
  // Providers are stored instead of instances, so no deserializer is created until get() is
  // called.
  private final Provider<MoreMenuDeserializer> moreMenuDeserializerProvider;

  private final Provider<FeatureHighlightsDeserializer> featureHighlightsDeserializerProvider;

  private final Provider<ShoppingContextsConfigDeserializer> shoppingContextsConfigDeserializerProvider;

  public GsonModule_ProvideGsonFactory(
      Provider<MoreMenuDeserializer> moreMenuDeserializerProvider,
      Provider<FeatureHighlightsDeserializer> featureHighlightsDeserializerProvider,
      Provider<ShoppingContextsConfigDeserializer> shoppingContextsConfigDeserializerProvider) {
    this.moreMenuDeserializerProvider = moreMenuDeserializerProvider;
    this.featureHighlightsDeserializerProvider = featureHighlightsDeserializerProvider;
    this.shoppingContextsConfigDeserializerProvider = shoppingContextsConfigDeserializerProvider;
  }

  @Override
  public Gson get() {
    // All three deserializers are resolved again on every call and passed by position to
    // provideGson.
    return provideGson(moreMenuDeserializerProvider.get(), featureHighlightsDeserializerProvider.get(), shoppingContextsConfigDeserializerProvider.get());
  }

  public static GsonModule_ProvideGsonFactory create(
      Provider<MoreMenuDeserializer> moreMenuDeserializerProvider,
      Provider<FeatureHighlightsDeserializer> featureHighlightsDeserializerProvider,
      Provider<ShoppingContextsConfigDeserializer> shoppingContextsConfigDeserializerProvider) {
    return new GsonModule_ProvideGsonFactory(moreMenuDeserializerProvider, featureHighlightsDeserializerProvider, shoppingContextsConfigDeserializerProvider);
  }

  public static Gson provideGson(MoreMenuDeserializer moreMenuDeserializer,
      FeatureHighlightsDeserializer featureHighlightsDeserializer,
      ShoppingContextsConfigDeserializer shoppingContextsConfigDeserializer) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException instead
    // of injecting null.
    return Preconditions.checkNotNullFromProvides(GsonModule.INSTANCE.provideGson(moreMenuDeserializer, featureHighlightsDeserializer, shoppingContextsConfigDeserializer));
  }
}
