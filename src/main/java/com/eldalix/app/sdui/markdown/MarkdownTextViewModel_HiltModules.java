/*
 * Groups two Hilt modules for MarkdownTextViewModel; the outer class only holds them and cannot be
 * instantiated. BindsModule, installed in ViewModelComponent, binds the view model into the Hilt
 * view-model map under a lazy class key. KeyModule, installed in ActivityRetainedComponent, enters
 * that same key into the key set with the value true. Both entries must use the same key.
 */
package com.eldalix.app.sdui.markdown;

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
    topLevelClass = MarkdownTextViewModel.class
)
public final class MarkdownTextViewModel_HiltModules {
  private MarkdownTextViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MarkdownTextViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MarkdownTextViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MarkdownTextViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
