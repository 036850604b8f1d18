/*
 * Builds NotificationInboxUtilImpl instances for Dagger from six providers: two coroutine
 * dispatchers, the inbox message repository, the system NotificationManager, the notification DAO
 * and a Context. create only stores the providers. Each get() call pulls one value from every
 * provider and hands them to newInstance in a fixed order. newInstance calls the constructor
 * directly, so it can also be used without providers. Nothing in this class caches the result.
 */
package com.eldalix.app.inbox.util;

import android.app.NotificationManager;
import android.content.Context;

import com.eldalix.app.inbox.data.repository.InboxMessageRepository;
import com.eldalix.app.inbox.notifications.NotificationDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The empty scope metadata records no scope for this binding. The qualifier metadata records the
 * ApplicationContext qualifier among the dependencies.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationInboxUtilImpl_Factory implements Factory<NotificationInboxUtilImpl> {
  // The I/O and main dispatchers share the type CoroutineDispatcher. Only their position tells
  // them apart, so swapping these two arguments anywhere in this class would compile but hand each
  // dispatcher to the wrong role.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<NotificationDao> notificationDaoProvider;

  private final Provider<Context> contextProvider;

  public NotificationInboxUtilImpl_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationDao> notificationDaoProvider, Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationDaoProvider = notificationDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationInboxUtilImpl get() {
    // Each call builds a new NotificationInboxUtilImpl. Whether the dependencies are shared
    // between calls depends on what each provider returns.
    return newInstance(ioDispatcherProvider.get(), mainDispatcherProvider.get(), inboxMessageRepositoryProvider.get(), notificationManagerProvider.get(), notificationDaoProvider.get(), contextProvider.get());
  }

  public static NotificationInboxUtilImpl_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationDao> notificationDaoProvider, Provider<Context> contextProvider) {
    return new NotificationInboxUtilImpl_Factory(ioDispatcherProvider, mainDispatcherProvider, inboxMessageRepositoryProvider, notificationManagerProvider, notificationDaoProvider, contextProvider);
  }

  public static NotificationInboxUtilImpl newInstance(CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher, InboxMessageRepository inboxMessageRepository,
      NotificationManager notificationManager, NotificationDao notificationDao, Context context) {
    // The arguments must stay in the constructor's parameter order. Both dispatchers have the same
    // type, so a mistake here would not fail to compile.
    return new NotificationInboxUtilImpl(ioDispatcher, mainDispatcher, inboxMessageRepository, notificationManager, notificationDao, context);
  }
}
