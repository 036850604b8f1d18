/*
 * Dagger factory that builds HomeScreenModelDeserializer from a single ReturnNullIfException
 * provider. Each get resolves that provider and constructs a new deserializer through newInstance.
 */
package com.eldalix.app.nativehome.presentation.deserializer;

import com.eldalix.app.exception.ReturnNullIfException;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty scope metadata marks the binding as unscoped, so every request gets a fresh
 * deserializer rather than a shared one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HomeScreenModelDeserializer_Factory implements Factory<HomeScreenModelDeserializer> {
  private final Provider<ReturnNullIfException> returnNullIfExceptionProvider;

  public HomeScreenModelDeserializer_Factory(
      Provider<ReturnNullIfException> returnNullIfExceptionProvider) {
    this.returnNullIfExceptionProvider = returnNullIfExceptionProvider;
  }

  @Override
  public HomeScreenModelDeserializer get() {
    return newInstance(returnNullIfExceptionProvider.get());
  }

  public static HomeScreenModelDeserializer_Factory create(
      Provider<ReturnNullIfException> returnNullIfExceptionProvider) {
    return new HomeScreenModelDeserializer_Factory(returnNullIfExceptionProvider);
  }

  public static HomeScreenModelDeserializer newInstance(
      ReturnNullIfException returnNullIfException) {
    // The static form lets code that already holds the helper build a deserializer without going
    // through a provider.
    return new HomeScreenModelDeserializer(returnNullIfException);
  }
}
