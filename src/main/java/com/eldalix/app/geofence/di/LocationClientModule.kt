package com.eldalix.app.geofence.di

import android.content.Context
import android.os.Build
import android.util.Log

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Hilt module that provides location-related dependencies.
 *
 * This module provides the FusedLocationProviderClient, returning null when it
 * cannot be created (e.g. NoSuchMethodError on older API levels).
 */
@Module
@InstallIn(SingletonComponent::class)
object LocationClientModule {

    private const val TAG = "LocationClientModule"

    /**
     * Safely creates FusedLocationProviderClient with exception handling.
     *
     * @param context Application context
     * @return FusedLocationProviderClient instance, or null if it could not be created
     */
    @Provides
    @Singleton
    fun provideFusedLocationProviderClient(
        @ApplicationContext context: Context
    ): FusedLocationProviderClient? {
        // Try to create the client, handling potential exceptions
        return try {
            // Any failure here yields null instead of breaking the graph, so every injection site
            // must handle a missing client.
            LocationServices.getFusedLocationProviderClient(context)
        } catch (e: NoSuchMethodError) {
            // NoSuchMethodError is an Error, not an Exception, so it needs its own catch. The
            // broad catch below would not see it.
            Log.w(TAG, "FusedLocationProviderClient not available on this API level. " +
                    "This requires Android 12.1 (API 32) or higher. " +
                    "Current API: ${Build.VERSION.SDK_INT}. Error: ${e.message}", e)
            null
        } catch (e: Exception) {
            // Other exceptions also become null. Errors other than NoSuchMethodError still
            // propagate.
            Log.e(TAG, "Unexpected error creating FusedLocationProviderClient: ${e.message}", e)
            null
        }
    }
}
