/*
 * Dagger factory for DmcQrCodeHelperImpl that keeps three providers. On each request it pulls one
 * value from each provider and passes them to the constructor.
 */
package com.eldalix.app.dmc.presentation.util;

import android.content.Context;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DmcQrCodeHelperImpl_Factory implements Factory<DmcQrCodeHelperImpl> {
  // The three providers are stored as given, and the factory holds no other state, so one factory
  // can serve many requests.
  private final Provider<Context> contextProvider;

  private final Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider;

  private final Provider<Logger> loggerProvider;

  public DmcQrCodeHelperImpl_Factory(Provider<Context> contextProvider,
      Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.dmcMembershipCardUtilProvider = dmcMembershipCardUtilProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DmcQrCodeHelperImpl get() {
    // Argument order must match the constructor: context, membership card util, then logger. The
    // providers are read only at this point, not when the factory is made.
    return newInstance(contextProvider.get(), dmcMembershipCardUtilProvider.get(), loggerProvider.get());
  }

  public static DmcQrCodeHelperImpl_Factory create(Provider<Context> contextProvider,
      Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider,
      Provider<Logger> loggerProvider) {
    return new DmcQrCodeHelperImpl_Factory(contextProvider, dmcMembershipCardUtilProvider, loggerProvider);
  }

  // Static so that a component already holding the three values can build the helper without a
  // factory instance.
  public static DmcQrCodeHelperImpl newInstance(Context context,
      DMCMembershipCardUtil dmcMembershipCardUtil, Logger logger) {
    return new DmcQrCodeHelperImpl(context, dmcMembershipCardUtil, logger);
  }
}
