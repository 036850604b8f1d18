/*
 * Hilt module installed in the singleton component that binds the two wmhmda interfaces to their
 * implementations. Any injection site that asks for an interface receives the matching Impl. Both
 * Impl factories carry Singleton scope metadata, so one instance of each is shared app-wide.
 */
package com.eldalix.app.android.ui.search.di.wmhmda;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.ui.search.wmhmda.MakeWmhmdaCompliantLogic;
import com.eldalix.app.android.ui.search.wmhmda.MakeWmhmdaCompliantLogicImpl;
import com.eldalix.app.android.ui.search.wmhmda.SearchHistoryWmhmdaCompliantDataStorePref;
import com.eldalix.app.android.ui.search.wmhmda.SearchHistoryWmhmdaCompliantDataStorePrefImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@Module
@InstallIn(SingletonComponent.class)
abstract public class OneTimeClearHistoryUseCaseModule {
    public static final int $stable = 0;

    @Binds
    @NotNull
    public abstract MakeWmhmdaCompliantLogic bindMakeWmhmdaCompliantLogic$Costco_release(@NotNull MakeWmhmdaCompliantLogicImpl impl);

    /**
     * The pref bound here is also a dependency of both the logic Impl and the search-history Impl,
     * so they share one pref instance.
     */
    @Binds
    @NotNull
    public abstract SearchHistoryWmhmdaCompliantDataStorePref bindSearchHistoryWmhmdaCompliantDataStorePref$Costco_release(
            @NotNull SearchHistoryWmhmdaCompliantDataStorePrefImpl impl
    );
}
