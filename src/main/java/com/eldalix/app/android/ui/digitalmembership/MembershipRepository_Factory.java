/*
 * Dagger factory that creates MembershipRepository from two DAOs, an encryption helper, a
 * DataStorePref and a coroutine dispatcher. The qualifier metadata ties the dispatcher to the
 * IoDispatcher qualifier, so the provider passed for it must be the one bound under that
 * qualifier. get() resolves all five providers and calls newInstance, which forwards them in
 * constructor order. The empty scope metadata means the binding has no scope, so each get() yields
 * a new repository.
 */
package com.eldalix.app.android.ui.digitalmembership;

import com.eldalix.app.android.data.source.local.DigitalCardTypeDao;
import com.eldalix.app.android.data.source.local.LicenseTypeDao;
import com.eldalix.app.android.util.EncryptionDecryptionUtils;
import com.eldalix.app.storage.datastore.DataStorePref;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MembershipRepository_Factory implements Factory<MembershipRepository> {
  private final Provider<DigitalCardTypeDao> mCardDaoProvider;

  private final Provider<LicenseTypeDao> mLicenseDaoProvider;

  private final Provider<EncryptionDecryptionUtils> utilProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  // Supplies the dispatcher bound under the IoDispatcher qualifier, not just any
  // CoroutineDispatcher.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MembershipRepository_Factory(Provider<DigitalCardTypeDao> mCardDaoProvider,
      Provider<LicenseTypeDao> mLicenseDaoProvider,
      Provider<EncryptionDecryptionUtils> utilProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.mCardDaoProvider = mCardDaoProvider;
    this.mLicenseDaoProvider = mLicenseDaoProvider;
    this.utilProvider = utilProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  // Resolves every provider on each call, so two calls give two repositories that may hold
  // different provider results.
  @Override
  public MembershipRepository get() {
    return newInstance(mCardDaoProvider.get(), mLicenseDaoProvider.get(), utilProvider.get(), dataStorePrefProvider.get(), ioDispatcherProvider.get());
  }

  public static MembershipRepository_Factory create(
      Provider<DigitalCardTypeDao> mCardDaoProvider,
      Provider<LicenseTypeDao> mLicenseDaoProvider,
      Provider<EncryptionDecryptionUtils> utilProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MembershipRepository_Factory(mCardDaoProvider, mLicenseDaoProvider, utilProvider, dataStorePrefProvider, ioDispatcherProvider);
  }

  // Parameter order mirrors the repository constructor; the two DAO types differ, so swapping them
  // fails to compile.
  public static MembershipRepository newInstance(DigitalCardTypeDao mCardDao,
      LicenseTypeDao mLicenseDao, EncryptionDecryptionUtils util, DataStorePref dataStorePref,
      CoroutineDispatcher ioDispatcher) {
    return new MembershipRepository(mCardDao, mLicenseDao, util, dataStorePref, ioDispatcher);
  }
}
