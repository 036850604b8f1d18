/*
 * Whenever WebInterfaceFeaturesRepository is injected, Dagger supplies
 * WebInterfaceFeaturesRepositoryImpl. The @Singleton scope within SingletonComponent gives every
 * injection point in the app one shared instance.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.common.configuration.WebInterfaceFeaturesRepository;
import com.eldalix.app.common.configuration.WebInterfaceFeaturesRepositoryImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
public abstract interface WebViewModule {
    @Binds
    @Singleton
    @NotNull
    public abstract WebInterfaceFeaturesRepository bindWebInterfaceFeaturesRepositoryProvider(@NotNull
    WebInterfaceFeaturesRepositoryImpl impl);
}
