/*
 * Binds the forced-upgrade pieces into the application component: a repository and two remote
 * config providers, one for the upgrade DTO and one for its text DTO. The two providers share the
 * RemoteConfigProvider type and are told apart only by their type arguments.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.data.base.RemoteConfigProvider;
import com.eldalix.app.android.ui.upgrade.ForcedUpgradeDTO;
import com.eldalix.app.android.ui.upgrade.ForcedUpgradeRemoteConfigProvider;
import com.eldalix.app.android.ui.upgrade.ForcedUpgradeRepository;
import com.eldalix.app.android.ui.upgrade.ForcedUpgradeRepositoryImpl;
import com.eldalix.app.android.ui.upgrade.ForcedUpgradeTextDTO;
import com.eldalix.app.android.ui.upgrade.ForcedUpgradeTextRemoteConfigProvider;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface ForceUpgradeModule {

    /**
     * Singleton scope keeps one config provider instance for the life of the application
     * component. The repository binding below has no scope of its own.
     */
    @Binds
    @Singleton
    @NotNull
    RemoteConfigProvider<ForcedUpgradeDTO> provideForceUpgradeRemoteConfigProvider(
            @NotNull ForcedUpgradeRemoteConfigProvider forceUpgradeRemoteConfigProvider);

    @Binds
    @NotNull
    ForcedUpgradeRepository provideForcedUpgradeRepository(@NotNull ForcedUpgradeRepositoryImpl impl);

    @Binds
    @Singleton
    @NotNull
    RemoteConfigProvider<ForcedUpgradeTextDTO> provideForceUpgradeTextRemoteConfigProvider(@NotNull ForcedUpgradeTextRemoteConfigProvider forceUpgradeTextRemoteConfigProvider);
}
