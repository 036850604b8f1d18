/*
 * Dagger factory that builds ReviewRegionRepositoryImpl from a CostcoFirebaseManager supplied by a
 * provider. create wraps the provider in a factory. get asks that provider for a manager on each
 * call and hands it to newInstance, which is the one place the constructor is called.
 */
package com.eldalix.app.android.data.main;

import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReviewRegionRepositoryImpl_Factory implements Factory<ReviewRegionRepositoryImpl> {
  private final Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider;

  public ReviewRegionRepositoryImpl_Factory(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider) {
    this.costcoFirebaseManagerProvider = costcoFirebaseManagerProvider;
  }

  @Override
  public ReviewRegionRepositoryImpl get() {
    // Nothing is cached here, so each get returns a new repository object.
    return newInstance(costcoFirebaseManagerProvider.get());
  }

  public static ReviewRegionRepositoryImpl_Factory create(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider) {
    return new ReviewRegionRepositoryImpl_Factory(costcoFirebaseManagerProvider);
  }

  public static ReviewRegionRepositoryImpl newInstance(
      CostcoFirebaseManager costcoFirebaseManager) {
    return new ReviewRegionRepositoryImpl(costcoFirebaseManager);
  }
}
