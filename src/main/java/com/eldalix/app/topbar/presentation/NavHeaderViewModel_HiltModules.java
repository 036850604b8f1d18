package com.eldalix.app.topbar.presentation;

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
    topLevelClass = NavHeaderViewModel.class
)
public final class NavHeaderViewModel_HiltModules {
  private NavHeaderViewModel_HiltModules() {
  }

  /**
   * A Hilt {@link dagger.Module} used for installing {@link HiltViewModelMap.KeySet}
   * objects in their associated components.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the presence of this entry under the NavHeaderViewModel class key matters. The value is
     * always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NavHeaderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * A Hilt {@link dagger.Module} used for installing {@link NavHeaderViewModel} objects in
   * their associated components.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Putting the view model into the map lets it be created by class key inside
     * ViewModelComponent.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NavHeaderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NavHeaderViewModel vm);
  }
}
