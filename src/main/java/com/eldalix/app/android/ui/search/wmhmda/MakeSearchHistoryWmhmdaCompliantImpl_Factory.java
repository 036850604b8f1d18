/*
 * Dagger factory for MakeSearchHistoryWmhmdaCompliantImpl, which needs a wmhmda data-store pref
 * and the compliance logic. get asks both providers for a value and passes them to newInstance.
 * create only wraps the providers, and newInstance is the plain constructor call. The Singleton
 * scope metadata lets the component cache the result instead of calling get for every injection.
 */
package com.eldalix.app.android.ui.search.wmhmda;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MakeSearchHistoryWmhmdaCompliantImpl_Factory implements Factory<MakeSearchHistoryWmhmdaCompliantImpl> {
  /**
   * Each provider is asked for its value on every get. Whether that value is a new object depends
   * on the provider's own scope.
   */
  private final Provider<SearchHistoryWmhmdaCompliantDataStorePref> searchHistoryWmhmdaCompliantDataStorePrefProvider;

  private final Provider<MakeWmhmdaCompliantLogic> makeWmhmdaCompliantLogicProvider;

  public MakeSearchHistoryWmhmdaCompliantImpl_Factory(
      Provider<SearchHistoryWmhmdaCompliantDataStorePref> searchHistoryWmhmdaCompliantDataStorePrefProvider,
      Provider<MakeWmhmdaCompliantLogic> makeWmhmdaCompliantLogicProvider) {
    this.searchHistoryWmhmdaCompliantDataStorePrefProvider = searchHistoryWmhmdaCompliantDataStorePrefProvider;
    this.makeWmhmdaCompliantLogicProvider = makeWmhmdaCompliantLogicProvider;
  }

  @Override
  public MakeSearchHistoryWmhmdaCompliantImpl get() {
    // Argument order must match the constructor: pref first, then logic. Both are interface types,
    // so a swap would not compile.
    return newInstance(searchHistoryWmhmdaCompliantDataStorePrefProvider.get(), makeWmhmdaCompliantLogicProvider.get());
  }

  public static MakeSearchHistoryWmhmdaCompliantImpl_Factory create(
      Provider<SearchHistoryWmhmdaCompliantDataStorePref> searchHistoryWmhmdaCompliantDataStorePrefProvider,
      Provider<MakeWmhmdaCompliantLogic> makeWmhmdaCompliantLogicProvider) {
    return new MakeSearchHistoryWmhmdaCompliantImpl_Factory(searchHistoryWmhmdaCompliantDataStorePrefProvider, makeWmhmdaCompliantLogicProvider);
  }

  /**
   * Bypasses the providers entirely, so a caller can pass its own instances, for example in tests.
   */
  public static MakeSearchHistoryWmhmdaCompliantImpl newInstance(
      SearchHistoryWmhmdaCompliantDataStorePref searchHistoryWmhmdaCompliantDataStorePref,
      MakeWmhmdaCompliantLogic makeWmhmdaCompliantLogic) {
    return new MakeSearchHistoryWmhmdaCompliantImpl(searchHistoryWmhmdaCompliantDataStorePref, makeWmhmdaCompliantLogic);
  }
}
