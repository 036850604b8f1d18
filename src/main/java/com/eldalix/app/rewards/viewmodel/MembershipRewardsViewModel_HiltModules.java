/*
 * Registers MembershipRewardsViewModel with Hilt's view model support in two parts. BindsModule
 * puts the instance into the view model map inside ViewModelComponent. KeyModule puts its class
 * key into the key set inside ActivityRetainedComponent, so both entries share the same class key.
 */
package com.eldalix.app.rewards.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = MembershipRewardsViewModel.class
)
public final class MembershipRewardsViewModel_HiltModules {
  private MembershipRewardsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MembershipRewardsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MembershipRewardsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MembershipRewardsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry is keyed by the view model class, and true is the fixed value stored under that
      // key.
      return true;
    }
  }
}
