/*
 * Registers PasskeyViewModel with Hilt's view model lookup. BindsModule, in the
 * ViewModelComponent, places the view model in the class-keyed map Hilt builds view models from.
 * KeyModule, in the ActivityRetainedComponent, adds true under the same key to the key set that
 * marks the class as a Hilt view model. Both halves must stay in step for Hilt to accept and
 * create it.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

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
    topLevelClass = PasskeyViewModel.class
)
public final class PasskeyViewModel_HiltModules {
  private PasskeyViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PasskeyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PasskeyViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PasskeyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
