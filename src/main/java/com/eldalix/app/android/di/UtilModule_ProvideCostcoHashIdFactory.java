/*
 * Supplies a nullable String to the Dagger graph. Each get() pulls a CookieUtil and a Context from
 * their providers and passes both to the UtilModule singleton's provider method. The static method
 * lets generated components call the module without building a factory.
 */
package com.eldalix.app.android.di;

import android.content.Context;

import com.eldalix.app.ui.util.CookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

/**
 * Singleton scope is only recorded as metadata here. This factory keeps no cached value itself.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class UtilModule_ProvideCostcoHashIdFactory implements Factory<String> {
  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<Context> contextProvider;

  public UtilModule_ProvideCostcoHashIdFactory(Provider<CookieUtil> cookieUtilProvider,
      Provider<Context> contextProvider) {
    this.cookieUtilProvider = cookieUtilProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public String get() {
    // Both providers are resolved again on every call, and the result may be null because the
    // module method is marked nullable.
    return provideCostcoHashId(cookieUtilProvider.get(), contextProvider.get());
  }

  public static UtilModule_ProvideCostcoHashIdFactory create(
      Provider<CookieUtil> cookieUtilProvider, Provider<Context> contextProvider) {
    return new UtilModule_ProvideCostcoHashIdFactory(cookieUtilProvider, contextProvider);
  }

  @Nullable
  public static String provideCostcoHashId(CookieUtil cookieUtil, Context context) {
    return UtilModule.INSTANCE.provideCostcoHashId(cookieUtil, context);
  }
}
