/*
 * Dagger factory for DateFormatterImpl: it stores providers for LocaleUtil and Logger, and each
 * get resolves both and hands them to newInstance, so a new formatter is built per call unless
 * scoping is applied around the factory.
 */
package com.eldalix.app.auth.util;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DateFormatterImpl_Factory implements Factory<DateFormatterImpl> {
  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<Logger> loggerProvider;

  public DateFormatterImpl_Factory(Provider<LocaleUtil> localeUtilProvider,
      Provider<Logger> loggerProvider) {
    this.localeUtilProvider = localeUtilProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DateFormatterImpl get() {
    // The locale utility is resolved before the logger, matching the constructor parameter order.
    return newInstance(localeUtilProvider.get(), loggerProvider.get());
  }

  public static DateFormatterImpl_Factory create(Provider<LocaleUtil> localeUtilProvider,
      Provider<Logger> loggerProvider) {
    return new DateFormatterImpl_Factory(localeUtilProvider, loggerProvider);
  }

  /**
   * Direct construction path that takes already-resolved dependencies.
   */
  public static DateFormatterImpl newInstance(LocaleUtil localeUtil, Logger logger) {
    return new DateFormatterImpl(localeUtil, logger);
  }
}
