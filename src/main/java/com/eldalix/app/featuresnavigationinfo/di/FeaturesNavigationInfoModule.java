/*
 * Binds the feature's three interfaces to their implementations inside the application-wide
 * SingletonComponent. Each @Binds method is abstract and has no body. The component satisfies a
 * request for an interface with the implementation it already knows how to build, so each
 * implementation's own scope decides whether objects are shared.
 */
package com.eldalix.app.featuresnavigationinfo.di;

import com.eldalix.app.featuresnavigationinfo.analytics.FeaturesNavigationInfoAnalytics;
import com.eldalix.app.featuresnavigationinfo.analytics.FeaturesNavigationInfoAnalyticsImpl;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoEventsProvider;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoEventsProviderImpl;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoRepository;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoRepositoryImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public interface FeaturesNavigationInfoModule {
    @Binds
    @NotNull
    FeaturesNavigationInfoAnalytics provideFeaturesNavigationInfoAnalytics(@NotNull FeaturesNavigationInfoAnalyticsImpl analytics);

    @Binds
    @NotNull
    FeaturesNavigationInfoEventsProvider provideFeaturesNavigationInfoHandler(@NotNull FeaturesNavigationInfoEventsProviderImpl handler);

    /**
     * The repository implementation carries Singleton scope metadata, so every injection of this
     * interface shares one repository.
     */
    @Binds
    @NotNull
    FeaturesNavigationInfoRepository provideFeaturesNavigationInfoRepository(@NotNull FeaturesNavigationInfoRepositoryImpl repo);
}
