/*
 * Supplies GetAppTutorialDataUseCase to Dagger by fetching the AppTutorialRepository binding,
 * which AppTutorialModule maps to AppTutorialRepositoryImpl, and passing it to the constructor.
 */
package com.eldalix.app.apptutorial.domain.usecase;

import com.eldalix.app.apptutorial.data.repository.AppTutorialRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetAppTutorialDataUseCase_Factory implements Factory<GetAppTutorialDataUseCase> {
  private final Provider<AppTutorialRepository> appTutorialRepositoryProvider;

  public GetAppTutorialDataUseCase_Factory(
      Provider<AppTutorialRepository> appTutorialRepositoryProvider) {
    this.appTutorialRepositoryProvider = appTutorialRepositoryProvider;
  }

  /**
   * Fetches the repository from the provider and makes a new use case on each call. The use case
   * depends on the interface, so the implementation behind it can change through the module alone.
   */
  @Override
  public GetAppTutorialDataUseCase get() {
    return newInstance(appTutorialRepositoryProvider.get());
  }

  public static GetAppTutorialDataUseCase_Factory create(
      Provider<AppTutorialRepository> appTutorialRepositoryProvider) {
    return new GetAppTutorialDataUseCase_Factory(appTutorialRepositoryProvider);
  }

  public static GetAppTutorialDataUseCase newInstance(
      AppTutorialRepository appTutorialRepository) {
    return new GetAppTutorialDataUseCase(appTutorialRepository);
  }
}
