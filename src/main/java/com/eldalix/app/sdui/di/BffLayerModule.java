/*
 * Maps four bff-layer interfaces to their implementations in the application-wide component, so
 * any class can inject an interface and receive the matching Impl.
 */
package com.eldalix.app.sdui.di;

import com.eldalix.app.sdui.bff.AdButlerBeaconTrigger;
import com.eldalix.app.sdui.bff.AdButlerBeaconTriggerImpl;
import com.eldalix.app.sdui.bff.AdButlerRepository;
import com.eldalix.app.sdui.bff.AdButlerRepositoryImpl;
import com.eldalix.app.sdui.bff.BffLayerConfigProvider;
import com.eldalix.app.sdui.bff.BffLayerConfigProviderImpl;
import com.eldalix.app.sdui.bff.BffLayerRepository;
import com.eldalix.app.sdui.bff.BffLayerRepositoryImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public interface BffLayerModule {

    @Binds
    @NotNull
    BffLayerRepository bindBffLayerRepository(@NotNull BffLayerRepositoryImpl bffLayerRepositoryImpl);

    @Binds
    @NotNull
    BffLayerConfigProvider bindBffLayerConfigProvider(@NotNull BffLayerConfigProviderImpl bffLayerConfigProviderImpl);

    @Binds
    @NotNull
    AdButlerRepository bindAdButlerRepository(@NotNull AdButlerRepositoryImpl adButlerRepository);

    /**
     * A second binding of AdButlerBeaconTrigger anywhere in this component would make the graph
     * fail to build as a duplicate.
     */
    @Binds
    @NotNull
    AdButlerBeaconTrigger bindAdButlerBeaconTrigger(@NotNull AdButlerBeaconTriggerImpl adButlerBeaconTrigger);

}
