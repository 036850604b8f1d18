/*
 * Hilt modules that register GenericPageViewModel by class key. KeyModule, installed in the
 * activity-retained component, adds the class to the set of known view-model keys. BindsModule,
 * installed in the view-model component, maps the same key to the injected instance so Hilt's
 * view-model factory can create it.
 */
package com.eldalix.app.genericscaffold.presentation.viewmodel;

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
    topLevelClass = GenericPageViewModel.class
)
public final class GenericPageViewModel_HiltModules {
  private GenericPageViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GenericPageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the map key matters here; the boolean value is always true.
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
    @LazyClassKey(GenericPageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GenericPageViewModel vm);
  }
}
