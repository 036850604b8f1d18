/*
 * Abstract Hilt module in the singleton component that binds AdobeInitializer to
 * AdobeInitializerImpl. Its only member apart from the constant is an abstract @Binds method, so
 * Dagger never instantiates it and resolves the request through the implementation's own
 * constructor binding.
 */
package com.eldalix.app.common.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.common.adobe.AdobeInitializer;
import com.eldalix.app.common.adobe.AdobeInitializerImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class AdobeInitializationModule {
    public static final int $stable = 0;

    @Binds
    @NotNull
    public abstract AdobeInitializer provideAdobeInitialization(@NotNull AdobeInitializerImpl adobeInitialization);

}
