package com.eldalix.app.android.data.common;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.android.di.DefaultDispatcher")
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
public final class EcomRequestTaggingRemoteConfigProvider_Factory implements Factory<EcomRequestTaggingRemoteConfigProvider> {
  private final Provider<CostcoFirebaseManager> firebaseManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public EcomRequestTaggingRemoteConfigProvider_Factory(
      Provider<CostcoFirebaseManager> firebaseManagerProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public EcomRequestTaggingRemoteConfigProvider get() {
    return newInstance(firebaseManagerProvider.get(), gsonProvider.get(), analyticsManagerProvider.get(), defaultDispatcherProvider.get());
  }

  public static EcomRequestTaggingRemoteConfigProvider_Factory create(
      Provider<CostcoFirebaseManager> firebaseManagerProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new EcomRequestTaggingRemoteConfigProvider_Factory(firebaseManagerProvider, gsonProvider, analyticsManagerProvider, defaultDispatcherProvider);
  }

  public static EcomRequestTaggingRemoteConfigProvider newInstance(
      CostcoFirebaseManager firebaseManager, Gson gson, AnalyticsManager analyticsManager,
      CoroutineDispatcher defaultDispatcher) {
    return new EcomRequestTaggingRemoteConfigProvider(firebaseManager, gson, analyticsManager, defaultDispatcher);
  }
}
