/*
 * Registers the native search feature with Hilt, mostly by @Binds entries that map each interface
 * to its implementation, so no construction code lives here. The outer object's only @Provides
 * method supplies an unqualified Context. The nested abstract modules each install into a
 * component, and only the analytics module uses ViewModelComponent rather than SingletonComponent.
 * @Binds adds no scope of its own: whether consumers share an instance depends on each
 * implementation's annotations.
 */
package com.eldalix.app.nativesearch.di

import android.app.Application
import android.content.Context
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalytics
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalyticsEventProvider
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalyticsEventProviderImpl
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalyticsImpl
import com.eldalix.app.nativesearch.data.SortItemProvider
import com.eldalix.app.nativesearch.data.SortItemProviderImpl
import com.eldalix.app.nativesearch.data.config.SearchConfigProvider
import com.eldalix.app.nativesearch.data.config.SearchConfigProviderAdapter
import com.eldalix.app.nativesearch.data.config.SearchConfigProviderImpl
import com.eldalix.app.nativesearch.data.repo.ContentstackRepositoryImpl
import com.eldalix.app.nativesearch.data.repo.SearchEnabledConfigProviderImpl
import com.eldalix.app.nativesearch.data.repo.SearchRepository
import com.eldalix.app.nativesearch.data.repo.SearchRepositoryImpl
import com.eldalix.app.nativesearch.domain.BffUseCase
import com.eldalix.app.nativesearch.domain.BffUseCaseImpl
import com.eldalix.app.nativesearch.domain.NativeSearchUseCase
import com.eldalix.app.nativesearch.domain.NativeSearchUseCaseImpl
import com.eldalix.app.nativesearch.util.MaxHeightRowUtil
import com.eldalix.app.nativesearch.util.MaxHeightRowUtilImpl
import com.eldalix.app.nativesearch.util.NativeSearchUtil
import com.eldalix.app.nativesearch.util.NativeSearchUtilImpl
import com.eldalix.app.nativesearch.util.StringResourceProviderImpl
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository
import com.eldalix.app.ui.featureflag.NativeSearchFeatureFlag
import com.eldalix.app.ui.remoteconfig.CategoryLandingRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SearchModule {

    /**
     * Unqualified Context resolves to the application context, not an Activity, so singletons that
     * keep it do not hold an Activity alive.
     */
    @Provides
    @Singleton
    fun provideContext(application: Application): Context {
        return application.applicationContext
    }

    @Module
    @InstallIn(ViewModelComponent::class)
    abstract class AnalyticsModule {

        /**
         * This binding lives only in ViewModelComponent, so injecting NativeSearchAnalytics into a
         * singleton-scoped class fails Dagger's graph validation at build time.
         */
        @Binds
        abstract fun bindNativeHomeAnalytics(
            nativeHomeAnalyticsImpl: NativeSearchAnalyticsImpl
        ): NativeSearchAnalytics
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class RepoModule {

        /**
         * The paging state behind currentOffset, currentPageNumber and resetCurrentSearchParams is
         * shared only as far as SearchRepositoryImpl's own scope allows.
         */
        @Binds
        internal abstract fun bindSearchRepository(impl: SearchRepositoryImpl): SearchRepository

        @Binds
        internal abstract fun bindSortItemProvider(
            sortItemProviderImpl: SortItemProviderImpl
        ): SortItemProvider

        @Binds
        internal abstract fun bindNativeSearchFeatureFlag(
            searchEnabledConfigProviderImpl: SearchEnabledConfigProviderImpl
        ): NativeSearchFeatureFlag

        /**
         * ContentstackRepository comes from the sdui package but is bound here. A second binding
         * for it in the same component would be a duplicate-binding build error.
         */
        @Binds
        internal abstract fun bindContentStackRepository(
            contentstackRepositoryImpl: ContentstackRepositoryImpl
        ): ContentstackRepository
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class UserCaseModule {

        @Binds
        internal abstract fun bindSearchUseCase(impl: NativeSearchUseCaseImpl): NativeSearchUseCase

        @Binds
        internal abstract fun bindBffUseCase(bffUseCaseImp: BffUseCaseImpl): BffUseCase
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class UtilityModule {

        @Binds
        internal abstract fun bindNativeSearchUtil(impl: NativeSearchUtilImpl): NativeSearchUtil

        @Binds
        abstract fun bindMaxHeightRowUtil(
            maxHeightRowUtilImpl: MaxHeightRowUtilImpl
        ): MaxHeightRowUtil

        @Binds
        abstract fun bindNativeSearchAnalyticsEventProvider(
            searchAnalyticsEventProviderImpl: NativeSearchAnalyticsEventProviderImpl
        ): NativeSearchAnalyticsEventProvider

        /**
         * StringResourceProvider is an app-wide ui interface. Every SingletonComponent consumer of
         * it receives this native search implementation.
         */
        @Binds
        abstract fun bindStringResourceProvider(
            stringResourceProviderImpl: StringResourceProviderImpl
        ): StringResourceProvider
    }

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class ConfigModule {

        /**
         * SearchConfigProviderImpl backs all four config interfaces below, so changing its
         * behaviour changes what users of SearchConfigProvider, SearchRemoteConfigProvider,
         * CategoryLandingRemoteConfigProvider and CriteoRemoteConfigProvider see.
         */
        // SearchConfigProvider goes through the adapter over the same SearchConfigProviderImpl (see the adapter)
        @Binds
        internal abstract fun bindSearchConfigProvider(
            searchConfigProviderImpl: SearchConfigProviderAdapter
        ): SearchConfigProvider

        @Binds
        internal abstract fun bindSearchRemoteConfigProvider(
            searchConfigProviderImpl: SearchConfigProviderImpl
        ): SearchRemoteConfigProvider

        @Binds
        internal abstract fun bindCategoryLandingRemoteConfigProvider(
            searchConfigProviderImpl: SearchConfigProviderImpl
        ): CategoryLandingRemoteConfigProvider

        @Binds
        internal abstract fun bindCriteoRemoteConfigProvider(
            searchConfigProviderImpl: SearchConfigProviderImpl
        ): CriteoRemoteConfigProvider
    }
}
