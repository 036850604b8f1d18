package com.eldalix.app.bottomtabnavigation.di

import com.eldalix.app.bottomtabnavigation.analytics.BottomTabNavigationAnalytics
import com.eldalix.app.bottomtabnavigation.analytics.BottomTabNavigationAnalyticsImpl
import com.eldalix.app.bottomtabnavigation.data.repository.BottomTabNavigationRepository
import com.eldalix.app.bottomtabnavigation.data.repository.BottomTabNavigationRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class BottomTabNavigationModule {

    @Binds
    abstract fun bindBottomTabNavigationRepository(
        bottomTabNavigationRepositoryImpl: BottomTabNavigationRepositoryImpl
    ): BottomTabNavigationRepository

    @Binds
    abstract fun bindBottomTabNavigationAnalytics(
        bottomTabNavigationAnalyticsImpl: BottomTabNavigationAnalyticsImpl
    ): BottomTabNavigationAnalytics
}
