package com.eldalix.app.android.domain.shoppingcontext;

import com.eldalix.app.android.data.shoppingcontext.ShoppingContextsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ShoppingContextProviderImpl_Factory implements Factory<ShoppingContextProviderImpl> {
  private final Provider<ShoppingContextsRepository> shoppingContextsRepositoryProvider;

  public ShoppingContextProviderImpl_Factory(
      Provider<ShoppingContextsRepository> shoppingContextsRepositoryProvider) {
    this.shoppingContextsRepositoryProvider = shoppingContextsRepositoryProvider;
  }

  @Override
  public ShoppingContextProviderImpl get() {
    return newInstance(shoppingContextsRepositoryProvider.get());
  }

  public static ShoppingContextProviderImpl_Factory create(
      Provider<ShoppingContextsRepository> shoppingContextsRepositoryProvider) {
    return new ShoppingContextProviderImpl_Factory(shoppingContextsRepositoryProvider);
  }

  public static ShoppingContextProviderImpl newInstance(
      ShoppingContextsRepository shoppingContextsRepository) {
    return new ShoppingContextProviderImpl(shoppingContextsRepository);
  }
}
