/*
 * Dagger factory that builds ValidationConfigProviderImpl from seven dependencies: a
 * GmpLogMessageProvider, a Logger, the DmcValidationConfigRepository, a DataStorePrefManager, an
 * AccountsWebInterface, EncryptDecryptUtils and a CoroutineDispatcher. The constructor or create
 * stores the providers. get then resolves all seven in parameter order and passes them to
 * newInstance, which calls the implementation's constructor. The factory holds no other state.
 */
package com.eldalix.app.account.config;

import com.eldalix.app.account.data.repository.dmcvalidationconfig.DmcValidationConfigRepository;
import com.eldalix.app.account.utils.AccountsWebInterface;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.report.GmpLogMessageProvider;
import com.eldalix.app.storage.EncryptDecryptUtils;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The singleton scope is metadata only. The qualifier entry marks that the CoroutineDispatcher
 * injected here must be the one bound with the IoDispatcher qualifier, not an unqualified
 * dispatcher.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class ValidationConfigProviderImpl_Factory implements Factory<ValidationConfigProviderImpl> {
  /**
   * Holds the provider for GmpLogMessageProvider, whose value is the first argument passed on in
   * get and newInstance.
   */
  private final Provider<GmpLogMessageProvider> gmpLogMessageProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DmcValidationConfigRepository> dmcValidationConfigRepositoryProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<AccountsWebInterface> accountsWebInterfaceProvider;

  private final Provider<EncryptDecryptUtils> encryptDecryptUtilsProvider;

  /**
   * Supplies the dispatcher bound under the IoDispatcher qualifier. It is passed last, so the
   * implementation receives it as its seventh constructor argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ValidationConfigProviderImpl_Factory(
      Provider<GmpLogMessageProvider> gmpLogMessageProvider, Provider<Logger> loggerProvider,
      Provider<DmcValidationConfigRepository> dmcValidationConfigRepositoryProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<AccountsWebInterface> accountsWebInterfaceProvider,
      Provider<EncryptDecryptUtils> encryptDecryptUtilsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.gmpLogMessageProvider = gmpLogMessageProvider;
    this.loggerProvider = loggerProvider;
    this.dmcValidationConfigRepositoryProvider = dmcValidationConfigRepositoryProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.accountsWebInterfaceProvider = accountsWebInterfaceProvider;
    this.encryptDecryptUtilsProvider = encryptDecryptUtilsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ValidationConfigProviderImpl get() {
    // Every call fetches fresh values from all seven providers and builds a new implementation,
    // and nothing is cached between calls.
    return newInstance(gmpLogMessageProvider.get(), loggerProvider.get(), dmcValidationConfigRepositoryProvider.get(), dataStorePrefManagerProvider.get(), accountsWebInterfaceProvider.get(), encryptDecryptUtilsProvider.get(), ioDispatcherProvider.get());
  }

  public static ValidationConfigProviderImpl_Factory create(
      Provider<GmpLogMessageProvider> gmpLogMessageProvider, Provider<Logger> loggerProvider,
      Provider<DmcValidationConfigRepository> dmcValidationConfigRepositoryProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<AccountsWebInterface> accountsWebInterfaceProvider,
      Provider<EncryptDecryptUtils> encryptDecryptUtilsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ValidationConfigProviderImpl_Factory(gmpLogMessageProvider, loggerProvider, dmcValidationConfigRepositoryProvider, dataStorePrefManagerProvider, accountsWebInterfaceProvider, encryptDecryptUtilsProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers that already hold the seven dependencies skip the providers. The argument order
   * must follow the implementation's constructor.
   */
  public static ValidationConfigProviderImpl newInstance(GmpLogMessageProvider gmpLogMessageProvider,
      Logger logger, DmcValidationConfigRepository dmcValidationConfigRepository,
      DataStorePrefManager dataStorePrefManager, AccountsWebInterface accountsWebInterface,
      EncryptDecryptUtils encryptDecryptUtils, CoroutineDispatcher ioDispatcher) {
    return new ValidationConfigProviderImpl(gmpLogMessageProvider, logger, dmcValidationConfigRepository, dataStorePrefManager, accountsWebInterface, encryptDecryptUtils, ioDispatcher);
  }
}
