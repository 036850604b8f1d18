/*
 * Dagger factory that builds GetCompleterUrlUseCaseImpl from a BaseUrlRepository: create wraps the
 * repository provider, and each get call asks that provider for a repository and passes it to
 * newInstance, which runs the constructor.
 */
package com.eldalix.app.android.navigationheader.domain;

import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records singleton scope for the built type, yet get below still constructs a new object on every
 * call, so any single-instance reuse must come from the component that holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetCompleterUrlUseCaseImpl_Factory implements Factory<GetCompleterUrlUseCaseImpl> {
  private final Provider<BaseUrlRepository> urlRepositoryProvider;

  public GetCompleterUrlUseCaseImpl_Factory(Provider<BaseUrlRepository> urlRepositoryProvider) {
    this.urlRepositoryProvider = urlRepositoryProvider;
  }

  @Override
  public GetCompleterUrlUseCaseImpl get() {
    return newInstance(urlRepositoryProvider.get());
  }

  public static GetCompleterUrlUseCaseImpl_Factory create(
      Provider<BaseUrlRepository> urlRepositoryProvider) {
    return new GetCompleterUrlUseCaseImpl_Factory(urlRepositoryProvider);
  }

  public static GetCompleterUrlUseCaseImpl newInstance(BaseUrlRepository urlRepository) {
    return new GetCompleterUrlUseCaseImpl(urlRepository);
  }
}
