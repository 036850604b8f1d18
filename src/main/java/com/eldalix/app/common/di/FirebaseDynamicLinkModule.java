/*
 * Hilt module that makes FirebaseDynamicLinkManager the implementation behind DynamicLinkManager
 * for the singleton component. The binding is unscoped.
 */
package com.eldalix.app.common.di;

import com.eldalix.app.common.firebasedynamiclink.FirebaseDynamicLinkManager;
import com.eldalix.app.core.dynamiclink.DynamicLinkManager;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface FirebaseDynamicLinkModule {

    @NotNull
    @Binds
    DynamicLinkManager bindFirebaseDynamicLinkManager(@NotNull FirebaseDynamicLinkManager dynamicLinkManager);
}
