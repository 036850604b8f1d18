/*
 * Registers SignInSecurityViewModel with Hilt's view model lookup through two map bindings under
 * the same class key. KeyModule, in the activity-retained component, adds a true entry to the key
 * set marking the class as available. BindsModule, in the view model component, maps that key to
 * the SignInSecurityViewModel instance. Both are needed for the view model to be found and
 * created.
 */
package com.eldalix.app.account.presentation.ui;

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
    topLevelClass = SignInSecurityViewModel.class
)
public final class SignInSecurityViewModel_HiltModules {
  private SignInSecurityViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SignInSecurityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Acts only as a marker: the key's presence in the set is what matters, not this value.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SignInSecurityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SignInSecurityViewModel vm);
  }
}
