/*
 * Builds SystemUtilImpl objects for Dagger from a Provider of the application-qualified Context.
 * get() asks the provider for a context on every call and passes it to newInstance, so each call
 * yields a new object. The scope annotation names no scope, so no single instance is kept here.
 */
package com.eldalix.app.android.util.system;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemUtilImpl_Factory implements Factory<SystemUtilImpl> {
  private final Provider<Context> appContextProvider;

  public SystemUtilImpl_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SystemUtilImpl get() {
    // The context is fetched at this point, not when the factory is made, so it reflects whatever
    // the provider returns now.
    return newInstance(appContextProvider.get());
  }

  public static SystemUtilImpl_Factory create(Provider<Context> appContextProvider) {
    return new SystemUtilImpl_Factory(appContextProvider);
  }

  public static SystemUtilImpl newInstance(Context appContext) {
    return new SystemUtilImpl(appContext);
  }
}
