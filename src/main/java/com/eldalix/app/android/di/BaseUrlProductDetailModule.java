/*
 * Binds BaseUrlProductDetailLandingInterface app-wide to BaseUrlRepository.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;
import com.eldalix.app.productdetaillanding.util.BaseUrlProductDetailLandingInterface;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class BaseUrlProductDetailModule {
    /**
     * Whether product detail shares one repository object with the other features depends on
     * BaseUrlRepository's own scope.
     */
    @Binds
    @NotNull
    public abstract BaseUrlProductDetailLandingInterface bindBaseEnv(@NotNull BaseUrlRepository impl);
}
