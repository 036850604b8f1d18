/*
 * Builds MembershipRepositoryImpl objects for Dagger from five providers: two DAOs, an
 * EncryptDecryptUtils, a Configuration and a coroutine dispatcher. The constructor only stores the
 * providers, and nothing is resolved until get(). get() pulls one value from each provider in
 * field order and hands them to newInstance. The two static entry points serve different callers:
 * create() wraps providers into a new factory, and newInstance() calls the repository constructor
 * directly with ready values.
 */
package com.eldalix.app.account.data.repository;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.storage.EncryptDecryptUtils;
import com.eldalix.app.storage.database.dao.CoreDigitalCardTypeDao;
import com.eldalix.app.storage.database.dao.CoreLicenseTypeDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The qualifier metadata names IoDispatcher and no scope is recorded. This factory keeps no
 * instance, so every get() call constructs a fresh repository.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class MembershipRepositoryImpl_Factory implements Factory<MembershipRepositoryImpl> {
  private final Provider<CoreDigitalCardTypeDao> mCardDaoProvider;

  private final Provider<CoreLicenseTypeDao> mLicenseDaoProvider;

  private final Provider<EncryptDecryptUtils> utilProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MembershipRepositoryImpl_Factory(Provider<CoreDigitalCardTypeDao> mCardDaoProvider,
      Provider<CoreLicenseTypeDao> mLicenseDaoProvider, Provider<EncryptDecryptUtils> utilProvider,
      Provider<Configuration> configurationProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.mCardDaoProvider = mCardDaoProvider;
    this.mLicenseDaoProvider = mLicenseDaoProvider;
    this.utilProvider = utilProvider;
    this.configurationProvider = configurationProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * The providers are read again on each call, so a provider that yields new objects gives each
   * repository its own DAOs and helpers.
   */
  @Override
  public MembershipRepositoryImpl get() {
    return newInstance(mCardDaoProvider.get(), mLicenseDaoProvider.get(), utilProvider.get(), configurationProvider.get(), ioDispatcherProvider.get());
  }

  public static MembershipRepositoryImpl_Factory create(
      Provider<CoreDigitalCardTypeDao> mCardDaoProvider,
      Provider<CoreLicenseTypeDao> mLicenseDaoProvider, Provider<EncryptDecryptUtils> utilProvider,
      Provider<Configuration> configurationProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MembershipRepositoryImpl_Factory(mCardDaoProvider, mLicenseDaoProvider, utilProvider, configurationProvider, ioDispatcherProvider);
  }

  /**
   * The argument order here must match the MembershipRepositoryImpl constructor exactly, because
   * both get() and any caller that passes values by hand rely on it.
   */
  public static MembershipRepositoryImpl newInstance(CoreDigitalCardTypeDao mCardDao,
      CoreLicenseTypeDao mLicenseDao, EncryptDecryptUtils util, Configuration configuration,
      CoroutineDispatcher ioDispatcher) {
    return new MembershipRepositoryImpl(mCardDao, mLicenseDao, util, configuration, ioDispatcher);
  }
}
