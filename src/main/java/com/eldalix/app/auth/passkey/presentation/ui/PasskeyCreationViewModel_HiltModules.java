/*
 * Registers PasskeyCreationViewModel with Hilt in two matching halves. BindsModule, in the
 * ViewModelComponent, adds the view model to the class-keyed map Hilt creates view models from.
 * KeyModule, in the ActivityRetainedComponent, adds true under the same class key to the key set
 * Hilt consults to recognise its view models. Both entries are needed for Hilt to find and build
 * this view model.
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
    topLevelClass = PasskeyCreationViewModel.class
)
public final class PasskeyCreationViewModel_HiltModules {
  private PasskeyCreationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PasskeyCreationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PasskeyCreationViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PasskeyCreationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
