/*
 * Exposes BaseUrlRepository app-wide under two interfaces, BaseUrlsInterface and
 * BaseUrlCategoryLandingInterface, so both groups of consumers read base URLs through the same
 * class.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;
import com.eldalix.app.categorylanding.util.BaseUrlCategoryLandingInterface;
import com.eldalix.app.ui.baseurl.BaseUrlsInterface;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class BaseUrlCategoryModule {
    @Binds
    @NotNull
    public abstract BaseUrlsInterface bindBaseUrlInterface(@NotNull BaseUrlRepository impl);
    /**
     * bindBaseEnv also appears in the other base-URL modules; a method name only has to be unique
     * within its own module.
     */
    @Binds
    @NotNull
    public abstract BaseUrlCategoryLandingInterface bindBaseEnv(@NotNull BaseUrlRepository impl);
}
