/*
 * Fills three fields of an existing VolleyManagerImpl from Dagger providers. The constructor or
 * create only stores the providers; nothing is resolved until injectMembers runs. That method
 * calls get() on each provider in turn (feature flag, then configuration, then cookie utility) and
 * passes each value to a static setter. The setter assigns the matching field directly. The static
 * setters can also be called on their own with a ready value, bypassing the providers.
 */
package com.eldalix.app.android.data.network;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VolleyManagerImpl_MembersInjector implements MembersInjector<VolleyManagerImpl> {
  // Held as providers rather than values, so each injectMembers call asks for a value at injection
  // time instead of at construction.
  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  public VolleyManagerImpl_MembersInjector(Provider<FeatureFlag> featureFlagProvider,
      Provider<Configuration> configurationProvider, Provider<CookieUtil> cookieUtilProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.configurationProvider = configurationProvider;
    this.cookieUtilProvider = cookieUtilProvider;
  }

  public static MembersInjector<VolleyManagerImpl> create(
      Provider<FeatureFlag> featureFlagProvider, Provider<Configuration> configurationProvider,
      Provider<CookieUtil> cookieUtilProvider) {
    return new VolleyManagerImpl_MembersInjector(featureFlagProvider, configurationProvider, cookieUtilProvider);
  }

  @Override
  public void injectMembers(VolleyManagerImpl instance) {
    // The instance must be non-null, because every setter dereferences it to assign a field.
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectConfiguration(instance, configurationProvider.get());
    injectCookieUtil(instance, cookieUtilProvider.get());
  }

  // Writes the field directly, so VolleyManagerImpl.featureFlag must not be private; the same
  // applies to the other two setters.
  @InjectedFieldSignature("com.eldalix.app.android.data.network.VolleyManagerImpl.featureFlag")
  public static void injectFeatureFlag(VolleyManagerImpl instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.android.data.network.VolleyManagerImpl.configuration")
  public static void injectConfiguration(VolleyManagerImpl instance, Configuration configuration) {
    instance.configuration = configuration;
  }

  @InjectedFieldSignature("com.eldalix.app.android.data.network.VolleyManagerImpl.cookieUtil")
  public static void injectCookieUtil(VolleyManagerImpl instance, CookieUtil cookieUtil) {
    instance.cookieUtil = cookieUtil;
  }
}
