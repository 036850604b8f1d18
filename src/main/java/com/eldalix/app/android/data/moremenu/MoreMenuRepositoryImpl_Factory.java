/*
 * Dagger factory that builds MoreMenuRepositoryImpl from the Firebase manager and a
 * MoreMenuParser, each drawn from its own provider. create wraps the two providers into a factory.
 * get reads both providers and passes the values to newInstance, which calls the constructor. The
 * parser is requested through the MoreMenuParser interface, so whichever implementation the graph
 * binds to it is the one used.
 */
package com.eldalix.app.android.data.moremenu;

import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MoreMenuRepositoryImpl_Factory implements Factory<MoreMenuRepositoryImpl> {
  private final Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider;

  private final Provider<MoreMenuParser> parserProvider;

  public MoreMenuRepositoryImpl_Factory(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<MoreMenuParser> parserProvider) {
    this.costcoFirebaseManagerProvider = costcoFirebaseManagerProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public MoreMenuRepositoryImpl get() {
    // Firebase manager first, parser second, matching the constructor's parameter order.
    return newInstance(costcoFirebaseManagerProvider.get(), parserProvider.get());
  }

  public static MoreMenuRepositoryImpl_Factory create(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<MoreMenuParser> parserProvider) {
    return new MoreMenuRepositoryImpl_Factory(costcoFirebaseManagerProvider, parserProvider);
  }

  public static MoreMenuRepositoryImpl newInstance(CostcoFirebaseManager costcoFirebaseManager,
      MoreMenuParser parser) {
    return new MoreMenuRepositoryImpl(costcoFirebaseManager, parser);
  }
}
