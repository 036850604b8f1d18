/*
 * Builds SpecialEventRepositoryImpl objects for Dagger from eight dependency providers. create and
 * the constructor only store the providers; get resolves each one and passes the values to
 * newInstance, which calls the repository constructor. The empty scope metadata marks the binding
 * as unscoped, and nothing is cached here, so every get returns a new repository.
 */
package com.eldalix.app.android.warehouse.data.repository;

import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.data.appconfig.AppConfigRepository;
import com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventNotificationManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.warehouse.warehousemain.util.WarehouseUtil;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SpecialEventRepositoryImpl_Factory implements Factory<SpecialEventRepositoryImpl> {
    /**
     * The fields are declared in alphabetical order, but the constructor, create, get and
     * newInstance share a different fixed order. That order must be kept the same in all four when
     * a dependency is added or removed.
     */
    private final Provider<AppConfigRepository> appConfigRepositoryProvider;
    private final Provider<CompletedAppOptionsProvider> completedAppOptionsProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<JsonParser> jsonParserProvider;
    private final Provider<LocaleManager> localeManagerProvider;
    private final Provider<NetworkClient> networkClientProvider;
    private final Provider<SpecialEventNotificationManager> specialEventNotificationManagerProvider;
    private final Provider<WarehouseUtil> warehouseUtilProvider;

    @Override
    public SpecialEventRepositoryImpl get() {
        // Resolves all eight providers on every call. The arguments are positional and have
        // distinct types, so putting them in the wrong order is a compile error.
        return newInstance(this.networkClientProvider.get(), this.jsonParserProvider.get(), this.completedAppOptionsProvider.get(), this.appConfigRepositoryProvider.get(), this.specialEventNotificationManagerProvider.get(), this.localeManagerProvider.get(), this.warehouseUtilProvider.get(), this.gsonProvider.get());
    }

    /**
     * No provider is called here, so building the factory cannot fail because of a dependency;
     * such failures appear when get runs.
     */
    public SpecialEventRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider, Provider<CompletedAppOptionsProvider> completedAppOptionsProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<SpecialEventNotificationManager> specialEventNotificationManagerProvider, Provider<LocaleManager> localeManagerProvider, Provider<WarehouseUtil> warehouseUtilProvider, Provider<Gson> gsonProvider) {
        this.networkClientProvider = networkClientProvider;
        this.jsonParserProvider = jsonParserProvider;
        this.completedAppOptionsProvider = completedAppOptionsProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.specialEventNotificationManagerProvider = specialEventNotificationManagerProvider;
        this.localeManagerProvider = localeManagerProvider;
        this.warehouseUtilProvider = warehouseUtilProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Returns a new factory on each call. Unlike WarehouseMapperImpl_Factory, it keeps no shared
     * instance, because each factory holds its own set of providers.
     */
    public static SpecialEventRepositoryImpl_Factory create(Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider, Provider<CompletedAppOptionsProvider> completedAppOptionsProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<SpecialEventNotificationManager> specialEventNotificationManagerProvider, Provider<LocaleManager> localeManagerProvider, Provider<WarehouseUtil> warehouseUtilProvider, Provider<Gson> gsonProvider) {
        return new SpecialEventRepositoryImpl_Factory(networkClientProvider, jsonParserProvider, completedAppOptionsProvider, appConfigRepositoryProvider, specialEventNotificationManagerProvider, localeManagerProvider, warehouseUtilProvider, gsonProvider);
    }

    /**
     * Builds the repository from values that are already resolved, without providers. None of its
     * parameters carries a nullability annotation.
     */
    public static SpecialEventRepositoryImpl newInstance(NetworkClient networkClient, JsonParser jsonParser, CompletedAppOptionsProvider completedAppOptionsProvider, AppConfigRepository appConfigRepository, SpecialEventNotificationManager specialEventNotificationManager, LocaleManager localeManager, WarehouseUtil warehouseUtil, Gson gson) {
        return new SpecialEventRepositoryImpl(networkClient, jsonParser, completedAppOptionsProvider, appConfigRepository, specialEventNotificationManager, localeManager, warehouseUtil, gson);
    }
}
