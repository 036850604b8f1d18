/*
 * Produces FsaTruePropagatorImpl instances for injection. On each get() it takes a SafeRecursion
 * typed to Department from its provider and passes it to the implementation. The static create
 * method builds the factory around that provider, and newInstance constructs directly from a
 * supplied SafeRecursion.
 */
package com.eldalix.app.shop.data.repository;

import com.eldalix.app.common.util.SafeRecursion;
import com.eldalix.app.grs.model.Department;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FsaTruePropagatorImpl_Factory implements Factory<FsaTruePropagatorImpl> {
  // Provides the recursion helper parameterised on Department, so the component must hold a
  // binding for that exact generic type.
  private final Provider<SafeRecursion<Department>> safeRecursionProvider;

  public FsaTruePropagatorImpl_Factory(
      Provider<SafeRecursion<Department>> safeRecursionProvider) {
    this.safeRecursionProvider = safeRecursionProvider;
  }

  @Override
  public FsaTruePropagatorImpl get() {
    return newInstance(safeRecursionProvider.get());
  }

  public static FsaTruePropagatorImpl_Factory create(
      Provider<SafeRecursion<Department>> safeRecursionProvider) {
    return new FsaTruePropagatorImpl_Factory(safeRecursionProvider);
  }

  public static FsaTruePropagatorImpl newInstance(
      SafeRecursion<Department> safeRecursion) {
    return new FsaTruePropagatorImpl(safeRecursion);
  }
}
