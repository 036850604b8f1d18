/*
 * Dagger factory that builds AccountRepositoryImpl from four dependencies. create() captures
 * providers for the membership repository, network client, JSON parser and validation config
 * repository. Each get() pulls a current value from every provider and passes them to
 * newInstance(), which calls the constructor directly. No scope is recorded and nothing is cached
 * here, so each get() yields a new repository.
 */
package com.eldalix.app.android.data.account;

import com.eldalix.app.account.data.repository.dmcvalidationconfig.DmcValidationConfigRepository;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.dmc.repository.remote.MembershipRepository;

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
public final class AccountRepositoryImpl_Factory implements Factory<AccountRepositoryImpl> {
  // Providers are stored instead of values so that resolution waits until get(). Each call
  // therefore receives whatever instance the provider supplies at that moment.
  private final Provider<MembershipRepository> membershipRepositoryProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<DmcValidationConfigRepository> dmcValidationConfigRepositoryProvider;

  public AccountRepositoryImpl_Factory(
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider,
      Provider<DmcValidationConfigRepository> dmcValidationConfigRepositoryProvider) {
    this.membershipRepositoryProvider = membershipRepositoryProvider;
    this.networkClientProvider = networkClientProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.dmcValidationConfigRepositoryProvider = dmcValidationConfigRepositoryProvider;
  }

  @Override
  public AccountRepositoryImpl get() {
    // The providers are read in the order the constructor declares its parameters. All four types
    // differ, so a reordering would fail to compile rather than mix the arguments up.
    return newInstance(membershipRepositoryProvider.get(), networkClientProvider.get(), jsonParserProvider.get(), dmcValidationConfigRepositoryProvider.get());
  }

  public static AccountRepositoryImpl_Factory create(
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<NetworkClient> networkClientProvider, Provider<JsonParser> jsonParserProvider,
      Provider<DmcValidationConfigRepository> dmcValidationConfigRepositoryProvider) {
    return new AccountRepositoryImpl_Factory(membershipRepositoryProvider, networkClientProvider, jsonParserProvider, dmcValidationConfigRepositoryProvider);
  }

  public static AccountRepositoryImpl newInstance(MembershipRepository membershipRepository,
      NetworkClient networkClient, JsonParser jsonParser,
      DmcValidationConfigRepository dmcValidationConfigRepository) {
    return new AccountRepositoryImpl(membershipRepository, networkClient, jsonParser, dmcValidationConfigRepository);
  }
}
