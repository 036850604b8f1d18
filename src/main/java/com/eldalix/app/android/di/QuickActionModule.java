/*
 * Wires the quick action bar's remote config providers and repositories, for both the standard and
 * rewards variants, into the singleton-wide graph. The repositories are exposed by interface. The
 * rewards config provider is exposed only as a BaseRemoteConfigProvider of
 * QuickActionDtoListContainer.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.data.base.BaseRemoteConfigProvider;
import com.eldalix.app.android.data.quickactionbar.QuickActionRemoteConfigProvider;
import com.eldalix.app.android.data.quickactionbar.QuickActionRemoteConfigProviderImpl;
import com.eldalix.app.android.data.quickactionbar.RewardsQuickActionRemoteConfigProvider;
import com.eldalix.app.android.data.quickactionbar.model.QuickActionDtoListContainer;
import com.eldalix.app.android.ui.quickactionbar.QuickActionRepository;
import com.eldalix.app.android.ui.quickactionbar.QuickActionRepositoryImpl;
import com.eldalix.app.android.ui.quickactionbar.RewardsQuickActionRepository;
import com.eldalix.app.android.ui.quickactionbar.RewardsQuickActionRepositoryImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
public abstract interface QuickActionModule {
  
  // This is the only scoped binding in this module: one QuickActionRemoteConfigProviderImpl is
  // cached per component and shared by every user.
  @Binds
  @Singleton
  @NotNull
  public abstract QuickActionRemoteConfigProvider provideQuickActionRemoteConfigProvider(@NotNull
  QuickActionRemoteConfigProviderImpl impl);
  
  @Binds
  @NotNull
  public abstract QuickActionRepository provideQuickActionRepository(@NotNull
  QuickActionRepositoryImpl quickActionRepositoryImpl);
  
  // This is bound to the generic base type rather than a dedicated interface. Because its type
  // argument differs, it does not collide with the pill bar's BaseRemoteConfigProvider binding.
  @Binds
  @NotNull
  public abstract BaseRemoteConfigProvider<QuickActionDtoListContainer> provideRewardQuickActionRemoteConfigProvider(@NotNull
  RewardsQuickActionRemoteConfigProvider quickActionsRemoteConfigProviderImpl);
  
  @Binds
  @NotNull
  public abstract RewardsQuickActionRepository provideRewardsQuickActionRepository(@NotNull
  RewardsQuickActionRepositoryImpl quickActionRepositoryImpl);
}
