/*
 * Supplies Firebase Messaging from the environment controller, plus the platform and compat
 * notification managers built from the application context. None of these providers is scoped.
 */
package com.eldalix.app.android.di

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.eldalix.app.common.configuration.FirebaseEnvironmentController
import com.google.firebase.messaging.FirebaseMessaging
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object NotificationManagerModule {

    @Provides
    fun provideFirebaseMessaging(firebaseEnvironmentController: FirebaseEnvironmentController): FirebaseMessaging =
        firebaseEnvironmentController.getFirebaseMessaging()

    /**
     * The return type is inferred from the cast, so Hilt binds this as NotificationManager.
     */
    @Provides
    fun provideNotificationManager(@ApplicationContext context: Context) = context.getSystemService(
        Context.NOTIFICATION_SERVICE,
    ) as NotificationManager

    /**
     * NotificationManagerCompat wraps the same system service with calls that work across platform
     * versions.
     */
    @Provides
    fun provideNotificationManagerCompact(@ApplicationContext context: Context): NotificationManagerCompat =
        NotificationManagerCompat.from(context)
}
