/*
 * Registers FsaViewModel with Hilt in two parts. BindsModule adds the class to the ViewModel map
 * of ViewModelComponent under a lazily resolved class key. KeyModule puts true into the key set of
 * ActivityRetainedComponent under that same key.
 */
package com.eldalix.app.sdui.presentation.component.ui;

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
    topLevelClass = FsaViewModel.class
)
public final class FsaViewModel_HiltModules {
  private FsaViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FsaViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FsaViewModel fsaViewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FsaViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
