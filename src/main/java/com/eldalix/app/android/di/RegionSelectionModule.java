/*
 * Exposes RegionSelectRemoteConfigProviderImpl in the singleton-wide graph under two interfaces,
 * RegionSelectRemoteConfigProvider and RegionSettingsRemoteConfigProvider.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.data.setting.regionselect.RegionSelectRemoteConfigProvider;
import com.eldalix.app.android.data.setting.regionselect.RegionSelectRemoteConfigProviderImpl;
import com.eldalix.app.settings.RegionSettingsRemoteConfigProvider;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
public abstract interface RegionSelectionModule {
  
  @Binds
  @Singleton
  @NotNull
  public abstract RegionSelectRemoteConfigProvider bindRegionSelectionRepository(@NotNull
  RegionSelectRemoteConfigProviderImpl impl);
  
  // Each @Binds carries its own @Singleton, so the two interfaces share one object only if the
  // implementation's own binding is scoped. Otherwise each interface caches a separate instance.
  @Binds
  @Singleton
  @NotNull
  public abstract RegionSettingsRemoteConfigProvider bindRegionSettingsRepository(@NotNull
  RegionSelectRemoteConfigProviderImpl impl);
}
