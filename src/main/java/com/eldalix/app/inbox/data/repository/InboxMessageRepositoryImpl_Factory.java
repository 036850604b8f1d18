/*
 * Builds InboxMessageRepositoryImpl objects for the dependency graph from three providers: a
 * context, a logger and an inbox message DAO. create wraps the providers, get pulls one value from
 * each, and newInstance passes those values to the constructor.
 */
package com.eldalix.app.inbox.data.repository;

import android.content.Context;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.storage.database.dao.CoreInboxMessageDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata records that the repository is singleton-scoped and that its context carries the
 * application-context qualifier. This factory does no caching of its own, so each get() call
 * builds a new repository.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class InboxMessageRepositoryImpl_Factory implements Factory<InboxMessageRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CoreInboxMessageDao> mCoreInboxMessageDaoProvider;

  public InboxMessageRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<CoreInboxMessageDao> mCoreInboxMessageDaoProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.mCoreInboxMessageDaoProvider = mCoreInboxMessageDaoProvider;
  }

  @Override
  public InboxMessageRepositoryImpl get() {
    return newInstance(contextProvider.get(), loggerProvider.get(), mCoreInboxMessageDaoProvider.get());
  }

  public static InboxMessageRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<CoreInboxMessageDao> mCoreInboxMessageDaoProvider) {
    return new InboxMessageRepositoryImpl_Factory(contextProvider, loggerProvider, mCoreInboxMessageDaoProvider);
  }

  /**
   * Static, so a caller that already holds the three values can build the repository without any
   * providers.
   */
  public static InboxMessageRepositoryImpl newInstance(Context context, Logger logger,
      CoreInboxMessageDao mCoreInboxMessageDao) {
    return new InboxMessageRepositoryImpl(context, logger, mCoreInboxMessageDao);
  }
}
