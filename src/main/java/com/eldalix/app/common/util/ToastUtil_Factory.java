/*
 * Supplies ToastUtil objects to Dagger, building a new one on each get call from a Context and a
 * CoroutineDispatcher read from their providers. The metadata lists two qualifiers:
 * ApplicationContext for the Context and MainDispatcher for the dispatcher. So the dispatcher
 * bound here is the one the app marks as its main dispatcher. Both providers are read at get time,
 * in constructor order.
 */
package com.eldalix.app.common.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.eldalix.app.common.di.MainDispatcher"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ToastUtil_Factory implements Factory<ToastUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ToastUtil_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ToastUtil get() {
    return newInstance(contextProvider.get(), mainDispatcherProvider.get());
  }

  public static ToastUtil_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ToastUtil_Factory(contextProvider, mainDispatcherProvider);
  }

  public static ToastUtil newInstance(Context context, CoroutineDispatcher mainDispatcher) {
    return new ToastUtil(context, mainDispatcher);
  }
}
