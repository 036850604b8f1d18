/*
 * Tells Hilt to hand out AdobeTargetImpl wherever AdobeTarget is injected across the
 * application-wide graph.
 */
package com.eldalix.app.sdui.di;

import com.eldalix.app.sdui.adobeTarget.AdobeTarget;
import com.eldalix.app.sdui.adobeTarget.AdobeTargetImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@InstallIn(SingletonComponent.class)
@Module
public interface AdobeTargetModule {
    /**
     * The return type is the key and the parameter is the source, so AdobeTargetImpl must itself
     * be injectable.
     */
    @Binds
    @NotNull
    AdobeTarget bindAdobeTarget(@NotNull AdobeTargetImpl adobeTargetImpl);
}
