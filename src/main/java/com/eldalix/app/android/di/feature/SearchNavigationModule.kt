/*
 * Hilt module in the app-wide singleton component that satisfies requests for SearchLaunchUtil
 * with the LaunchUtil binding.
 */
package com.eldalix.app.android.di.feature

import com.eldalix.app.android.util.LaunchUtil
import com.eldalix.app.searchcnavigation.util.SearchLaunchUtil
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class SearchNavigationModule {

    /**
     * Binds needs LaunchUtil to be a subtype of SearchLaunchUtil.
     */
    @Binds
    internal abstract fun provideSearchLaunchUtil(
        launchUtil: LaunchUtil
    ): SearchLaunchUtil
}
