/*
 * Dagger factory that builds PasskeyLogReportBuilder from a LogMessageProvider. Its ScopeMetadata
 * carries no scope, unlike the Singleton factories beside it, so each get() yields a new builder.
 */
package com.eldalix.app.auth.report;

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
public final class PasskeyLogReportBuilder_Factory implements Factory<PasskeyLogReportBuilder> {
  // Holds a Provider of LogMessageProvider even though it is named without the Provider suffix;
  // get() passes on the resolved instance.
  private final Provider<LogMessageProvider> logMessageProvider;

  public PasskeyLogReportBuilder_Factory(Provider<LogMessageProvider> logMessageProvider) {
    this.logMessageProvider = logMessageProvider;
  }

  @Override
  public PasskeyLogReportBuilder get() {
    // Resolved on each call; the graph's binding for the LogMessageProvider interface picks the
    // implementation.
    return newInstance(logMessageProvider.get());
  }

  public static PasskeyLogReportBuilder_Factory create(
      Provider<LogMessageProvider> logMessageProvider) {
    return new PasskeyLogReportBuilder_Factory(logMessageProvider);
  }

  public static PasskeyLogReportBuilder newInstance(LogMessageProvider logMessageProvider) {
    return new PasskeyLogReportBuilder(logMessageProvider);
  }
}
