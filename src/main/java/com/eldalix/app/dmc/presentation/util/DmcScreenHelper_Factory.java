/*
 * Dagger factory for DmcScreenHelper that stores one provider per constructor argument and reads
 * all of them whenever a helper is requested. Two of the arguments are CoroutineDispatcher values,
 * told apart only by the IoDispatcher and MainDispatcher qualifiers in the metadata. Their
 * position in the argument list is therefore the only thing keeping them straight.
 */
package com.eldalix.app.dmc.presentation.util;

import com.eldalix.app.dmc.presentation.ui.PaymentsWebInterface;
import com.eldalix.app.dmc.utils.WalletRefreshManager;
import com.eldalix.app.dmc.utils.payments.PaymentResponseHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.eldalix.app.common.di.IoDispatcher",
    "com.eldalix.app.common.di.MainDispatcher"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DmcScreenHelper_Factory implements Factory<DmcScreenHelper> {
  private final Provider<PaymentsWebInterface> paymentsWebInterfaceProvider;

  private final Provider<WalletRefreshManager> walletRefreshManagerProvider;

  // Must be wired to the IoDispatcher-qualified binding, because the type alone does not
  // distinguish it from the field below.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // Paired with the MainDispatcher qualifier.
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<PaymentResponseHandler> paymentResponseHandlerProvider;

  public DmcScreenHelper_Factory(Provider<PaymentsWebInterface> paymentsWebInterfaceProvider,
      Provider<WalletRefreshManager> walletRefreshManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<PaymentResponseHandler> paymentResponseHandlerProvider) {
    this.paymentsWebInterfaceProvider = paymentsWebInterfaceProvider;
    this.walletRefreshManagerProvider = walletRefreshManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.paymentResponseHandlerProvider = paymentResponseHandlerProvider;
  }

  @Override
  public DmcScreenHelper get() {
    // This call is positional. Swapping ioDispatcherProvider and mainDispatcherProvider would
    // still compile, since both yield CoroutineDispatcher, yet the helper would receive each
    // dispatcher in the other's place.
    return newInstance(paymentsWebInterfaceProvider.get(), walletRefreshManagerProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), paymentResponseHandlerProvider.get());
  }

  // Only wraps the providers, so nothing is fetched until get runs.
  public static DmcScreenHelper_Factory create(
      Provider<PaymentsWebInterface> paymentsWebInterfaceProvider,
      Provider<WalletRefreshManager> walletRefreshManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<PaymentResponseHandler> paymentResponseHandlerProvider) {
    return new DmcScreenHelper_Factory(paymentsWebInterfaceProvider, walletRefreshManagerProvider, ioDispatcherProvider, mainDispatcherProvider, paymentResponseHandlerProvider);
  }

  // Uses the same parameter order as the constructor, so keep the io dispatcher third and the main
  // dispatcher fourth when editing either signature.
  public static DmcScreenHelper newInstance(PaymentsWebInterface paymentsWebInterface,
      WalletRefreshManager walletRefreshManager, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher, PaymentResponseHandler paymentResponseHandler) {
    return new DmcScreenHelper(paymentsWebInterface, walletRefreshManager, ioDispatcher, mainDispatcher, paymentResponseHandler);
  }
}
