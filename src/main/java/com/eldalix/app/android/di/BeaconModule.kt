/*
 * Binds the BeaconRemoteConfigProvider interface to BeaconRemoteConfigProviderImpl in the
 * singleton component, so injecting the interface yields the Impl.
 */
package com.eldalix.app.android.di

import com.eldalix.app.android.data.beacon.BeaconRemoteConfigProvider
import com.eldalix.app.android.data.beacon.BeaconRemoteConfigProviderImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class BeaconModule {

    /**
     * Adds no scope of its own; the Impl's own annotations decide whether instances are shared.
     */
    @Binds
    abstract fun provideRemoteConfigProvider(
        beaconRemoteConfigProviderImpl: BeaconRemoteConfigProviderImpl
    ): BeaconRemoteConfigProvider
}
