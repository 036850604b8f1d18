/*
 * Dagger factory that builds AppReviewConfigRepositoryImpl from three providers: a Firebase
 * manager, a Gson instance and an analytics manager. create only stores the providers; nothing is
 * resolved until get runs. Each get call pulls one value from every provider and passes them to
 * newInstance, which calls the constructor.
 */
package com.eldalix.app.android.data.appreview;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Scope and qualifier metadata are empty, so the binding is unscoped and nothing here caches the
 * result; each get call builds a new repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppReviewConfigRepositoryImpl_Factory implements Factory<AppReviewConfigRepositoryImpl> {
  private final Provider<CostcoFirebaseManager> firebaseManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AppReviewConfigRepositoryImpl_Factory(Provider<CostcoFirebaseManager> firebaseManagerProvider,
      Provider<Gson> gsonProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AppReviewConfigRepositoryImpl get() {
    // The argument order must match the constructor: Firebase manager, then Gson, then analytics
    // manager. Swapping two of these is a compile error, since their types differ.
    return newInstance(firebaseManagerProvider.get(), gsonProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Static entry point for wiring code; it is equivalent to the constructor and resolves no
   * provider.
   */
  public static AppReviewConfigRepositoryImpl_Factory create(
      Provider<CostcoFirebaseManager> firebaseManagerProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AppReviewConfigRepositoryImpl_Factory(firebaseManagerProvider, gsonProvider, analyticsManagerProvider);
  }

  /**
   * Builds the repository from ready instances without going through providers; get delegates
   * here, so construction happens in one place.
   */
  public static AppReviewConfigRepositoryImpl newInstance(CostcoFirebaseManager firebaseManager,
      Gson gson, AnalyticsManager analyticsManager) {
    return new AppReviewConfigRepositoryImpl(firebaseManager, gson, analyticsManager);
  }
}
