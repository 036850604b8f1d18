/*
 * A Dagger-generated factory builds InboxViewModel from eleven injected dependencies. The
 * constructor only stores one Provider per dependency; each get() call asks every Provider for a
 * value and passes them to newInstance, which calls the view model's constructor. The static
 * create and newInstance methods let generated component code build the factory or the view model
 * without an instance of this class.
 */
package com.eldalix.app.inbox.presentation.ui;

import com.eldalix.app.common.adobe.NotificationUrlValidationProvider;
import com.eldalix.app.common.configuration.NotificationRemoteRepository;
import com.eldalix.app.common.inbox.InboxUpgradeCleanupMessagesRemoteRepository;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager;
import com.eldalix.app.inbox.data.repository.InboxMessageRepository;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.AppVersionProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The qualifier metadata records that the CoroutineDispatcher dependency is bound under the
 * IoDispatcher qualifier rather than as an unqualified dispatcher.
 */
@ScopeMetadata
@QualifierMetadata({"com.eldalix.app.common.di.IoDispatcher"})
@DaggerGenerated
public final class InboxViewModel_Factory implements Factory<InboxViewModel> {
   // The providers are only stored, not called, at construction, so no dependency is resolved
   // until get() runs.
   private final Provider<Store<GlobalAppState>> storeProvider;
   private final Provider<InboxMessageRepository> inboxMessageRepositoryProvider;
   // Dagger resolves this provider through the IoDispatcher-qualified binding, so it carries the
   // I/O dispatcher and not any other dispatcher in the graph.
   private final Provider<CoroutineDispatcher> ioDispatcherProvider;
   private final Provider<NotificationAnalyticsManager> notificationAnalyticsManagerProvider;
   private final Provider<NotificationRemoteRepository> notificationRemoteRepositoryProvider;
   private final Provider<DataStorePref> dataStorePrefProvider;
   private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;
   private final Provider<AppVersionProvider> appVersionProvider;
   private final Provider<NotificationUrlValidationProvider> notificationUrlValidationProvider;
   private final Provider<FeatureFlag> featureFlagProvider;
   private final Provider<InboxUpgradeCleanupMessagesRemoteRepository> inboxUpgradeCleanupMessagesRemoteRepositoryProvider;

   public InboxViewModel_Factory(Provider<Store<GlobalAppState>> storeProvider, Provider<InboxMessageRepository> inboxMessageRepositoryProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<NotificationAnalyticsManager> notificationAnalyticsManagerProvider, Provider<NotificationRemoteRepository> notificationRemoteRepositoryProvider, Provider<DataStorePref> dataStorePrefProvider, Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<AppVersionProvider> appVersionProvider, Provider<NotificationUrlValidationProvider> notificationUrlValidationProvider, Provider<FeatureFlag> featureFlagProvider, Provider<InboxUpgradeCleanupMessagesRemoteRepository> inboxUpgradeCleanupMessagesRemoteRepositoryProvider) {
      this.storeProvider = storeProvider;
      this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
      this.ioDispatcherProvider = ioDispatcherProvider;
      this.notificationAnalyticsManagerProvider = notificationAnalyticsManagerProvider;
      this.notificationRemoteRepositoryProvider = notificationRemoteRepositoryProvider;
      this.dataStorePrefProvider = dataStorePrefProvider;
      this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
      this.appVersionProvider = appVersionProvider;
      this.notificationUrlValidationProvider = notificationUrlValidationProvider;
      this.featureFlagProvider = featureFlagProvider;
      this.inboxUpgradeCleanupMessagesRemoteRepositoryProvider = inboxUpgradeCleanupMessagesRemoteRepositoryProvider;
   }

   @Override
   public InboxViewModel get() {
      // Arguments are read in the same order as newInstance's parameters; the providers are called
      // left to right, so dependencies are resolved in that order.
      return newInstance(this.storeProvider.get(), this.inboxMessageRepositoryProvider.get(), this.ioDispatcherProvider.get(), this.notificationAnalyticsManagerProvider.get(), this.notificationRemoteRepositoryProvider.get(), this.dataStorePrefProvider.get(), this.dataStorePrefManagerProvider.get(), this.appVersionProvider.get(), this.notificationUrlValidationProvider.get(), this.featureFlagProvider.get(), this.inboxUpgradeCleanupMessagesRemoteRepositoryProvider.get());
   }

   // Same parameter order as the constructor.
   public static InboxViewModel_Factory create(Provider<Store<GlobalAppState>> storeProvider, Provider<InboxMessageRepository> inboxMessageRepositoryProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<NotificationAnalyticsManager> notificationAnalyticsManagerProvider, Provider<NotificationRemoteRepository> notificationRemoteRepositoryProvider, Provider<DataStorePref> dataStorePrefProvider, Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<AppVersionProvider> appVersionProvider, Provider<NotificationUrlValidationProvider> notificationUrlValidationProvider, Provider<FeatureFlag> featureFlagProvider, Provider<InboxUpgradeCleanupMessagesRemoteRepository> inboxUpgradeCleanupMessagesRemoteRepositoryProvider) {
      return new InboxViewModel_Factory(storeProvider, inboxMessageRepositoryProvider, ioDispatcherProvider, notificationAnalyticsManagerProvider, notificationRemoteRepositoryProvider, dataStorePrefProvider, dataStorePrefManagerProvider, appVersionProvider, notificationUrlValidationProvider, featureFlagProvider, inboxUpgradeCleanupMessagesRemoteRepositoryProvider);
   }

   public static InboxViewModel newInstance(Store<GlobalAppState> store, InboxMessageRepository inboxMessageRepository, CoroutineDispatcher ioDispatcher, NotificationAnalyticsManager notificationAnalyticsManager, NotificationRemoteRepository notificationRemoteRepository, DataStorePref dataStorePref, DataStorePrefManager dataStorePrefManager, AppVersionProvider appVersionProvider, NotificationUrlValidationProvider notificationUrlValidationProvider, FeatureFlag featureFlag, InboxUpgradeCleanupMessagesRemoteRepository inboxUpgradeCleanupMessagesRemoteRepository) {
      // Arguments map one-to-one, by position, onto InboxViewModel's constructor; adding or
      // reordering a constructor parameter requires regenerating this method.
      return new InboxViewModel(store, inboxMessageRepository, ioDispatcher, notificationAnalyticsManager, notificationRemoteRepository, dataStorePref, dataStorePrefManager, appVersionProvider, notificationUrlValidationProvider, featureFlag, inboxUpgradeCleanupMessagesRemoteRepository);
   }
}
