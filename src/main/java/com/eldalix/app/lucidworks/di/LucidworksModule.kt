package com.eldalix.app.lucidworks.di

import com.eldalix.app.lucidworks.data.repo.NavigationLWRepository
import com.eldalix.app.lucidworks.data.repo.NavigationLWRepositoryImpl
import com.eldalix.app.lucidworks.util.NavigationLWUtil
import com.eldalix.app.lucidworks.util.NavigationLWUtilImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object LucidworksModule {

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class RepoModule {

        @Binds
        internal abstract fun bindNavigationLWRepository(impl: NavigationLWRepositoryImpl): NavigationLWRepository
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class UtilityModule {

        @Binds
        internal abstract fun bindNavigationLWUtil(impl: NavigationLWUtilImpl): NavigationLWUtil
    }
}
