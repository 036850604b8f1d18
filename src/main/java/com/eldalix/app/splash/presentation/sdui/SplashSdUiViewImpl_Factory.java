/*
 * Builds SplashSdUiViewImpl objects, each wrapping one SplashSdUiViewModel. create keeps the view
 * model provider, and each get pulls a view model from it and passes it to newInstance.
 * newInstance is a plain constructor call that code outside the graph can also use. The
 * ViewModelScoped scope appears only as metadata, so the factory caches nothing and each get
 * yields a new view.
 */
package com.eldalix.app.splash.presentation.sdui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SplashSdUiViewImpl_Factory implements Factory<SplashSdUiViewImpl> {
  private final Provider<SplashSdUiViewModel> splashSdUiViewModelProvider;

  public SplashSdUiViewImpl_Factory(Provider<SplashSdUiViewModel> splashSdUiViewModelProvider) {
    this.splashSdUiViewModelProvider = splashSdUiViewModelProvider;
  }

  @Override
  public SplashSdUiViewImpl get() {
    return newInstance(splashSdUiViewModelProvider.get());
  }

  public static SplashSdUiViewImpl_Factory create(
      Provider<SplashSdUiViewModel> splashSdUiViewModelProvider) {
    return new SplashSdUiViewImpl_Factory(splashSdUiViewModelProvider);
  }

  public static SplashSdUiViewImpl newInstance(SplashSdUiViewModel splashSdUiViewModel) {
    return new SplashSdUiViewImpl(splashSdUiViewModel);
  }
}
