package com.eldalix.app.geofence.di

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.eldalix.app.geofence.receiver.GeofenceBroadcastReceiver
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Hilt module that provides geofence-related dependencies
 *
 * This module provides the core components needed for geofence operations:
 * - PendingIntent for geofence transitions
 * - GeofencingClient for Google Play Services geofence API
 */
@Module
@InstallIn(SingletonComponent::class)
object GeofenceProviderModule {

    /**
     * Provides the PendingIntent that will be triggered when geofence transitions occur
     */
    @Provides
    @Singleton
    fun provideGeofencePendingIntent(
        @ApplicationContext context: Context
    ): PendingIntent {
        // The explicit component delivers only to GeofenceBroadcastReceiver. The action, component
        // and request code together decide which PendingIntent the system treats as the same one.
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java).apply {
            action = "com.eldalix.geofence.GEOFENCE_EVENT"
        }

        // FLAG_UPDATE_CURRENT reuses one shared PendingIntent across registrations. FLAG_MUTABLE
        // lets Play services add the transition data when a geofence fires.
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Provides the GeofencingClient from Google Play Services
     */
    @Provides
    @Singleton
    fun provideGeofencingClient(
        @ApplicationContext context: Context
    ): GeofencingClient {
        return LocationServices.getGeofencingClient(context)
    }
}
