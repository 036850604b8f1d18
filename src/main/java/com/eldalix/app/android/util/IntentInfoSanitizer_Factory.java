/*
 * Dagger factory for IntentInfoSanitizer, which needs a Logger. The constructor and create() only
 * store the provider. Each get() asks the provider for a logger and passes it to newInstance(),
 * which builds a new sanitizer every time, because no scope is declared.
 */
package com.eldalix.app.android.util;

import com.eldalix.app.core.logger.Logger;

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
public final class IntentInfoSanitizer_Factory implements Factory<IntentInfoSanitizer> {
  private final Provider<Logger> loggerProvider;

  public IntentInfoSanitizer_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public IntentInfoSanitizer get() {
    // The logger is fetched at each get() call, not when the factory is built.
    return newInstance(loggerProvider.get());
  }

  public static IntentInfoSanitizer_Factory create(Provider<Logger> loggerProvider) {
    return new IntentInfoSanitizer_Factory(loggerProvider);
  }

  public static IntentInfoSanitizer newInstance(Logger logger) {
    return new IntentInfoSanitizer(logger);
  }
}
