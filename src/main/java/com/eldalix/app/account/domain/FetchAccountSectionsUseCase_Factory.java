/*
 * Builds FetchAccountSectionsUseCase for the dependency graph. The factory holds a provider for
 * the remote repository; each get() asks that provider for a repository and passes it to the use
 * case's constructor.
 */
package com.eldalix.app.account.domain;

import com.eldalix.app.account.data.repository.AccountRemoteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchAccountSectionsUseCase_Factory implements Factory<FetchAccountSectionsUseCase> {
  /**
   * This provider is queried on every get(), so which repository instance the use case receives
   * depends on how this provider was bound.
   */
  private final Provider<AccountRemoteRepository> accountRemoteRepositoryProvider;

  public FetchAccountSectionsUseCase_Factory(
      Provider<AccountRemoteRepository> accountRemoteRepositoryProvider) {
    this.accountRemoteRepositoryProvider = accountRemoteRepositoryProvider;
  }

  @Override
  public FetchAccountSectionsUseCase get() {
    return newInstance(accountRemoteRepositoryProvider.get());
  }

  public static FetchAccountSectionsUseCase_Factory create(
      Provider<AccountRemoteRepository> accountRemoteRepositoryProvider) {
    return new FetchAccountSectionsUseCase_Factory(accountRemoteRepositoryProvider);
  }

  /**
   * Builds the use case directly from a repository the caller already holds, the same way get()
   * does but without going through a provider.
   */
  public static FetchAccountSectionsUseCase newInstance(
      AccountRemoteRepository accountRemoteRepository) {
    return new FetchAccountSectionsUseCase(accountRemoteRepository);
  }
}
