/*
 * Registers TypeAheadViewModel with Hilt's view model lookup in two halves keyed by the same
 * class. BindsModule puts the real binding into the map in the view model component. KeyModule
 * puts a marker under that key in the activity-retained component, so the key set is known outside
 * any single view model scope.
 */
package com.eldalix.app.topbar.presentation.viewmodel;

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
    topLevelClass = TypeAheadViewModel.class
)
@SuppressWarnings({"unchecked","cast","rawtypes","deprecation"})
public final class TypeAheadViewModel_HiltModules {
  private TypeAheadViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TypeAheadViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TypeAheadViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TypeAheadViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a presence marker; the key carries the meaning.
      return true;
    }
  }
}
