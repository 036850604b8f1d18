package com.eldalix.app.core.di;

import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.core.navigation.RouterImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Router Module provides a router implementation.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public interface RouterModule {
    /**
     * Any request for Router gets RouterImpl, and reuse depends on RouterImpl's own scope.
     */
    @Binds
    /**
     *bind the routerImpl and the Router
     */
    @NotNull
    Router bindRouter(@NotNull RouterImpl routerImpl);
}
