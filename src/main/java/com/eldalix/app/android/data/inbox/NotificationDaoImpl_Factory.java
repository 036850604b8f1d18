/*
 * Dagger factory that builds a NotificationDaoImpl around an InboxMessageRepository. get() reads
 * the repository provider and passes the result to newInstance, which calls the constructor.
 */
package com.eldalix.app.android.data.inbox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationDaoImpl_Factory implements Factory<NotificationDaoImpl> {
  private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;

  public NotificationDaoImpl_Factory(
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider) {
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
  }

  /**
   * No scope is recorded and nothing is cached here, so each get() creates a new
   * NotificationDaoImpl. Those objects share one repository if its provider returns the same
   * object each time.
   */
  @Override
  public NotificationDaoImpl get() {
    return newInstance(inboxMessageRepositoryProvider.get());
  }

  public static NotificationDaoImpl_Factory create(
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider) {
    return new NotificationDaoImpl_Factory(inboxMessageRepositoryProvider);
  }

  public static NotificationDaoImpl newInstance(
      InboxMessageRepository inboxMessageRepository) {
    return new NotificationDaoImpl(inboxMessageRepository);
  }
}
