package com.eldalix.app.android.data.featurehighlights;

import android.content.Context;

import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class FeatureHighlightsDataStoreImpl_Factory implements Factory<FeatureHighlightsDataStoreImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public FeatureHighlightsDataStoreImpl_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FeatureHighlightsDataStoreImpl get() {
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static FeatureHighlightsDataStoreImpl_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new FeatureHighlightsDataStoreImpl_Factory(contextProvider, loggerProvider);
  }

  public static FeatureHighlightsDataStoreImpl newInstance(Context context, Logger logger) {
    return new FeatureHighlightsDataStoreImpl(context, logger);
  }
}
