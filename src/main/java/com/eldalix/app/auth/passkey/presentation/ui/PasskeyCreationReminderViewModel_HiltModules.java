/*
 * Registers PasskeyCreationReminderViewModel with Hilt's view model lookup in two halves that must
 * stay in step. BindsModule is installed in the ViewModelComponent and puts the view model into
 * the map Hilt uses to create it, keyed by class. KeyModule is installed in the
 * ActivityRetainedComponent and adds the same class key with the value true to the key set Hilt
 * checks to tell whether a class is one of its view models. If either half is removed, Hilt either
 * cannot recognise the class or cannot build it.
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
    topLevelClass = PasskeyCreationReminderViewModel.class
)
public final class PasskeyCreationReminderViewModel_HiltModules {
  private PasskeyCreationReminderViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PasskeyCreationReminderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PasskeyCreationReminderViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PasskeyCreationReminderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
