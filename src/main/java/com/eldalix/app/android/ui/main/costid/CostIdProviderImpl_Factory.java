/*
 * Dagger factory that builds CostIdProviderImpl from the application Context. The scope metadata
 * marks the binding as a singleton, but this class does no caching itself; the component that
 * holds the factory keeps the single instance.
 */
package com.eldalix.app.android.ui.main.costid;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CostIdProviderImpl_Factory implements Factory<CostIdProviderImpl> {
  private final Provider<Context> contextProvider;

  public CostIdProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CostIdProviderImpl get() {
    // Each call asks the provider for a Context and constructs a new CostIdProviderImpl, so
    // calling get twice directly yields two objects.
    return newInstance(contextProvider.get());
  }

  public static CostIdProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new CostIdProviderImpl_Factory(contextProvider);
  }

  public static CostIdProviderImpl newInstance(Context context) {
    return new CostIdProviderImpl(context);
  }
}
