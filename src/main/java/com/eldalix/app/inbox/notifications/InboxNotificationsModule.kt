package com.eldalix.app.inbox.notifications

import com.eldalix.app.android.data.inbox.NotificationDaoImpl
import com.eldalix.app.core.notification.AdobeConfigurationService
import com.eldalix.app.inbox.notifications.adobe.AdobeConfigurationServiceImpl
import com.eldalix.app.inbox.util.INotificationInbox
import com.eldalix.app.inbox.util.NotificationInboxUtilImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Binds what this package's PushNotificationMessagingService and PushNotificationManager inject and
 * no other module binds: the Adobe configuration service (only this package's impl implements it)
 * and inbox.util's notification helper (notification/di binds notification.util's, another type),
 * with this package's NotificationDao, which the app's NotificationDaoImpl also implements.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class InboxNotificationsModule {

    @Binds
    abstract fun bindAdobeConfigurationService(
        adobeConfigurationServiceImpl: AdobeConfigurationServiceImpl
    ): AdobeConfigurationService

    @Binds
    abstract fun bindNotificationInbox(notificationInboxUtilImpl: NotificationInboxUtilImpl): INotificationInbox

    @Binds
    abstract fun bindNotificationDao(notificationDaoImpl: NotificationDaoImpl): NotificationDao
}
