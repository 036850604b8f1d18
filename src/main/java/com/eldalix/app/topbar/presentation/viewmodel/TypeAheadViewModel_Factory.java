/*
 * Builds TypeAheadViewModel objects for injection: get asks the stored provider for a
 * TypeAheadUsecase and passes it to newInstance, so each call yields a new view model.
 */
package com.eldalix.app.topbar.presentation.viewmodel;

import com.eldalix.app.topbar.presentation.domain.usecase.TypeAheadUsecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TypeAheadViewModel_Factory implements Factory<TypeAheadViewModel> {
  private final Provider<TypeAheadUsecase> typeAheadUsecaseProvider;

  public TypeAheadViewModel_Factory(Provider<TypeAheadUsecase> typeAheadUsecaseProvider) {
    this.typeAheadUsecaseProvider = typeAheadUsecaseProvider;
  }

  @Override
  public TypeAheadViewModel get() {
    // The use case is requested on every call; whether it is shared depends on how its own
    // provider is scoped.
    return newInstance(typeAheadUsecaseProvider.get());
  }

  public static TypeAheadViewModel_Factory create(
      Provider<TypeAheadUsecase> typeAheadUsecaseProvider) {
    return new TypeAheadViewModel_Factory(typeAheadUsecaseProvider);
  }

  // Static path for callers that already hold a use case and need no factory instance.
  public static TypeAheadViewModel newInstance(TypeAheadUsecase typeAheadUsecase) {
    return new TypeAheadViewModel(typeAheadUsecase);
  }
}
