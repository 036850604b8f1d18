/*
 * Registers CrossLinkHelperImpl as the app-wide implementation for injections of CrossLinkHelper.
 */
package com.eldalix.app.sdui.di;

import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.sdui.crosslink.CrossLinkHelperImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@InstallIn(SingletonComponent.class)
@Module
public interface CrossLinkHelperModule {

    /**
     * CrossLinkHelperImpl must be constructible by Dagger, or the graph fails to build.
     */
    @Binds
    @NotNull
    CrossLinkHelper bindCrossLinkHelper(@NotNull CrossLinkHelperImpl crossLinkHelperImpl);
}
