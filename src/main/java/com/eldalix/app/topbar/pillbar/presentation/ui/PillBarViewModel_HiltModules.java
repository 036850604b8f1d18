package com.eldalix.app.topbar.pillbar.presentation.ui;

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
    topLevelClass = PillBarViewModel.class
)
public final class PillBarViewModel_HiltModules {
  private PillBarViewModel_HiltModules() {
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
     * Only the presence of this entry under the PillBarViewModel class key matters. The value is
     * always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PillBarViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * A Hilt {@link dagger.Module} used for installing {@link PillBarViewModel} objects in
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
    @LazyClassKey(PillBarViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PillBarViewModel vm);
  }
}
