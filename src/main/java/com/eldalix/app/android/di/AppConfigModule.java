/*
 * Binds the app-configuration interfaces in the application-wide component.
 * AppConfigRepositoryImpl backs three of them: AppConfigManager, AppConfigRepository and
 * AppConfigRemoteConfigProvider. The shop repository, the typed remote-config provider and the
 * version provider each map to their own class.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.config.AppVersionProviderImpl;
import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.data.appconfig.AppConfigProvider;
import com.eldalix.app.android.data.appconfig.AppConfigRepository;
import com.eldalix.app.android.data.appconfig.AppConfigRepositoryImpl;
import com.eldalix.app.android.data.appconfig.ShopAppConfigRepositoryImpl;
import com.eldalix.app.android.data.appconfig.model.AppConfigurationDto;
import com.eldalix.app.android.data.base.RemoteConfigProvider;
import com.eldalix.app.shop.data.repository.ShopAppConfigRepository;
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider;
import com.eldalix.app.ui.util.AppVersionProvider;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class AppConfigModule {

    /**
     * Consumers must ask for exactly RemoteConfigProvider<AppConfigurationDto>; a raw type or a
     * different type argument does not match this binding.
     */
    @Binds
    @NotNull
    public abstract RemoteConfigProvider<AppConfigurationDto> provideAppConfigProvider(@NotNull AppConfigProvider appConfigProvider);

    /**
     * This alias and the two other AppConfigRepositoryImpl aliases share one object only if that
     * class carries a scope; otherwise each injection gets a fresh instance.
     */
    @Binds
    @NotNull
    public abstract AppConfigManager provideAppConfigManager(@NotNull AppConfigRepositoryImpl appConfigRepositoryImpl);

    @Binds
    @NotNull
    public abstract AppConfigRepository provideAppConfigRepository(@NotNull AppConfigRepositoryImpl appConfigRepositoryImpl);

    @Binds
    @NotNull
    public abstract ShopAppConfigRepository provideShopAppConfigRepository(@NotNull ShopAppConfigRepositoryImpl shopAppConfigRepository);

    @Binds
    @NotNull
    public abstract AppConfigRemoteConfigProvider provideAppRemoteConfigProvider(@NotNull AppConfigRepositoryImpl appConfigRepositoryImpl);

    @Binds
    @NotNull
    public abstract AppVersionProvider bindAppVersionProvider(@NotNull AppVersionProviderImpl impl);

}
