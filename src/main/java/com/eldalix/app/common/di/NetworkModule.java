/*
 * Hilt module that binds the five network abstractions to their implementations for the singleton
 * component. NetworkClient, JsonParser, NetworkRequestBuilder and NetworkConfigManager come from
 * core interfaces, while RetrofitService lives in the clientprovider package. None of the bindings
 * adds a scope, so each instance's lifetime is set by its Impl class. Changing an implementation
 * only means changing the parameter type of its @Binds method.
 */
package com.eldalix.app.common.di;

import com.eldalix.app.common.network.JsonParserImpl;
import com.eldalix.app.common.network.NetworkClientImpl;
import com.eldalix.app.common.network.NetworkConfigManagerImpl;
import com.eldalix.app.common.network.NetworkRequestBuilderImpl;
import com.eldalix.app.common.network.clientprovider.RetrofitService;
import com.eldalix.app.common.network.clientprovider.RetrofitServiceImpl;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.core.network.interfaces.NetworkConfigManager;
import com.eldalix.app.core.network.interfaces.NetworkRequestBuilder;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface NetworkModule {
    /**
     * Consumers that inject NetworkClient receive NetworkClientImpl.
     */
    @Binds
    @NotNull
    NetworkClient bindNetworkClient(@NotNull NetworkClientImpl networkClient);

    /**
     * RetrofitService is bound like the core interfaces, although it comes from the clientprovider
     * package.
     */
    @Binds
    @NotNull
    RetrofitService bindRetrofitService(@NotNull RetrofitServiceImpl retrofitService);

    /**
     * JsonParser resolves to JsonParserImpl; the Converter.Factory from NetworkComponentModule is
     * a separate binding.
     */
    @Binds
    @NotNull
    JsonParser bindJsonParser(@NotNull JsonParserImpl jsonParser);

    @Binds
    @NotNull
    NetworkRequestBuilder bindNetworkRequestBuilder(@NotNull NetworkRequestBuilderImpl networkRequestBuilder);

    /**
     * Unscoped like the rest: if NetworkConfigManagerImpl has no scope, each injection gets a new
     * object.
     */
    @Binds
    @NotNull
    NetworkConfigManager bindNetworkConfigManager(@NotNull NetworkConfigManagerImpl networkConfigManager);


}
