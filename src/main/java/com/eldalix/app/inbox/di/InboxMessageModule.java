/*
 * Tells Hilt which implementation to supply whenever code asks for one of eight inbox interfaces:
 * two mappers, three repositories, an analytics manager, preferences and a date-time utility. Each
 * abstract @Binds method takes the implementation as its parameter and returns the interface.
 * Dagger then redirects requests for the interface to the implementation's own injectable
 * constructor.
 */
package com.eldalix.app.inbox.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.common.configuration.NotificationRemoteRepository;
import com.eldalix.app.common.inbox.InboxUpgradeCleanupMessagesRemoteRepository;
import com.eldalix.app.inbox.analytics.AnalyticsManagerImpl;
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager;
import com.eldalix.app.inbox.data.mapper.InboxMessageMapper;
import com.eldalix.app.inbox.data.mapper.InboxMessageMapperImpl;
import com.eldalix.app.inbox.data.repository.InboxMessageRepository;
import com.eldalix.app.inbox.data.repository.InboxMessageRepositoryImpl;
import com.eldalix.app.inbox.data.repository.InboxUpgradeCleanupMessagesRemoteRepositoryImpl;
import com.eldalix.app.inbox.data.repository.NotificationServiceRemoteRepositoryImpl;
import com.eldalix.app.inbox.preferences.InboxGeneralPreferences;
import com.eldalix.app.inbox.preferences.InboxGeneralPreferencesImpl;
import com.eldalix.app.inbox.util.InboxDateTimeUtil;
import com.eldalix.app.inbox.util.InboxDateTimeUtilImpl;
import com.eldalix.app.inbox.util.IntentInfoMapper;
import com.eldalix.app.inbox.util.IntentInfoMapperImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
@StabilityInferred(parameters = 1)
public abstract class InboxMessageModule {
    public static final int $stable = 0;

    // Method names are only labels, since Dagger matches bindings by return type. Two methods
    // returning the same interface would be a duplicate-binding error.
    @Binds
    @NotNull
    public abstract InboxMessageMapper provideInboxMessageMapper(@NotNull InboxMessageMapperImpl inboxMessageMapper);

    @Binds
    @NotNull
    public abstract IntentInfoMapper provideIntentInfoMapper(@NotNull IntentInfoMapperImpl intentInfoMapper);

    // InboxMessageRepositoryImpl is singleton-scoped, so every injection of InboxMessageRepository
    // gets the same object; @Binds adds no scope of its own.
    @Binds
    @NotNull
    public abstract InboxMessageRepository provideInboxMessageRepository(@NotNull InboxMessageRepositoryImpl messageRepository);

    @Binds
    @NotNull
    public abstract InboxUpgradeCleanupMessagesRemoteRepository provideUpgradeCleanupMessageRepository(@NotNull InboxUpgradeCleanupMessagesRemoteRepositoryImpl repositoryImpl);

    // NotificationServiceRemoteRepositoryImpl has no scope, so each NotificationRemoteRepository
    // injection receives a new instance.
    @Binds
    @NotNull
    public abstract NotificationRemoteRepository provideNotificationRemoteRepositoryMapper(@NotNull NotificationServiceRemoteRepositoryImpl notificationRemoteRepository);

    @Binds
    @NotNull
    public abstract NotificationAnalyticsManager provideNotificationAnalyticsManager(@NotNull AnalyticsManagerImpl manager);

    @Binds
    @NotNull
    public abstract InboxGeneralPreferences provideInboxGeneralPreferences(@NotNull InboxGeneralPreferencesImpl preferences);

    @Binds
    @NotNull
    public abstract InboxDateTimeUtil provideInboxDateTimeUtil(@NotNull InboxDateTimeUtilImpl inboxDateTimeUtil);
}
