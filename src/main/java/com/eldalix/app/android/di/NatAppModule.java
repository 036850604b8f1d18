/*
 * Lets code in the search navigation package obtain NatAppRepository, while the implementation,
 * NatAppRepositoryImpl, lives in the app's data layer.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.data.search.natapprepository.NatAppRepositoryImpl;
import com.eldalix.app.searchcnavigation.natapp.NatAppRepository;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface NatAppModule {

    /**
     * The binding is unscoped, so whether an instance is reused depends on NatAppRepositoryImpl's
     * own scope.
     */
    @Binds
    @NotNull
    NatAppRepository bindNatAppRepository(@NotNull NatAppRepositoryImpl natAppRepository);
}
