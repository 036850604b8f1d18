/*
 * Builds AdobeEventServiceImpl from a Context, an AdobeEventProvider and an AdobeEventHelper:
 * get() resolves the three providers and passes the results to newInstance, which calls the
 * constructor in the same order.
 */
package com.eldalix.app.notification.adobe.event;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata means no scope, so each get() yields a new service; the qualifier entry
 * records a dependency bound under ApplicationContext.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdobeEventServiceImpl_Factory implements Factory<AdobeEventServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AdobeEventProvider> adobeEventProvider;

  private final Provider<AdobeEventHelper> adobeEventHelperProvider;

  public AdobeEventServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<AdobeEventProvider> adobeEventProvider,
      Provider<AdobeEventHelper> adobeEventHelperProvider) {
    this.contextProvider = contextProvider;
    this.adobeEventProvider = adobeEventProvider;
    this.adobeEventHelperProvider = adobeEventHelperProvider;
  }

  @Override
  public AdobeEventServiceImpl get() {
    // All three providers are asked on each call; the provider and helper come through factories
    // whose metadata marks them singleton, unlike this service.
    return newInstance(contextProvider.get(), adobeEventProvider.get(), adobeEventHelperProvider.get());
  }

  public static AdobeEventServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<AdobeEventProvider> adobeEventProvider,
      Provider<AdobeEventHelper> adobeEventHelperProvider) {
    return new AdobeEventServiceImpl_Factory(contextProvider, adobeEventProvider, adobeEventHelperProvider);
  }

  public static AdobeEventServiceImpl newInstance(Context context,
      AdobeEventProvider adobeEventProvider, AdobeEventHelper adobeEventHelper) {
    return new AdobeEventServiceImpl(context, adobeEventProvider, adobeEventHelper);
  }
}
