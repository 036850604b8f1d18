/*
 * Supplies ProductSaveToListUseCaseImpl through Dagger from three Providers: a BlankUtil, a
 * ProductSaveToListRepository and a CoroutineDispatcher. get() resolves the three in that order
 * and hands them to newInstance, which can also be called directly with ready-made values. create
 * is the static route to a factory.
 */
package com.eldalix.app.sdui.domain.usecase;

import com.eldalix.app.blankutil.BlankUtil;
import com.eldalix.app.sdui.data.repository.ProductSaveToListRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The metadata records a Singleton scope for the built type and an IoDispatcher qualifier on the
 * dispatcher it requests. The factory itself does not cache, so keeping one instance is left to
 * the component that uses it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductSaveToListUseCaseImpl_Factory implements Factory<ProductSaveToListUseCaseImpl> {
  private final Provider<BlankUtil> blankUtilProvider;

  private final Provider<ProductSaveToListRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ProductSaveToListUseCaseImpl_Factory(Provider<BlankUtil> blankUtilProvider,
      Provider<ProductSaveToListRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.blankUtilProvider = blankUtilProvider;
    this.repositoryProvider = repositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ProductSaveToListUseCaseImpl get() {
    // The arguments follow the constructor's parameter order, and each get() calls each of the
    // three providers exactly once.
    return newInstance(blankUtilProvider.get(), repositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static ProductSaveToListUseCaseImpl_Factory create(
      Provider<BlankUtil> blankUtilProvider,
      Provider<ProductSaveToListRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ProductSaveToListUseCaseImpl_Factory(blankUtilProvider, repositoryProvider, ioDispatcherProvider);
  }

  public static ProductSaveToListUseCaseImpl newInstance(BlankUtil blankUtil,
      ProductSaveToListRepository repository, CoroutineDispatcher ioDispatcher) {
    return new ProductSaveToListUseCaseImpl(blankUtil, repository, ioDispatcher);
  }
}
