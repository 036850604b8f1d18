/*
 * Builds PasskeyRepositoryImpl for Dagger from nine dependencies, among them the network client,
 * the JSON parser and an IO dispatcher. Each dependency arrives as a Provider, stored by the
 * constructor or by create. get() requests all nine values in constructor order and hands them to
 * newInstance, which runs the PasskeyRepositoryImpl constructor. get() holds no reference to
 * earlier results, so every call yields a new repository.
 */
package com.eldalix.app.auth.passkey.data.repository;

import com.eldalix.app.auth.config.AuthConfigProvider;
import com.eldalix.app.auth.passkey.Passkey;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.util.date.DateTimeUtil;
import com.eldalix.app.util.device.DeviceUtil;
import com.eldalix.app.util.hashid.HashIdUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Singleton is metadata only and this class does no caching; the qualifier picks which
 * CoroutineDispatcher binding is injected as the IO dispatcher.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class PasskeyRepositoryImpl_Factory implements Factory<PasskeyRepositoryImpl> {
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  /**
   * This is the only CoroutineDispatcher in this factory, so putting it in the wrong position
   * would fail type checking instead of silently passing the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AuthConfigProvider> authConfigProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<Passkey> passkeyProvider;

  private final Provider<DateTimeUtil> dateTimeUtilProvider;

  private final Provider<HashIdUtil> hashIdUtilProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  public PasskeyRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AuthConfigProvider> authConfigProvider, Provider<JsonParser> jsonParserProvider,
      Provider<Passkey> passkeyProvider, Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<HashIdUtil> hashIdUtilProvider, Provider<DeviceUtil> deviceUtilProvider) {
    this.networkClientProvider = networkClientProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.authConfigProvider = authConfigProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.passkeyProvider = passkeyProvider;
    this.dateTimeUtilProvider = dateTimeUtilProvider;
    this.hashIdUtilProvider = hashIdUtilProvider;
    this.deviceUtilProvider = deviceUtilProvider;
  }

  @Override
  public PasskeyRepositoryImpl get() {
    // Provider values are fetched at call time, left to right; if any Provider throws, the later
    // ones are never requested and no repository is created.
    return newInstance(networkClientProvider.get(), localeUtilProvider.get(), ioDispatcherProvider.get(), authConfigProvider.get(), jsonParserProvider.get(), passkeyProvider.get(), dateTimeUtilProvider.get(), hashIdUtilProvider.get(), deviceUtilProvider.get());
  }

  public static PasskeyRepositoryImpl_Factory create(Provider<NetworkClient> networkClientProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AuthConfigProvider> authConfigProvider, Provider<JsonParser> jsonParserProvider,
      Provider<Passkey> passkeyProvider, Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<HashIdUtil> hashIdUtilProvider, Provider<DeviceUtil> deviceUtilProvider) {
    return new PasskeyRepositoryImpl_Factory(networkClientProvider, localeUtilProvider, ioDispatcherProvider, authConfigProvider, jsonParserProvider, passkeyProvider, dateTimeUtilProvider, hashIdUtilProvider, deviceUtilProvider);
  }

  /**
   * This is the direct construction path used by get(). Callers that already hold the nine values
   * can use it without any Providers, passing them in the same order.
   */
  public static PasskeyRepositoryImpl newInstance(NetworkClient networkClient, LocaleUtil localeUtil,
      CoroutineDispatcher ioDispatcher, AuthConfigProvider authConfigProvider,
      JsonParser jsonParser, Passkey passkey, DateTimeUtil dateTimeUtil, HashIdUtil hashIdUtil,
      DeviceUtil deviceUtil) {
    return new PasskeyRepositoryImpl(networkClient, localeUtil, ioDispatcher, authConfigProvider, jsonParser, passkey, dateTimeUtil, hashIdUtil, deviceUtil);
  }
}
