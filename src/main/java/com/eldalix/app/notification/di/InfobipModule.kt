package com.eldalix.app.notification.di

import android.content.Context

import com.eldalix.app.core.notification.InfobipConfigurationService
import com.eldalix.app.core.notification.InfobipNotificationService
import com.eldalix.app.notification.infobip.configuration.InfobipConfigurationServiceImpl
import com.eldalix.app.notification.infobip.notification.InfobipNotificationServiceImpl

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import org.infobip.mobile.messaging.MobileMessaging
import org.infobip.mobile.messaging.NotificationSettings
import org.infobip.mobile.messaging.cloud.firebase.FirebaseMessageMapper

/**
 * Hilt module for Infobip Mobile Messaging: the SDK's instance and builders that the Infobip
 * services take, and the services bound to their interfaces.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class InfobipModule {

    @Binds
    @Singleton
    abstract fun bindInfobipNotificationService(impl: InfobipNotificationServiceImpl): InfobipNotificationService

    @Binds
    @Singleton
    abstract fun bindInfobipConfigurationService(impl: InfobipConfigurationServiceImpl): InfobipConfigurationService

    companion object {
        @Provides
        @Singleton
        fun provideMobileMessaging(@ApplicationContext context: Context): MobileMessaging =
            MobileMessaging.getInstance(context)

        @Provides
        fun provideMobileMessagingBuilder(@ApplicationContext context: Context): MobileMessaging.Builder =
            MobileMessaging.Builder(context)

        @Provides
        fun provideNotificationSettingsBuilder(@ApplicationContext context: Context): NotificationSettings.Builder =
            NotificationSettings.Builder(context)

        @Provides
        fun provideFirebaseMessageMapper(): FirebaseMessageMapper = FirebaseMessageMapper()
    }
}
