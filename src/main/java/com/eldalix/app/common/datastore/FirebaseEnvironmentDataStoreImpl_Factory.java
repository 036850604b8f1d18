/*
 * Dagger factory for FirebaseEnvironmentDataStoreImpl, whose only dependency is the Hilt
 * application Context. get() resolves the context provider on each call and passes the result to
 * newInstance, which calls the constructor. The Singleton metadata leaves reuse of the built store
 * to the component.
 */
package com.eldalix.app.common.datastore;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class FirebaseEnvironmentDataStoreImpl_Factory implements Factory<FirebaseEnvironmentDataStoreImpl> {
  /**
   * The qualifier metadata makes this the application context rather than an Activity context.
   */
  private final Provider<Context> contextProvider;

  public FirebaseEnvironmentDataStoreImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseEnvironmentDataStoreImpl get() {
    return newInstance(contextProvider.get());
  }

  public static FirebaseEnvironmentDataStoreImpl_Factory create(
      Provider<Context> contextProvider) {
    return new FirebaseEnvironmentDataStoreImpl_Factory(contextProvider);
  }

  public static FirebaseEnvironmentDataStoreImpl newInstance(Context context) {
    return new FirebaseEnvironmentDataStoreImpl(context);
  }
}
