/*
 * Wires geofencing: a nested abstract module binds the remote-config provider and repository
 * interfaces to their implementations, and the outer object builds a GeofencingClient from the
 * application context.
 */
package com.eldalix.app.android.di

import android.annotation.SuppressLint
import android.content.Context
import com.eldalix.app.android.data.geofence.GeofenceRemoteConfigProvider
import com.eldalix.app.android.data.geofence.GeofenceRemoteConfigProviderImpl
import com.eldalix.app.android.data.geofence.GeofenceRepository
import com.eldalix.app.android.data.geofence.GeofenceRepositoryImpl
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object GeofenceModule {

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class CostcoGeofenceModule {

        /**
         * Singleton-scoped, unlike the repository binding below.
         */
        @Binds
        @Singleton
        abstract fun provideRemoteConfigProvider(
            geofenceRemoteConfigProviderImpl: GeofenceRemoteConfigProviderImpl
        ): GeofenceRemoteConfigProvider

        @Binds
        abstract fun provideGeofenceRepository(geofenceRepository: GeofenceRepositoryImpl): GeofenceRepository
    }

    /**
     * Unscoped, so each injection calls LocationServices again.
     */
    @SuppressLint("MissingPermission")
    @Provides
    fun provideGeofencingClient(
        @ApplicationContext context: Context,
    ): GeofencingClient = LocationServices.getGeofencingClient(context)
}
