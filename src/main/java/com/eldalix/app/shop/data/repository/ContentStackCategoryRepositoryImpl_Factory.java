/*
 * Builds ContentStackCategoryRepositoryImpl instances for Dagger by pulling one SdUiContentstack
 * from an injected provider on each get() call and passing it to the repository constructor. The
 * static create method wraps a provider in a new factory. The static newInstance method builds a
 * repository directly from a dependency the caller already holds.
 */
package com.eldalix.app.shop.data.repository;

import com.eldalix.app.sdui.contentstack.SdUiContentstack;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata marks the bound type as a singleton, but get() itself keeps no instance, so
 * each direct call constructs a new repository.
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
public final class ContentStackCategoryRepositoryImpl_Factory implements Factory<ContentStackCategoryRepositoryImpl> {
  private final Provider<SdUiContentstack> sduiContentStackProvider;

  public ContentStackCategoryRepositoryImpl_Factory(
      Provider<SdUiContentstack> sduiContentStackProvider) {
    this.sduiContentStackProvider = sduiContentStackProvider;
  }

  @Override
  public ContentStackCategoryRepositoryImpl get() {
    return newInstance(sduiContentStackProvider.get());
  }

  public static ContentStackCategoryRepositoryImpl_Factory create(
      Provider<SdUiContentstack> sduiContentStackProvider) {
    return new ContentStackCategoryRepositoryImpl_Factory(sduiContentStackProvider);
  }

  public static ContentStackCategoryRepositoryImpl newInstance(
      SdUiContentstack sduiContentStack) {
    return new ContentStackCategoryRepositoryImpl(sduiContentStack);
  }
}
