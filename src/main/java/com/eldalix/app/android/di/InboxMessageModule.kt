/*
 * Hilt bindings in the singleton component that map each inbox interface to its implementation
 * class: repository, data store, date-time helper, notification DAO, message mapper and the remote
 * config provider for InboxESpot. Each @Binds method only names an interface and implementation
 * pair, and Hilt builds the implementation whenever the interface is requested.
 */
package com.eldalix.app.android.di

import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.data.inbox.InboxEspotRemoteConfigProvider
import com.eldalix.app.android.data.inbox.InboxMessageDataStore
import com.eldalix.app.android.data.inbox.InboxMessageDataStoreImpl
import com.eldalix.app.android.data.inbox.InboxMessageRepository
import com.eldalix.app.android.data.inbox.InboxMessageRepositoryImpl
import com.eldalix.app.android.data.inbox.NotificationDaoImpl
import com.eldalix.app.android.data.inbox.model.InboxESpot
import com.eldalix.app.android.data.inbox.model.InboxMessageMapper
import com.eldalix.app.android.data.inbox.model.InboxMessageMapperImpl
import com.eldalix.app.android.util.time.InboxDateTimeUtil
import com.eldalix.app.android.util.time.InboxDateTimeUtilImpl
import com.eldalix.app.inbox.NotificationDao
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class InboxMessageModule {
    @Binds
    abstract fun provideInboxMessageRepository(inboxMessageRepositoryImpl: InboxMessageRepositoryImpl): InboxMessageRepository

    @Binds
    @Singleton
    abstract fun provideInboxEspotRemoteConfigProvider(
        inboxEspotRemoteConfigProvider: InboxEspotRemoteConfigProvider
    ): BaseRemoteConfigProvider<InboxESpot>

    @Binds
    abstract fun provideInboxMessageDataStore(inboxMessageDataStoreImpl: InboxMessageDataStoreImpl): InboxMessageDataStore

    @Binds
    abstract fun provideInboxDateTimeUtil(inboxDateTimeUtilImpl: InboxDateTimeUtilImpl): InboxDateTimeUtil

    /**
     * NotificationDao from com.eldalix.app.inbox is satisfied by NotificationDaoImpl.
     */
    @Binds
    abstract fun provideNotificationDao(notificationDaoImpl: NotificationDaoImpl): NotificationDao

    @Binds
    abstract fun provideInboxMessageMapper(inboxMessageMapperImpl: InboxMessageMapperImpl): InboxMessageMapper
}
