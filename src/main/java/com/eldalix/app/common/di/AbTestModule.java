/*
 * Hilt module in the singleton component that makes Dagger supply AbTestImpl wherever AbTest is
 * injected, without adding a scope.
 */
package com.eldalix.app.common.di;

import com.eldalix.app.common.abtest.AbTestImpl;
import com.eldalix.app.core.abtest.AbTest;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface AbTestModule {

    @Binds
    @NotNull
    AbTest bindAbTest(@NotNull AbTestImpl abTestImpl);

}
