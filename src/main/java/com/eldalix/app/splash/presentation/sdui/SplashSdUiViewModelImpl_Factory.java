/*
 * Builds SplashSdUiViewModelImpl objects from a SplashUseCase. create stores the use case
 * provider; each get fetches a use case from it and passes it to newInstance, which calls the
 * constructor. The ViewModelScoped scope is carried only as metadata, so this factory retains
 * nothing between calls and returns a new object each time, with whatever use case the provider
 * supplies.
 */
package com.eldalix.app.splash.presentation.sdui;

import com.eldalix.app.splash.domain.SplashUseCase;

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
public final class SplashSdUiViewModelImpl_Factory implements Factory<SplashSdUiViewModelImpl> {
  private final Provider<SplashUseCase> splashUseCaseProvider;

  public SplashSdUiViewModelImpl_Factory(Provider<SplashUseCase> splashUseCaseProvider) {
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public SplashSdUiViewModelImpl get() {
    return newInstance(splashUseCaseProvider.get());
  }

  public static SplashSdUiViewModelImpl_Factory create(
      Provider<SplashUseCase> splashUseCaseProvider) {
    return new SplashSdUiViewModelImpl_Factory(splashUseCaseProvider);
  }

  public static SplashSdUiViewModelImpl newInstance(SplashUseCase splashUseCase) {
    return new SplashSdUiViewModelImpl(splashUseCase);
  }
}
