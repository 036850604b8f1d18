/*
 * Hilt module installed in the singleton component that binds each blankutil interface to its
 * implementation. Injecting BlankUtil, BlankUtilConfigProvider or BlankUtilNavigation therefore
 * yields the matching Impl class.
 */
package com.eldalix.app.blankutil.di;

import com.eldalix.app.blankutil.BlankUtil;
import com.eldalix.app.blankutil.BlankUtilImpl;
import com.eldalix.app.blankutil.BlankUtilNavigation;
import com.eldalix.app.blankutil.BlankUtilNavigationImpl;
import com.eldalix.app.blankutil.config.BlankUtilConfigProvider;
import com.eldalix.app.blankutil.config.BlankUtilConfigProviderImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface BlankUtilModule {
    @Binds
    @NotNull
    BlankUtil provideBlankUtil(@NotNull BlankUtilImpl blankUtil);

    @Binds
    @NotNull
    BlankUtilConfigProvider bindsBlankUtilConfigProvider(@NotNull BlankUtilConfigProviderImpl blankUtilConfigProvider);

    @Binds
    @NotNull
    BlankUtilNavigation bindBlankUtilNavigationUtil(@NotNull BlankUtilNavigationImpl blankUtilNavigationImpl);
}
