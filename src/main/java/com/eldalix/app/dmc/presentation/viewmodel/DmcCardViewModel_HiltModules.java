/*
 * Registers DmcCardViewModel with Hilt in two halves. A key module in the activity-retained
 * component marks the class as a known view model, and a binds module in the view model component
 * maps the same class key to the instance that DmcCardViewModel_Factory builds. Both use a lazy
 * class key, so the map is keyed by the class name string rather than by a direct class reference.
 */
package com.eldalix.app.dmc.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = DmcCardViewModel.class
)
public final class DmcCardViewModel_HiltModules {
  private DmcCardViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        DmcCardViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
            DmcCardViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(DmcCardViewModel viewModel);
  }
}
