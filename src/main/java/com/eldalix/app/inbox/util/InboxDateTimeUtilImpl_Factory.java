/*
 * Dagger factory that builds InboxDateTimeUtilImpl from an AppUtils and a Logger, each taken from
 * its own Provider. Each get() asks both providers again and passes the results to newInstance,
 * which constructs a fresh object. No scope is recorded, so nothing here caches an instance.
 */
package com.eldalix.app.inbox.util;

import com.eldalix.app.common.util.AppUtils;
import com.eldalix.app.core.logger.Logger;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxDateTimeUtilImpl_Factory implements Factory<InboxDateTimeUtilImpl> {
  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<Logger> loggerProvider;

  public InboxDateTimeUtilImpl_Factory(Provider<AppUtils> appUtilsProvider,
      Provider<Logger> loggerProvider) {
    this.appUtilsProvider = appUtilsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public InboxDateTimeUtilImpl get() {
    // Provider order must match the InboxDateTimeUtilImpl constructor parameters: AppUtils first,
    // then Logger.
    return newInstance(appUtilsProvider.get(), loggerProvider.get());
  }

  public static InboxDateTimeUtilImpl_Factory create(Provider<AppUtils> appUtilsProvider,
      Provider<Logger> loggerProvider) {
    return new InboxDateTimeUtilImpl_Factory(appUtilsProvider, loggerProvider);
  }

  public static InboxDateTimeUtilImpl newInstance(AppUtils appUtils, Logger logger) {
    return new InboxDateTimeUtilImpl(appUtils, logger);
  }
}
