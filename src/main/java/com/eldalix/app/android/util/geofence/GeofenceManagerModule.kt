package com.eldalix.app.android.util.geofence

import com.eldalix.app.android.data.geofence.GeofenceRemoteConfigProvider
import com.eldalix.app.android.data.geofence.GeofenceRemoteConfigProviderImpl
import com.eldalix.app.android.data.geofence.GeofenceRepository
import com.eldalix.app.android.data.geofence.GeofenceRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Binds what GeofenceBroadcastReceiver injects: GeofenceManager and, under it, the repository and remote config provider that di/GeofenceModule's
 * CostcoGeofenceModule binds. di/GeofenceModule stays out of the build: its GeofencingClient
 * provider would bind that type a second time (geofence/di/GeofenceProviderModule provides it).
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class GeofenceManagerModule {

    @Binds
    abstract fun bindGeofenceManager(geofenceManagerImpl: GeofenceManagerImpl): GeofenceManager

    @Binds
    @Singleton
    abstract fun bindRemoteConfigProvider(
        geofenceRemoteConfigProviderImpl: GeofenceRemoteConfigProviderImpl
    ): GeofenceRemoteConfigProvider

    @Binds
    abstract fun bindGeofenceRepository(geofenceRepository: GeofenceRepositoryImpl): GeofenceRepository
}
