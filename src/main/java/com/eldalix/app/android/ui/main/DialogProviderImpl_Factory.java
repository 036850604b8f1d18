/*
 * Builds DialogProviderImpl for Dagger from a single Logger provider.
 */
package com.eldalix.app.android.ui.main;

import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DialogProviderImpl_Factory implements Factory<DialogProviderImpl> {
  private final Provider<Logger> loggerProvider;

  public DialogProviderImpl_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DialogProviderImpl get() {
    // Creates a new DialogProviderImpl on each call. The Singleton scope in ScopeMetadata is not
    // enforced here, so sharing one instance is up to whatever holds this factory.
    return newInstance(loggerProvider.get());
  }

  public static DialogProviderImpl_Factory create(Provider<Logger> loggerProvider) {
    return new DialogProviderImpl_Factory(loggerProvider);
  }

  public static DialogProviderImpl newInstance(Logger logger) {
    return new DialogProviderImpl(logger);
  }
}
