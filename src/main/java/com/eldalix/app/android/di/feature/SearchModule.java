/*
 * Binds the search repository, search history provider and search launch utility interfaces to
 * their implementations in the singleton component.
 */
package com.eldalix.app.android.di.feature;

import com.eldalix.app.android.ui.search.SearchHistoryProviderImpl;
import com.eldalix.app.android.ui.search.SearchRepository;
import com.eldalix.app.android.ui.search.SearchRepositoryImpl;
import com.eldalix.app.android.util.LaunchUtil;
import com.eldalix.app.searchcnavigation.util.SearchLaunchUtil;
import com.eldalix.app.ui.search.SearchHistoryProvider;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class SearchModule {
    /**
     * This graph-supplied repository is separate from the SearchRepository that
     * NativeSearchHelperAssistedFactory takes as a caller argument.
     */
    @NotNull
    @Binds
    public abstract SearchRepository provideSearchRepository(@NotNull SearchRepositoryImpl searchRepositoryImpl);

    @NotNull
    @Binds
    public abstract SearchHistoryProvider provideSearchHistoryProvider$Costco_release(@NotNull SearchHistoryProviderImpl searchHistoryProviderImpl);

    /**
     * SearchLaunchUtil is served by the general LaunchUtil class.
     */
    @NotNull
    @Binds
    public abstract SearchLaunchUtil provideSearchLaunchUtil$Costco_release(@NotNull LaunchUtil launchUtil);
}
