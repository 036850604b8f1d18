/*
 * Builds AdobeEventHelper instances whose sole dependency is AppUtils: get() asks the stored
 * provider for one and passes it to newInstance, which calls the constructor.
 */
package com.eldalix.app.notification.adobe.event;

import com.eldalix.app.common.util.AppUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AdobeEventHelper_Factory implements Factory<AdobeEventHelper> {
  private final Provider<AppUtils> appUtilsProvider;

  public AdobeEventHelper_Factory(Provider<AppUtils> appUtilsProvider) {
    this.appUtilsProvider = appUtilsProvider;
  }

  @Override
  public AdobeEventHelper get() {
    // A new helper is made on every call; the singleton scope recorded above is not applied inside
    // this factory.
    return newInstance(appUtilsProvider.get());
  }

  public static AdobeEventHelper_Factory create(Provider<AppUtils> appUtilsProvider) {
    return new AdobeEventHelper_Factory(appUtilsProvider);
  }

  public static AdobeEventHelper newInstance(AppUtils appUtils) {
    return new AdobeEventHelper(appUtils);
  }
}
