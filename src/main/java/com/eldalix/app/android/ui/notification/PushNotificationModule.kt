package com.eldalix.app.android.ui.notification

import com.eldalix.app.android.ui.common.model.IntentInfoMapper
import com.eldalix.app.android.ui.common.model.IntentInfoMapperImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Binds the mapper PushNotificationMessagingService and PushNotificationReceiver inject to turn an
 * Infobip message into the IntentInfo their notifications carry; no other module binds
 * ui.common.model.IntentInfoMapper (inbox/di binds inbox.util's).
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class PushNotificationModule {

    @Binds
    abstract fun bindIntentInfoMapper(intentInfoMapperImpl: IntentInfoMapperImpl): IntentInfoMapper
}
