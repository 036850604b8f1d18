/*
 * Tells Hilt's singleton component to supply ReleaseDMCDataProvider wherever DMCDataProvider is
 * injected. The binding sits in a nested abstract module because Dagger @Binds methods must be
 * abstract, which the outer object cannot hold.
 */
package com.eldalix.app.android.config.debugMenu.di

import com.eldalix.app.android.config.debugMenu.data.dmcErrorDebugTool.ReleaseDMCDataProvider
import com.eldalix.app.android.data.dmc.DMCDataProvider
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object DMCErrorModule {

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class DMCDataProviderModule {
        /**
         * Dagger writes no body here; the parameter type alone picks the implementation.
         */
        @Binds
        abstract fun provideDMCDataProvider(
            dmcDataProviderImpl: ReleaseDMCDataProvider
        ): DMCDataProvider
    }
}
