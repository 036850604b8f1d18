package com.eldalix.app.android.domain.account;

import android.content.Context;

import com.eldalix.app.account.data.repository.AccountRepository;
import com.eldalix.app.android.data.appconfig.AppConfigRepository;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AccountViewUseCaseImpl_Factory implements Factory<AccountViewUseCaseImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public AccountViewUseCaseImpl_Factory(Provider<Context> contextProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.contextProvider = contextProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public AccountViewUseCaseImpl get() {
    return newInstance(contextProvider.get(), accountRepositoryProvider.get(), appConfigRepositoryProvider.get(), featureFlagProvider.get());
  }

  public static AccountViewUseCaseImpl_Factory create(Provider<Context> contextProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new AccountViewUseCaseImpl_Factory(contextProvider, accountRepositoryProvider, appConfigRepositoryProvider, featureFlagProvider);
  }

  public static AccountViewUseCaseImpl newInstance(Context context,
      AccountRepository accountRepository, AppConfigRepository appConfigRepository,
      FeatureFlag featureFlag) {
    return new AccountViewUseCaseImpl(context, accountRepository, appConfigRepository, featureFlag);
  }
}
