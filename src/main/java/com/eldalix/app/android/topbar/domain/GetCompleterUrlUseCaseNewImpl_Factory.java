/*
 * Builds GetCompleterUrlUseCaseNewImpl objects for Dagger from a BaseUrlRepository provider. get()
 * pulls a repository from the provider and passes it to newInstance, which calls the constructor.
 * create() wraps a provider in a new factory. The Singleton scope is only recorded as metadata
 * here, because each get() call on this class still constructs a fresh object.
 */
package com.eldalix.app.android.topbar.domain;

import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetCompleterUrlUseCaseNewImpl_Factory implements Factory<GetCompleterUrlUseCaseNewImpl> {
  private final Provider<BaseUrlRepository> urlRepositoryProvider;

  public GetCompleterUrlUseCaseNewImpl_Factory(
      Provider<BaseUrlRepository> urlRepositoryProvider) {
    this.urlRepositoryProvider = urlRepositoryProvider;
  }

  @Override
  public GetCompleterUrlUseCaseNewImpl get() {
    return newInstance(urlRepositoryProvider.get());
  }

  public static GetCompleterUrlUseCaseNewImpl_Factory create(
      Provider<BaseUrlRepository> urlRepositoryProvider) {
    return new GetCompleterUrlUseCaseNewImpl_Factory(urlRepositoryProvider);
  }

  public static GetCompleterUrlUseCaseNewImpl newInstance(BaseUrlRepository urlRepository) {
    return new GetCompleterUrlUseCaseNewImpl(urlRepository);
  }
}
