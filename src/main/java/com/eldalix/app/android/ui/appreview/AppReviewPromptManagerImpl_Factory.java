/*
 * Builds AppReviewPromptManagerImpl for Dagger from three providers: the prompt repository, the
 * review config and a dialog-manager factory. get() resolves each provider once per call and
 * passes the results through newInstance to the constructor in that order. The manager receives a
 * factory rather than a dialog manager. The runtime arguments accepted by
 * AppReviewPromptDialogManagerImpl_Factory.get match the per-call arguments of
 * AppReviewPromptManager.showPrompt, and none of them are available to this factory's
 * argument-free get().
 */
package com.eldalix.app.android.ui.appreview;

import com.eldalix.app.android.data.appreview.AppReviewPromptRepository;
import com.eldalix.app.android.data.appreview.config.AppReviewConfig;
import com.eldalix.app.android.di.AppReviewPromptDialogManagerImplFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppReviewPromptManagerImpl_Factory implements Factory<AppReviewPromptManagerImpl> {
  private final Provider<AppReviewPromptRepository> promptRepositoryProvider;

  private final Provider<AppReviewConfig> appReviewConfigProvider;

  /**
   * Supplies the factory type from the di package, not AppReviewPromptDialogManagerImpl_Factory
   * from this package; the two are separate classes with different names.
   */
  private final Provider<AppReviewPromptDialogManagerImplFactory> dialogManagerFactoryProvider;

  public AppReviewPromptManagerImpl_Factory(
      Provider<AppReviewPromptRepository> promptRepositoryProvider,
      Provider<AppReviewConfig> appReviewConfigProvider,
      Provider<AppReviewPromptDialogManagerImplFactory> dialogManagerFactoryProvider) {
    this.promptRepositoryProvider = promptRepositoryProvider;
    this.appReviewConfigProvider = appReviewConfigProvider;
    this.dialogManagerFactoryProvider = dialogManagerFactoryProvider;
  }

  @Override
  public AppReviewPromptManagerImpl get() {
    // Each call yields a new manager, since nothing is cached in this class.
    return newInstance(promptRepositoryProvider.get(), appReviewConfigProvider.get(), dialogManagerFactoryProvider.get());
  }

  public static AppReviewPromptManagerImpl_Factory create(
      Provider<AppReviewPromptRepository> promptRepositoryProvider,
      Provider<AppReviewConfig> appReviewConfigProvider,
      Provider<AppReviewPromptDialogManagerImplFactory> dialogManagerFactoryProvider) {
    return new AppReviewPromptManagerImpl_Factory(promptRepositoryProvider, appReviewConfigProvider, dialogManagerFactoryProvider);
  }

  public static AppReviewPromptManagerImpl newInstance(AppReviewPromptRepository promptRepository,
      AppReviewConfig appReviewConfig,
      AppReviewPromptDialogManagerImplFactory dialogManagerFactory) {
    return new AppReviewPromptManagerImpl(promptRepository, appReviewConfig, dialogManagerFactory);
  }
}
