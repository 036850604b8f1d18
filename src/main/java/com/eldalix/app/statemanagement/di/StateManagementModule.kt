package com.eldalix.app.statemanagement.di

import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppReducer
import com.eldalix.app.statemanagement.GlobalAppState
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The one app-wide store: every reducer of GlobalAppReducer acting on a single GlobalAppState.
 */
@Module
@InstallIn(SingletonComponent::class)
class StateManagementModule {

    @Provides
    @Singleton
    fun provideStore(): Store<GlobalAppState> = Store(GlobalAppReducer, GlobalAppState())
}
