/*
 * Sets the logger field on an already created DorroTroFidoRegFragment, which is how Dagger fills
 * fields rather than constructor arguments. injectMembers takes one Logger from the provider per
 * call and hands it to injectLogger, which assigns the field directly. That field must therefore
 * stay visible to this package and keep the name recorded in InjectedFieldSignature.
 */
package com.eldalix.app.auth.passkey.dorrotro;

import com.eldalix.app.core.logger.Logger;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DorroTroFidoRegFragment_MembersInjector implements MembersInjector<DorroTroFidoRegFragment> {
  private final Provider<Logger> loggerProvider;

  public DorroTroFidoRegFragment_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<DorroTroFidoRegFragment> create(Provider<Logger> loggerProvider) {
    return new DorroTroFidoRegFragment_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(DorroTroFidoRegFragment instance) {
    injectLogger(instance, loggerProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.auth.passkey.dorrotro.DorroTroFidoRegFragment.logger")
  public static void injectLogger(DorroTroFidoRegFragment instance, Logger logger) {
    instance.logger = logger;
  }
}
