/*
 * Dagger factory that builds InboxMessageRepositoryImpl from four providers: a Context, an
 * InboxMessageDao, a LocaleManager and an InboxMessageDataStore. The constructor only keeps the
 * providers. get() resolves each of them on every call and feeds the results to newInstance, which
 * invokes the repository constructor. create() lets callers wrap providers into a new factory, and
 * newInstance() lets them build a repository directly from values.
 */
package com.eldalix.app.android.data.inbox;

import android.content.Context;

import com.eldalix.app.android.data.source.local.InboxMessageDao;
import com.eldalix.app.android.util.locale.LocaleManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope and the ApplicationContext qualifier are recorded only as metadata. No
 * instance is held here, so a single repository depends on whatever calls get() caching the
 * result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class InboxMessageRepositoryImpl_Factory implements Factory<InboxMessageRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<InboxMessageDao> mInboxMessageDaoProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  /**
   * The data store is requested through its InboxMessageDataStore type, not the Impl. The
   * repository therefore receives whichever object the graph binds to that type.
   */
  private final Provider<InboxMessageDataStore> inboxMessageDataStoreProvider;

  public InboxMessageRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<InboxMessageDao> mInboxMessageDaoProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<InboxMessageDataStore> inboxMessageDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.mInboxMessageDaoProvider = mInboxMessageDaoProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.inboxMessageDataStoreProvider = inboxMessageDataStoreProvider;
  }

  @Override
  public InboxMessageRepositoryImpl get() {
    return newInstance(contextProvider.get(), mInboxMessageDaoProvider.get(), localeManagerProvider.get(), inboxMessageDataStoreProvider.get());
  }

  public static InboxMessageRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<InboxMessageDao> mInboxMessageDaoProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<InboxMessageDataStore> inboxMessageDataStoreProvider) {
    return new InboxMessageRepositoryImpl_Factory(contextProvider, mInboxMessageDaoProvider, localeManagerProvider, inboxMessageDataStoreProvider);
  }

  public static InboxMessageRepositoryImpl newInstance(Context context,
      InboxMessageDao mInboxMessageDao, LocaleManager localeManager,
      InboxMessageDataStore inboxMessageDataStore) {
    return new InboxMessageRepositoryImpl(context, mInboxMessageDao, localeManager, inboxMessageDataStore);
  }
}
