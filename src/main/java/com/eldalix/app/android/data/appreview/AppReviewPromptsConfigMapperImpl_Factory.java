/*
 * Dagger factory for AppReviewPromptsConfigMapperImpl, which is built from a Gson instance and an
 * analytics manager. create keeps the providers. get resolves both on each call and passes them to
 * newInstance.
 */
package com.eldalix.app.android.data.appreview;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata is empty, so the binding is unscoped; nothing in this factory reuses a mapper
 * between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppReviewPromptsConfigMapperImpl_Factory implements Factory<AppReviewPromptsConfigMapperImpl> {
  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AppReviewPromptsConfigMapperImpl_Factory(Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AppReviewPromptsConfigMapperImpl get() {
    // Gson comes first and the analytics manager second, matching the constructor's parameter
    // order.
    return newInstance(gsonProvider.get(), analyticsManagerProvider.get());
  }

  public static AppReviewPromptsConfigMapperImpl_Factory create(Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AppReviewPromptsConfigMapperImpl_Factory(gsonProvider, analyticsManagerProvider);
  }

  /**
   * Direct construction path, shared by get and by any caller that holds both dependencies
   * already.
   */
  public static AppReviewPromptsConfigMapperImpl newInstance(Gson gson,
      AnalyticsManager analyticsManager) {
    return new AppReviewPromptsConfigMapperImpl(gson, analyticsManager);
  }
}
