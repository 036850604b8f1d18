package com.eldalix.app.android.data.featurehighlights;

import com.eldalix.app.android.ui.error.ErrorHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata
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
public final class FeatureHighlightsDeserializer_Factory implements Factory<FeatureHighlightsDeserializer> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  public FeatureHighlightsDeserializer_Factory(Provider<ErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public FeatureHighlightsDeserializer get() {
    return newInstance(errorHandlerProvider.get());
  }

  public static FeatureHighlightsDeserializer_Factory create(
      Provider<ErrorHandler> errorHandlerProvider) {
    return new FeatureHighlightsDeserializer_Factory(errorHandlerProvider);
  }

  public static FeatureHighlightsDeserializer newInstance(ErrorHandler errorHandler) {
    return new FeatureHighlightsDeserializer(errorHandler);
  }
}
