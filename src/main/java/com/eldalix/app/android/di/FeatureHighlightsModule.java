/*
 * Wires the feature-highlights data layer into the application component: the remote config
 * provider for FeatureHighlightsConfigDto, the data store and the repository. The repository
 * implementation is bound under two interfaces, FeatureHighlightsManager and
 * FeatureHighlightsRepository, so consumers of either interface reach the same class.
 */
package com.eldalix.app.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.data.base.RemoteConfigProvider;
import com.eldalix.app.android.data.featurehighlights.FeatureHighlightsConfigProvider;
import com.eldalix.app.android.data.featurehighlights.FeatureHighlightsDataStore;
import com.eldalix.app.android.data.featurehighlights.FeatureHighlightsDataStoreImpl;
import com.eldalix.app.android.data.featurehighlights.FeatureHighlightsManager;
import com.eldalix.app.android.data.featurehighlights.FeatureHighlightsRepository;
import com.eldalix.app.android.data.featurehighlights.FeatureHighlightsRepositoryImpl;
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsConfigDto;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 1
)
@dagger.Module
@InstallIn({SingletonComponent.class})
public abstract class FeatureHighlightsModule {
    public static final int $stable = 0;

    // The generic argument is part of the binding key, so this provider only satisfies
    // RemoteConfigProvider<FeatureHighlightsConfigDto> and no other RemoteConfigProvider type.
    @Binds
    @NotNull
    public abstract RemoteConfigProvider<FeatureHighlightsConfigDto> provideFeatureHighlightsConfigProvider(@NotNull FeatureHighlightsConfigProvider featureHighlightsConfigProvider);

    @Binds
    @NotNull
    public abstract FeatureHighlightsDataStore provideFeatureHighlightsDataStore(@NotNull FeatureHighlightsDataStoreImpl featureHighlightsDataStore);

    // This binding and the next both resolve to FeatureHighlightsRepositoryImpl. They share one
    // object only if that class is scoped; otherwise each injection gets its own instance.
    @Binds
    @NotNull
    public abstract FeatureHighlightsManager provideFeatureHighlightsManager(@NotNull FeatureHighlightsRepositoryImpl featureHighlightsRepository);

    @Binds
    @NotNull
    public abstract FeatureHighlightsRepository provideFeatureHighlightsRepository(@NotNull FeatureHighlightsRepositoryImpl featureHighlightsRepositoryImpl);
}
