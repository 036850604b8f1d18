/*
 * Pair of Hilt modules that register PasskeyCompletionViewModel for Hilt's view model lookup.
 * KeyModule, installed in the activity-retained component, adds the class to the key set of
 * injectable view models. BindsModule, installed in the view-model component, maps the same class
 * key to the concrete instance, exposed as a ViewModel. Both use LazyClassKey, so the key is
 * carried as a class-name string.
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
    topLevelClass = PasskeyCompletionViewModel.class
)
public final class PasskeyCompletionViewModel_HiltModules {
  private PasskeyCompletionViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PasskeyCompletionViewModel.class)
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
    @LazyClassKey(PasskeyCompletionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PasskeyCompletionViewModel vm);
  }
}
