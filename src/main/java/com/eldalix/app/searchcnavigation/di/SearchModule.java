/*
 * A Hilt module installed in the singleton component that makes Dagger supply SearchInterfaceImpl
 * wherever a SearchInterface is requested.
 */
package com.eldalix.app.searchcnavigation.di;

import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterfaceImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface SearchModule {

    @NotNull
    @Binds
    public abstract SearchInterface bindSearch(@NotNull SearchInterfaceImpl searchInterfaceImpl);


}
