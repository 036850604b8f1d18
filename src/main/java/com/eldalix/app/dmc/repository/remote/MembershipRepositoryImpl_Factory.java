/*
 * Builds MembershipRepositoryImpl objects for Dagger from providers for the card DAO, license DAO,
 * encryption utilities, configuration and a coroutine dispatcher. create stores the providers, and
 * each get resolves all five in constructor order and passes them to newInstance. The empty scope
 * metadata marks the repository as unscoped, and the qualifier metadata ties the dispatcher to the
 * IoDispatcher qualifier.
 */
package com.eldalix.app.dmc.repository.remote;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.storage.EncryptDecryptUtils;
import com.eldalix.app.storage.database.dao.CoreDigitalCardTypeDao;
import com.eldalix.app.storage.database.dao.CoreLicenseTypeDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for {@link MembershipRepositoryImpl}, built from the card and license DAOs,
 * the encryption utilities, the configuration and the IO dispatcher.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class MembershipRepositoryImpl_Factory implements Factory<MembershipRepositoryImpl> {
  private final Provider<CoreDigitalCardTypeDao> mCardDaoProvider;

  private final Provider<CoreLicenseTypeDao> mLicenseDaoProvider;

  private final Provider<EncryptDecryptUtils> utilProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Bound under the IoDispatcher qualifier, so the graph must supply a dispatcher with that
   * qualifier rather than an unqualified CoroutineDispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MembershipRepositoryImpl_Factory(Provider<CoreDigitalCardTypeDao> mCardDaoProvider,
      Provider<CoreLicenseTypeDao> mLicenseDaoProvider,
      Provider<EncryptDecryptUtils> utilProvider, Provider<Configuration> configurationProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.mCardDaoProvider = mCardDaoProvider;
    this.mLicenseDaoProvider = mLicenseDaoProvider;
    this.utilProvider = utilProvider;
    this.configurationProvider = configurationProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MembershipRepositoryImpl get() {
    // With no scope, each call yields a new repository over whatever DAO and utility instances the
    // providers return.
    return newInstance(mCardDaoProvider.get(), mLicenseDaoProvider.get(), utilProvider.get(), configurationProvider.get(), ioDispatcherProvider.get());
  }

  public static MembershipRepositoryImpl_Factory create(
      Provider<CoreDigitalCardTypeDao> mCardDaoProvider,
      Provider<CoreLicenseTypeDao> mLicenseDaoProvider,
      Provider<EncryptDecryptUtils> utilProvider, Provider<Configuration> configurationProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Only wraps the providers; nothing is resolved until get is called.
    return new MembershipRepositoryImpl_Factory(mCardDaoProvider, mLicenseDaoProvider, utilProvider, configurationProvider, ioDispatcherProvider);
  }

  /**
   * Parameters are positional and match the MembershipRepositoryImpl constructor; the two DAO
   * types differ, so swapping them fails to compile.
   */
  public static MembershipRepositoryImpl newInstance(CoreDigitalCardTypeDao mCardDao,
      CoreLicenseTypeDao mLicenseDao, EncryptDecryptUtils util, Configuration configuration,
      CoroutineDispatcher ioDispatcher) {
    return new MembershipRepositoryImpl(mCardDao, mLicenseDao, util, configuration, ioDispatcher);
  }
}
