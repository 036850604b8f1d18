/*
 * Dagger factory that builds an ErrorHandlerImpl from a provider of the application Context. get()
 * asks the provider for a Context and calls newInstance on every call, so each call yields a new
 * ErrorHandlerImpl. The singleton scope named in the annotation is not applied inside this class.
 */
package com.eldalix.app.android.ui.error;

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
    "rawtypes"
})
public final class ErrorHandlerImpl_Factory implements Factory<ErrorHandlerImpl> {
  private final Provider<Context> appContextProvider;

  public ErrorHandlerImpl_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ErrorHandlerImpl get() {
    return newInstance(appContextProvider.get());
  }

  public static ErrorHandlerImpl_Factory create(Provider<Context> appContextProvider) {
    return new ErrorHandlerImpl_Factory(appContextProvider);
  }

  public static ErrorHandlerImpl newInstance(Context appContext) {
    return new ErrorHandlerImpl(appContext);
  }
}
