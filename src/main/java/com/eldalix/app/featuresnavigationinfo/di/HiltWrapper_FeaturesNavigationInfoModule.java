/*
 * Carries the navigation-info module into the SingletonComponent by including it and naming it as
 * the originating element, so Hilt finds it while aggregating modules.
 */
package com.eldalix.app.featuresnavigationinfo.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = FeaturesNavigationInfoModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = FeaturesNavigationInfoModule.class
)
public final class HiltWrapper_FeaturesNavigationInfoModule {
}
