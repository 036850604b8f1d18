/*
 * Dagger factory that builds InAppNotificationImpl from an application Context, an AlarmManager,
 * the notification config provider, the preference data store manager and a logger. get() resolves
 * all five providers in that order and hands them to newInstance, which calls the constructor
 * directly. The config provider comes through the NotificationModule binding, so it is a
 * NotificationConfigProviderImpl. No instance is cached here, so each get() call builds a new
 * object.
 */
package com.eldalix.app.sharednotification.inapp;

import android.app.AlarmManager;
import android.content.Context;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.sharednotification.config.NotificationConfigProvider;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the singleton scope and the ApplicationContext qualifier, so the Context injected here
 * is the application context, not an activity.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class InAppNotificationImpl_Factory implements Factory<InAppNotificationImpl> {
  /**
   * Resolved under the ApplicationContext qualifier, so it lives as long as the application.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  /**
   * Provides the interface type, so the concrete class comes from whatever binding the component
   * holds.
   */
  private final Provider<NotificationConfigProvider> notificationConfigProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Logger> loggerProvider;

  public InAppNotificationImpl_Factory(Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<NotificationConfigProvider> notificationConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.notificationConfigProvider = notificationConfigProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Resolves all five providers on every call and builds a fresh InAppNotificationImpl.
   */
  @Override
  public InAppNotificationImpl get() {
    return newInstance(contextProvider.get(), alarmManagerProvider.get(), notificationConfigProvider.get(), dataStorePrefManagerProvider.get(), loggerProvider.get());
  }

  /**
   * Wraps the providers without resolving them; values are only requested when get() runs.
   */
  public static InAppNotificationImpl_Factory create(Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<NotificationConfigProvider> notificationConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Logger> loggerProvider) {
    return new InAppNotificationImpl_Factory(contextProvider, alarmManagerProvider, notificationConfigProvider, dataStorePrefManagerProvider, loggerProvider);
  }

  /**
   * Calls the constructor with values that are already resolved. The parameter order must match
   * the constructor, because a mismatch among same-typed arguments would go unnoticed.
   */
  public static InAppNotificationImpl newInstance(Context context, AlarmManager alarmManager,
      NotificationConfigProvider notificationConfigProvider, DataStorePrefManager dataStorePrefManager,
      Logger logger) {
    return new InAppNotificationImpl(context, alarmManager, notificationConfigProvider, dataStorePrefManager, logger);
  }
}
