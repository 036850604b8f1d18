/*
 * Dagger factory that builds GrsRepositoryImpl from six providers: locale utilities, a network
 * client, the configuration contract, a JSON parser, cookie helpers and request query helpers. Its
 * scope metadata is empty, meaning the binding is unscoped, so each get() yields a fresh
 * repository. The configuration argument is requested as GrsConfigProvider, which GrsModule binds
 * to the singleton GrsFeatureFlagImpl. Every repository instance therefore reads settings from
 * that one shared object while still getting its own network and parsing helpers.
 */
package com.eldalix.app.grs.repo;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.grs.config.GrsConfigProvider;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.RequestQueryUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GrsRepositoryImpl_Factory implements Factory<GrsRepositoryImpl> {
  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<NetworkClient> networkClientProvider;

  /**
   * Holds the interface type, not GrsFeatureFlagImpl, so the repository depends only on the
   * contract that GrsModule maps to the shared implementation.
   */
  private final Provider<GrsConfigProvider> grsConfigProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<RequestQueryUtil> requestQueryUtilProvider;

  public GrsRepositoryImpl_Factory(Provider<LocaleUtil> localeUtilProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<GrsConfigProvider> grsConfigProvider, Provider<JsonParser> jsonParserProvider,
      Provider<CookieUtil> cookieUtilProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider) {
    this.localeUtilProvider = localeUtilProvider;
    this.networkClientProvider = networkClientProvider;
    this.grsConfigProvider = grsConfigProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.requestQueryUtilProvider = requestQueryUtilProvider;
  }

  /**
   * Calls each provider once, in constructor order, and passes the results straight to
   * newInstance; no result is kept, so repeated calls build separate repositories.
   */
  @Override
  public GrsRepositoryImpl get() {
    return newInstance(localeUtilProvider.get(), networkClientProvider.get(), grsConfigProvider.get(), jsonParserProvider.get(), cookieUtilProvider.get(), requestQueryUtilProvider.get());
  }

  public static GrsRepositoryImpl_Factory create(Provider<LocaleUtil> localeUtilProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<GrsConfigProvider> grsConfigProvider, Provider<JsonParser> jsonParserProvider,
      Provider<CookieUtil> cookieUtilProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider) {
    return new GrsRepositoryImpl_Factory(localeUtilProvider, networkClientProvider, grsConfigProvider, jsonParserProvider, cookieUtilProvider, requestQueryUtilProvider);
  }

  /**
   * Constructs the repository from values already in hand, bypassing providers; the argument order
   * must match GrsRepositoryImpl's constructor exactly.
   */
  public static GrsRepositoryImpl newInstance(LocaleUtil localeUtil, NetworkClient networkClient,
      GrsConfigProvider grsConfigProvider, JsonParser jsonParser, CookieUtil cookieUtil,
      RequestQueryUtil requestQueryUtil) {
    return new GrsRepositoryImpl(localeUtil, networkClient, grsConfigProvider, jsonParser, cookieUtil, requestQueryUtil);
  }
}
