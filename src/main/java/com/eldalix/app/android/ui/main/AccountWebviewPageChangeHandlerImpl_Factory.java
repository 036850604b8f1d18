/*
 * Dagger factory that puts together an AccountWebviewPageChangeHandlerImpl from a coroutine scope,
 * the web interface features repository, a receipt printing helper and a logger. get() reads all
 * four providers on every call and passes the values in constructor order through newInstance.
 * create() only wraps the providers and resolves nothing until get() runs.
 */
package com.eldalix.app.android.ui.main;

import com.eldalix.app.account.utils.PrintReceiptHelper;
import com.eldalix.app.common.configuration.WebInterfaceFeaturesRepository;
import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

/**
 * The scope and qualifier metadata are empty, so no scope applies and every dependency is a plain,
 * unqualified binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountWebviewPageChangeHandlerImpl_Factory implements Factory<AccountWebviewPageChangeHandlerImpl> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<WebInterfaceFeaturesRepository> webInterfaceFeaturesRepositoryProvider;

  private final Provider<PrintReceiptHelper> printReceiptHelperProvider;

  private final Provider<Logger> loggerProvider;

  public AccountWebviewPageChangeHandlerImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<WebInterfaceFeaturesRepository> webInterfaceFeaturesRepositoryProvider,
      Provider<PrintReceiptHelper> printReceiptHelperProvider, Provider<Logger> loggerProvider) {
    this.scopeProvider = scopeProvider;
    this.webInterfaceFeaturesRepositoryProvider = webInterfaceFeaturesRepositoryProvider;
    this.printReceiptHelperProvider = printReceiptHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AccountWebviewPageChangeHandlerImpl get() {
    // The providers are read from left to right, so any provider that does work on get() runs in
    // this order: scope, features repository, print helper, logger.
    return newInstance(scopeProvider.get(), webInterfaceFeaturesRepositoryProvider.get(), printReceiptHelperProvider.get(), loggerProvider.get());
  }

  public static AccountWebviewPageChangeHandlerImpl_Factory create(
      Provider<CoroutineScope> scopeProvider,
      Provider<WebInterfaceFeaturesRepository> webInterfaceFeaturesRepositoryProvider,
      Provider<PrintReceiptHelper> printReceiptHelperProvider, Provider<Logger> loggerProvider) {
    return new AccountWebviewPageChangeHandlerImpl_Factory(scopeProvider, webInterfaceFeaturesRepositoryProvider, printReceiptHelperProvider, loggerProvider);
  }

  /**
   * Callers that already hold the four dependencies can build a handler here without any
   * providers.
   */
  public static AccountWebviewPageChangeHandlerImpl newInstance(CoroutineScope scope,
      WebInterfaceFeaturesRepository webInterfaceFeaturesRepository,
      PrintReceiptHelper printReceiptHelper, Logger logger) {
    return new AccountWebviewPageChangeHandlerImpl(scope, webInterfaceFeaturesRepository, printReceiptHelper, logger);
  }
}
