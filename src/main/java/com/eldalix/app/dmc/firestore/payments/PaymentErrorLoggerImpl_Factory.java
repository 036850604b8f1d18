/*
 * Builds PaymentErrorLoggerImpl objects for Dagger injection. The component calls create once with
 * a provider of DMCLogReportUtil; each later get call pulls the utility from that provider and
 * hands it to newInstance, which runs the constructor. The factory keeps no instance of its own,
 * so every get builds a new logger.
 */
package com.eldalix.app.dmc.firestore.payments;

import com.eldalix.app.dmc.firestore.DMCLogReportUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata records singleton scope for the component's use, since nothing in this
 * factory reuses instances.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PaymentErrorLoggerImpl_Factory implements Factory<PaymentErrorLoggerImpl> {
  private final Provider<DMCLogReportUtil> dmcLogReportUtilProvider;

  public PaymentErrorLoggerImpl_Factory(Provider<DMCLogReportUtil> dmcLogReportUtilProvider) {
    this.dmcLogReportUtilProvider = dmcLogReportUtilProvider;
  }

  @Override
  public PaymentErrorLoggerImpl get() {
    // The provider is resolved here, at call time, so each logger gets whatever utility the
    // provider returns at that moment.
    return newInstance(dmcLogReportUtilProvider.get());
  }

  public static PaymentErrorLoggerImpl_Factory create(
      Provider<DMCLogReportUtil> dmcLogReportUtilProvider) {
    return new PaymentErrorLoggerImpl_Factory(dmcLogReportUtilProvider);
  }

  public static PaymentErrorLoggerImpl newInstance(DMCLogReportUtil dmcLogReportUtil) {
    return new PaymentErrorLoggerImpl(dmcLogReportUtil);
  }
}
