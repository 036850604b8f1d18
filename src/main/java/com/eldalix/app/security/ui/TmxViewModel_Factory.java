/*
 * Builds TmxViewModel for Dagger: get asks the stored TmxUseCase provider for a value on each call
 * and passes it to newInstance, so every call constructs a new view model.
 */
package com.eldalix.app.security.ui;

import com.eldalix.app.security.domain.TmxUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmxViewModel_Factory implements Factory<TmxViewModel> {
  private final Provider<TmxUseCase> tmxUseCaseProvider;

  public TmxViewModel_Factory(Provider<TmxUseCase> tmxUseCaseProvider) {
    this.tmxUseCaseProvider = tmxUseCaseProvider;
  }

  @Override
  public TmxViewModel get() {
    return newInstance(tmxUseCaseProvider.get());
  }

  public static TmxViewModel_Factory create(Provider<TmxUseCase> tmxUseCaseProvider) {
    return new TmxViewModel_Factory(tmxUseCaseProvider);
  }

  /**
   * Builds the view model from a use case already in hand, without going through the provider.
   */
  public static TmxViewModel newInstance(TmxUseCase tmxUseCase) {
    return new TmxViewModel(tmxUseCase);
  }
}
