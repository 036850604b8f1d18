/*
 * Supplies AppUtils objects to Dagger, building a new one on each get call from the Context its
 * provider yields. The ApplicationContext qualifier in the metadata binds that Context to the
 * application context rather than an activity's. create and newInstance let the class be built
 * with or without a provider.
 */
package com.eldalix.app.common.util;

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
public final class AppUtils_Factory implements Factory<AppUtils> {
  private final Provider<Context> appContextProvider;

  public AppUtils_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppUtils get() {
    return newInstance(appContextProvider.get());
  }

  public static AppUtils_Factory create(Provider<Context> appContextProvider) {
    return new AppUtils_Factory(appContextProvider);
  }

  public static AppUtils newInstance(Context appContext) {
    return new AppUtils(appContext);
  }
}
