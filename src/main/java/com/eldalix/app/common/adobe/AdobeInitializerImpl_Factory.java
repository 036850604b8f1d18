/*
 * Dagger factory that builds an AdobeInitializerImpl from a Context, which the qualifier metadata
 * marks as the Hilt application context. No scope is recorded, and each get() call constructs a
 * new instance.
 */
package com.eldalix.app.common.adobe;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdobeInitializerImpl_Factory implements Factory<AdobeInitializerImpl> {
  private final Provider<Context> contextProvider;

  public AdobeInitializerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdobeInitializerImpl get() {
    // The Context is resolved here at build time, not when the factory is created.
    return newInstance(contextProvider.get());
  }

  public static AdobeInitializerImpl_Factory create(Provider<Context> contextProvider) {
    return new AdobeInitializerImpl_Factory(contextProvider);
  }

  public static AdobeInitializerImpl newInstance(Context context) {
    return new AdobeInitializerImpl(context);
  }
}
