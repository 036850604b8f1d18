/*
 * Dagger factory that builds StringUtilImpl from a Context qualified as the application context.
 * The Context is fetched inside get(), so each call asks the provider again and builds a new
 * StringUtilImpl.
 */
package com.eldalix.app.common.util.strings;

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
    "KotlinInternalInJava",
    "cast"
})
public final class StringUtilImpl_Factory implements Factory<StringUtilImpl> {
  private final Provider<Context> contextProvider;

  public StringUtilImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StringUtilImpl get() {
    return newInstance(contextProvider.get());
  }

  public static StringUtilImpl_Factory create(Provider<Context> contextProvider) {
    // Unlike the no-argument factories, each create() call makes a separate factory, because it
    // must hold the given provider.
    return new StringUtilImpl_Factory(contextProvider);
  }

  public static StringUtilImpl newInstance(Context context) {
    return new StringUtilImpl(context);
  }
}
