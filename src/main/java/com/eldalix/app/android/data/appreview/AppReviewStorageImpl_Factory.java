/*
 * Dagger factory for AppReviewStorageImpl, built from an Android Context and a Logger. create
 * stores the providers, and get resolves both, then calls newInstance.
 */
package com.eldalix.app.android.data.appreview;

import android.content.Context;

import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata records Singleton scope and marks the Context with the ApplicationContext
 * qualifier, so the storage receives the application context rather than a shorter-lived one. get
 * itself still constructs a new object on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppReviewStorageImpl_Factory implements Factory<AppReviewStorageImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public AppReviewStorageImpl_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AppReviewStorageImpl get() {
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static AppReviewStorageImpl_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new AppReviewStorageImpl_Factory(contextProvider, loggerProvider);
  }

  /**
   * Context comes first and the logger second, as the constructor expects.
   */
  public static AppReviewStorageImpl newInstance(Context context, Logger logger) {
    return new AppReviewStorageImpl(context, logger);
  }
}
