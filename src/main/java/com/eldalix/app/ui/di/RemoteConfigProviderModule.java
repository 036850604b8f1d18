/*
 * Binds the two remote-configuration provider interfaces to their Impl classes in the singleton
 * component, so the app injects AncillaryRemoteConfigProvider and
 * BrandFolderCdnRemoteConfigProvider without naming the implementations. Swapping an
 * implementation means changing the parameter type of the matching @Binds method.
 */
package com.eldalix.app.ui.di;

import com.eldalix.app.ui.remoteconfig.AncillaryRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.AncillaryRemoteConfigProviderImpl;
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProviderImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface RemoteConfigProviderModule {

    @Binds
    @NotNull
    public abstract AncillaryRemoteConfigProvider bindAncillaryRemoteConfigProvider(@NotNull AncillaryRemoteConfigProviderImpl impl);

    @Binds
    @NotNull
    public abstract BrandFolderCdnRemoteConfigProvider bindBrandFolderCdnRemoteConfigProvider(@NotNull BrandFolderCdnRemoteConfigProviderImpl impl);

}
