/*
 * Creates ShopDepartmentsProcessorImpl instances for injection from two providers: a
 * FeatureListNavigationProcessor and a FsaTruePropagator, whose own factories sit alongside this
 * one. Each get() resolves both providers and passes them to the implementation constructor, with
 * the navigation processor first. The static create method wraps the providers, and newInstance
 * builds from ready dependencies.
 */
package com.eldalix.app.shop.data.repository;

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
public final class ShopDepartmentsProcessorImpl_Factory implements Factory<ShopDepartmentsProcessorImpl> {
  private final Provider<FeatureListNavigationProcessor> featureListNavigationProcessorProvider;

  private final Provider<FsaTruePropagator> fsaTruePropagatorProvider;

  public ShopDepartmentsProcessorImpl_Factory(
      Provider<FeatureListNavigationProcessor> featureListNavigationProcessorProvider,
      Provider<FsaTruePropagator> fsaTruePropagatorProvider) {
    this.featureListNavigationProcessorProvider = featureListNavigationProcessorProvider;
    this.fsaTruePropagatorProvider = fsaTruePropagatorProvider;
  }

  // Both providers are resolved on each call in the order listed, and a new processor is then
  // built from them.
  @Override
  public ShopDepartmentsProcessorImpl get() {
    return newInstance(featureListNavigationProcessorProvider.get(), fsaTruePropagatorProvider.get());
  }

  public static ShopDepartmentsProcessorImpl_Factory create(
      Provider<FeatureListNavigationProcessor> featureListNavigationProcessorProvider,
      Provider<FsaTruePropagator> fsaTruePropagatorProvider) {
    return new ShopDepartmentsProcessorImpl_Factory(featureListNavigationProcessorProvider, fsaTruePropagatorProvider);
  }

  // The argument order matches the implementation constructor and must be kept in step with it.
  public static ShopDepartmentsProcessorImpl newInstance(
      FeatureListNavigationProcessor featureListNavigationProcessor,
      FsaTruePropagator fsaTruePropagator) {
    return new ShopDepartmentsProcessorImpl(featureListNavigationProcessor, fsaTruePropagator);
  }
}
