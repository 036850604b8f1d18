/*
 * Dagger factory that builds PaymentResponseHandlerImpl from four providers: an error logger, an
 * analytics helper, an IO coroutine dispatcher and a response parser. The constructor only stores
 * the providers. Each get() call pulls one value from every provider in that fixed order and
 * passes them to newInstance, which calls the handler constructor.
 */
package com.eldalix.app.dmc.utils.payments;

import com.eldalix.app.dmc.analytics.payments.PaymentAnalyticsHelper;
import com.eldalix.app.dmc.firestore.payments.PaymentErrorLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The scope and qualifier metadata record that the bound type is a singleton and that the
 * dispatcher dependency carries the IoDispatcher qualifier; this class itself keeps no built
 * instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentResponseHandlerImpl_Factory implements Factory<PaymentResponseHandlerImpl> {
  private final Provider<PaymentErrorLogger> errorLoggerProvider;

  private final Provider<PaymentAnalyticsHelper> analyticsHelperProvider;

  // Supplies the dispatcher qualified as IoDispatcher, per the class metadata.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<PaymentResponseParser> paymentResponseParserProvider;

  public PaymentResponseHandlerImpl_Factory(Provider<PaymentErrorLogger> errorLoggerProvider,
      Provider<PaymentAnalyticsHelper> analyticsHelperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PaymentResponseParser> paymentResponseParserProvider) {
    this.errorLoggerProvider = errorLoggerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.paymentResponseParserProvider = paymentResponseParserProvider;
  }

  @Override
  public PaymentResponseHandlerImpl get() {
    // Builds a new handler on every call, and the argument order must match the constructor
    // parameter order used in newInstance.
    return newInstance(errorLoggerProvider.get(), analyticsHelperProvider.get(), ioDispatcherProvider.get(), paymentResponseParserProvider.get());
  }

  public static PaymentResponseHandlerImpl_Factory create(
      Provider<PaymentErrorLogger> errorLoggerProvider,
      Provider<PaymentAnalyticsHelper> analyticsHelperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PaymentResponseParser> paymentResponseParserProvider) {
    return new PaymentResponseHandlerImpl_Factory(errorLoggerProvider, analyticsHelperProvider, ioDispatcherProvider, paymentResponseParserProvider);
  }

  // Lets callers construct the handler directly from dependencies that are already resolved,
  // without going through the providers.
  public static PaymentResponseHandlerImpl newInstance(PaymentErrorLogger errorLogger,
      PaymentAnalyticsHelper analyticsHelper, CoroutineDispatcher ioDispatcher,
      PaymentResponseParser paymentResponseParser) {
    return new PaymentResponseHandlerImpl(errorLogger, analyticsHelper, ioDispatcher, paymentResponseParser);
  }
}
