/*
 * Hilt wiring for the save-to-list feature in the singleton component. It binds the repository and
 * use case interfaces to their implementations and provides the two state flows the feature
 * injects. The outer object only groups the nested modules and has no bindings of its own.
 */
package com.eldalix.app.sdui.di

import com.eldalix.app.sdui.data.repository.ProductSaveToListRepository
import com.eldalix.app.sdui.data.repository.ProductSaveToListRepositoryImpl
import com.eldalix.app.sdui.domain.usecase.ApiState
import com.eldalix.app.sdui.domain.usecase.ProductSaveToListUseCaseImpl
import com.eldalix.app.sdui.domain.usecase.SaveToListState
import com.eldalix.app.sdui.domain.usecase.SaveToListUseCase
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.MutableStateFlow

@Module
@InstallIn(SingletonComponent::class)
object ProductSaveToListModule  {

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class SaveToListRepoModule {
        @Binds
        internal abstract fun bindProductSaveToListRepository(
            implementation: ProductSaveToListRepositoryImpl
        ): ProductSaveToListRepository
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class SaveToListUseCaseModule {
        @Binds
        abstract fun bindProductSaveToListUseCase(
            implementation: ProductSaveToListUseCaseImpl): SaveToListUseCase


        companion object {
            /**
             * These providers are unscoped, so each injection point gets a new flow starting at
             * Idle rather than a shared one.
             */
            @Provides
            fun provideMutableStateFlow(): MutableStateFlow<SaveToListState> = MutableStateFlow(SaveToListState.Idle)

            @Provides
            fun provideApiStateMutableStateFlow(): MutableStateFlow<ApiState> = MutableStateFlow(ApiState.Idle)
        }

    }


}
