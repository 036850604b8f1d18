/*
 * Makes Hilt's singleton component hand out ReleaseDmcErrorDataModifierDataStore for
 * DmcErrorDataModifierDataStore, so every injector gets the stub whose getters emit nothing.
 */
package com.eldalix.app.android.config.debugMenu.di

import com.eldalix.app.android.config.debugMenu.data.dmcErrorDebugTool.ReleaseDmcErrorDataModifierDataStore
import com.eldalix.app.android.data.dmc.DmcErrorDataModifierDataStore
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class DMCErrorReleaseToolModule {
    /**
     * Only one module in the graph may bind this interface, or Dagger reports a duplicate binding.
     */
    @Binds
    abstract fun provideDmcErrorDataModifierDataStore(
        releaseDmcErrorDataModifierDataStore: ReleaseDmcErrorDataModifierDataStore
    ): DmcErrorDataModifierDataStore
}
