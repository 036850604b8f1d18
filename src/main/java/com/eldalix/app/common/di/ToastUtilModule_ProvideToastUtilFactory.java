/*
 * Builds ToastUtil objects for Dagger by taking a Context and a CoroutineDispatcher from their
 * providers and passing them to ToastUtilModule's provides method.
 */
package com.eldalix.app.common.di;

import android.content.Context;

import com.eldalix.app.common.util.ToastUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * No scope is recorded, so the factory keeps no instance between calls. The qualifiers require the
 * application Context and the dispatcher tagged MainDispatcher.
 */
@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "com.eldalix.app.common.di.MainDispatcher"})
@DaggerGenerated
public final class ToastUtilModule_ProvideToastUtilFactory implements Factory<ToastUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ToastUtilModule_ProvideToastUtilFactory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ToastUtil get() {
    return provideToastUtil(contextProvider.get(), mainDispatcherProvider.get());
  }

  public static ToastUtilModule_ProvideToastUtilFactory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ToastUtilModule_ProvideToastUtilFactory(contextProvider, mainDispatcherProvider);
  }

  public static ToastUtil provideToastUtil(Context context, CoroutineDispatcher mainDispatcher) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null ToastUtil never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(ToastUtilModule.INSTANCE.provideToastUtil(context, mainDispatcher));
  }
}
