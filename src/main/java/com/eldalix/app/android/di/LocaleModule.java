/*
 * Makes ContentstackDeliveryRepositoryImpl the object handed out wherever SplashQueryUtil is
 * requested in the application component.
 */
package com.eldalix.app.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.sdui.contentstack.ContentstackDeliveryRepositoryImpl;
import com.eldalix.app.sdui.contentstack.SplashQueryUtil;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class LocaleModule {
    public static final int $stable = 0;

    /**
     * Despite the method name, this binding's key is SplashQueryUtil; Dagger ignores the method
     * name when matching injection points.
     */
    @Binds
    @NotNull
    public abstract SplashQueryUtil provideLocaleManager(@NotNull ContentstackDeliveryRepositoryImpl contentstackDeliveryRepositoryImpl);
}
