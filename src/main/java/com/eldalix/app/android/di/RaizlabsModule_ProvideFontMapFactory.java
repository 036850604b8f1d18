/*
 * Supplies a FontMap built by the module singleton from the application Context, with a non-null
 * check on the result.
 */
package com.eldalix.app.android.di;

import android.content.Context;

import com.raizlabs.widget.utils.FontMap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope means one FontMap per component. The qualifier means the Context passed in
 * is the application one, not an activity's.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class RaizlabsModule_ProvideFontMapFactory implements Factory<FontMap> {
  private final Provider<Context> contextProvider;

  public RaizlabsModule_ProvideFontMapFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FontMap get() {
    return provideFontMap(contextProvider.get());
  }

  public static RaizlabsModule_ProvideFontMapFactory create(Provider<Context> contextProvider) {
    return new RaizlabsModule_ProvideFontMapFactory(contextProvider);
  }

  public static FontMap provideFontMap(Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RaizlabsModule.INSTANCE.provideFontMap(context));
  }
}
