/*
 * Registers PasskeyOnBoardViewModel with Hilt's view model lookup through two map bindings that
 * share the same class key. KeyModule, installed in the activity-retained component, puts a true
 * entry into the key set that marks the class as available. BindsModule, installed in the view
 * model component, maps the same key to the view model instance itself. Both entries must carry
 * the same class key for the view model to be found and built.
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
    topLevelClass = PasskeyOnBoardViewModel.class
)
public final class PasskeyOnBoardViewModel_HiltModules {
  private PasskeyOnBoardViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PasskeyOnBoardViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters to the key set; the boolean value itself is never
      // varied.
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
    @LazyClassKey(PasskeyOnBoardViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PasskeyOnBoardViewModel vm);
  }
}
