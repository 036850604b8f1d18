/*
 * Builds NotificationInboxUtilImpl instances for Dagger. The component passes five providers to
 * create or to the constructor, and each get call reads one value from every provider and hands
 * them to newInstance in constructor order. The factory keeps no state beyond the providers, so
 * whether one instance is shared depends on how the component scopes it. The qualifier metadata
 * records Hilt's ApplicationContext qualifier among the requested dependencies.
 */
package com.eldalix.app.notification.util;

import android.app.NotificationManager;
import android.content.Context;

import com.eldalix.app.inbox.data.repository.InboxMessageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NotificationInboxUtilImpl_Factory implements Factory<NotificationInboxUtilImpl> {
  // This provider and mainDispatcherProvider have the same CoroutineDispatcher type, so only their
  // position tells them apart. Swapping the io and main arguments still compiles but swaps the
  // dispatchers.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<Context> contextProvider;

  public NotificationInboxUtilImpl_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationInboxUtilImpl get() {
    // Every call reads all five providers again, so any dependency that is not a singleton yields
    // a new object for each instance built.
    return newInstance(ioDispatcherProvider.get(), mainDispatcherProvider.get(), inboxMessageRepositoryProvider.get(), notificationManagerProvider.get(), contextProvider.get());
  }

  public static NotificationInboxUtilImpl_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Context> contextProvider) {
    return new NotificationInboxUtilImpl_Factory(ioDispatcherProvider, mainDispatcherProvider, inboxMessageRepositoryProvider, notificationManagerProvider, contextProvider);
  }

  // Used when the caller already holds the values. The argument order must match
  // NotificationInboxUtilImpl's constructor, because the two dispatchers cannot be told apart by
  // type.
  public static NotificationInboxUtilImpl newInstance(CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher, InboxMessageRepository inboxMessageRepository,
      NotificationManager notificationManager, Context context) {
    return new NotificationInboxUtilImpl(ioDispatcher, mainDispatcher, inboxMessageRepository, notificationManager, context);
  }
}
