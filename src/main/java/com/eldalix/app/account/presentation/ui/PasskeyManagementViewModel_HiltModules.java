/*
 * Registers PasskeyManagementViewModel with Hilt's ViewModel lookup in two parts keyed by the same
 * class. BindsModule maps the class to its instance inside ViewModelComponent. KeyModule adds the
 * class to the key set in ActivityRetainedComponent, which marks it as a Hilt-provided ViewModel.
 */
package com.eldalix.app.account.presentation.ui;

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
    topLevelClass = PasskeyManagementViewModel.class
)
public final class PasskeyManagementViewModel_HiltModules {
  /**
   * Holder only, never instantiated.
   */
  private PasskeyManagementViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  @SuppressWarnings("deprecation")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PasskeyManagementViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PasskeyManagementViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true carries no information; the map key alone records membership.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PasskeyManagementViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
