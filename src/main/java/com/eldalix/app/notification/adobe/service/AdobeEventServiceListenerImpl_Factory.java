/*
 * Creates AdobeEventServiceListenerImpl for Dagger from a FeatureFlag, an
 * AdobeEventServiceProvider and an Android Context. The factory keeps three providers, get()
 * resolves them in constructor order, and newInstance passes the values straight to the
 * constructor.
 */
package com.eldalix.app.notification.adobe.service;

import android.content.Context;

import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdobeEventServiceListenerImpl_Factory implements Factory<AdobeEventServiceListenerImpl> {
  private final Provider<FeatureFlag> featureFlagProvider;

  // Holds a provider of the AdobeEventServiceProvider interface; in the service provider factory
  // the same field name holds a provider of AdobeEventService instead.
  private final Provider<AdobeEventServiceProvider> adobeEventServiceProvider;

  private final Provider<Context> contextProvider;

  public AdobeEventServiceListenerImpl_Factory(Provider<FeatureFlag> featureFlagProvider,
      Provider<AdobeEventServiceProvider> adobeEventServiceProvider,
      Provider<Context> contextProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.adobeEventServiceProvider = adobeEventServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdobeEventServiceListenerImpl get() {
    // Each call resolves all three dependencies again and returns a new listener, since no scope
    // is recorded for this binding.
    return newInstance(featureFlagProvider.get(), adobeEventServiceProvider.get(), contextProvider.get());
  }

  public static AdobeEventServiceListenerImpl_Factory create(
      Provider<FeatureFlag> featureFlagProvider,
      Provider<AdobeEventServiceProvider> adobeEventServiceProvider,
      Provider<Context> contextProvider) {
    return new AdobeEventServiceListenerImpl_Factory(featureFlagProvider, adobeEventServiceProvider, contextProvider);
  }

  public static AdobeEventServiceListenerImpl newInstance(FeatureFlag featureFlag,
      AdobeEventServiceProvider adobeEventServiceProvider, Context context) {
    return new AdobeEventServiceListenerImpl(featureFlag, adobeEventServiceProvider, context);
  }
}
