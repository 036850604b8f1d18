/*
 * Lets the features-navigation-info code get its base URLs from the app's BaseUrlRepository, which
 * this module exposes under the FeaturesNavigationInfoBaseUrlRepository interface.
 */
package com.eldalix.app.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class FeaturesNavigationInfoModule {
    public static final int $stable = 0;

    /**
     * BaseUrlRepository is also bound as GrsBaseUrlInterface in GrsBaseUrlModule, so one class
     * serves both consumers.
     */
    @Binds
    @NotNull
    public abstract FeaturesNavigationInfoBaseUrlRepository bindBaseUrlRepository(@NotNull BaseUrlRepository baseUrlRepository);
}
