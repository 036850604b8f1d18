/*
 * Dagger factory for InboxMessageDataStoreImpl, built from a Context and a Logger. get() reads
 * both providers and passes them to newInstance, which calls the constructor.
 */
package com.eldalix.app.android.data.inbox;

import android.content.Context;

import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata records the Singleton scope and names the ApplicationContext qualifier. Even so,
 * the factory itself creates a new store on every get(), so it adds no caching of its own.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class InboxMessageDataStoreImpl_Factory implements Factory<InboxMessageDataStoreImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public InboxMessageDataStoreImpl_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public InboxMessageDataStoreImpl get() {
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static InboxMessageDataStoreImpl_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new InboxMessageDataStoreImpl_Factory(contextProvider, loggerProvider);
  }

  public static InboxMessageDataStoreImpl newInstance(Context context, Logger logger) {
    return new InboxMessageDataStoreImpl(context, logger);
  }
}
