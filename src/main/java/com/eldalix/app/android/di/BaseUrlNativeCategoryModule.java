/*
 * Gives native category landing its BaseUrlNativeCategoryLandingInterface, backed by the same
 * BaseUrlRepository class.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;
import com.eldalix.app.nativecategorylanding.util.BaseUrlNativeCategoryLandingInterface;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class BaseUrlNativeCategoryModule {
    /**
     * This module holds the only binding for that interface here; without it, Dagger would fail
     * the build wherever the interface is injected.
     */
    @Binds
    @NotNull
    public abstract BaseUrlNativeCategoryLandingInterface bindBaseEnv(@NotNull BaseUrlRepository impl);
}
