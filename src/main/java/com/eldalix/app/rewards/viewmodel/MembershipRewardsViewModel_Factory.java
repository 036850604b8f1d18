/*
 * Creates MembershipRewardsViewModel from four providers: Configuration, Logger, LocaleUtil and
 * DateTimeUtil. Dagger calls create once with the providers, then calls get() on each request.
 * get() reads every provider and hands the values to newInstance in constructor order. The scope
 * metadata names no scope, so nothing here caches the result, and each get() builds a separate
 * view model.
 */
package com.eldalix.app.rewards.viewmodel;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.util.date.DateTimeUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory class for creating a {@link MembershipRewardsViewModel} instance with Hilt dependency injection.
 * <p>
 * This class is responsible for constructing a {@link MembershipRewardsViewModel} with its required dependencies.
 * Dagger/Hilt uses this factory to provide {@link MembershipRewardsViewModel} instances where needed.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MembershipRewardsViewModel_Factory implements Factory<MembershipRewardsViewModel> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<DateTimeUtil> dateTimeUtilProvider;

  public MembershipRewardsViewModel_Factory(Provider<Configuration> configurationProvider,
      Provider<Logger> loggerProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<DateTimeUtil> dateTimeUtilProvider) {
    this.configurationProvider = configurationProvider;
    this.loggerProvider = loggerProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.dateTimeUtilProvider = dateTimeUtilProvider;
  }

  @Override
  public MembershipRewardsViewModel get() {
    // Arguments must line up with newInstance's parameters: configuration, logger, localeUtil,
    // dateTimeUtil. Every type differs, so a mismatched order fails to compile rather than
    // silently passing the wrong value.
    return newInstance(configurationProvider.get(), loggerProvider.get(), localeUtilProvider.get(), dateTimeUtilProvider.get());
  }

  public static MembershipRewardsViewModel_Factory create(
      Provider<Configuration> configurationProvider, Provider<Logger> loggerProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<DateTimeUtil> dateTimeUtilProvider) {
    return new MembershipRewardsViewModel_Factory(configurationProvider, loggerProvider, localeUtilProvider, dateTimeUtilProvider);
  }

  /**
   * Static path for callers that already hold all four dependencies. It skips the providers
   * entirely and calls the constructor directly.
   */
  public static MembershipRewardsViewModel newInstance(Configuration configuration, Logger logger,
      LocaleUtil localeUtil, DateTimeUtil dateTimeUtil) {
    return new MembershipRewardsViewModel(configuration, logger, localeUtil, dateTimeUtil);
  }
}
