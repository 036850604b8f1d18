/*
 * Dagger factory that builds FirebaseAnalyticsImpl from a FirebaseEnvironmentController and an
 * AdvertisingCookieUtil provider. The controller is resolved on each get(), but the cookie
 * provider is passed through unresolved. The cookie utility is therefore obtained only when
 * FirebaseAnalyticsImpl requests it, and each such request goes back to the binding.
 */
package com.eldalix.app.common.analytics;

import com.eldalix.app.common.configuration.FirebaseEnvironmentController;
import com.eldalix.app.common.util.AdvertisingCookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseAnalyticsImpl_Factory implements Factory<FirebaseAnalyticsImpl> {
  private final Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider;

  private final Provider<AdvertisingCookieUtil> cookieUtilProvider;

  public FirebaseAnalyticsImpl_Factory(
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider,
      Provider<AdvertisingCookieUtil> cookieUtilProvider) {
    this.firebaseEnvironmentControllerProvider = firebaseEnvironmentControllerProvider;
    this.cookieUtilProvider = cookieUtilProvider;
  }

  @Override
  public FirebaseAnalyticsImpl get() {
    // Passing the provider itself rather than its value keeps AdvertisingCookieUtil out of this
    // construction step.
    return newInstance(firebaseEnvironmentControllerProvider.get(), cookieUtilProvider);
  }

  public static FirebaseAnalyticsImpl_Factory create(
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider,
      Provider<AdvertisingCookieUtil> cookieUtilProvider) {
    return new FirebaseAnalyticsImpl_Factory(firebaseEnvironmentControllerProvider, cookieUtilProvider);
  }

  /**
   * Expects a javax.inject.Provider, and get() passes the dagger.internal.Provider field into it
   * directly.
   */
  public static FirebaseAnalyticsImpl newInstance(
      FirebaseEnvironmentController firebaseEnvironmentController,
      javax.inject.Provider<AdvertisingCookieUtil> cookieUtil) {
    return new FirebaseAnalyticsImpl(firebaseEnvironmentController, cookieUtil);
  }
}
