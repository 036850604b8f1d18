/*
 * Builds ShoppingContextsRepositoryImpl objects from four dependencies: a firebase manager, the
 * config parser and config mapper contracts, and the DefaultDispatcher-qualified coroutine
 * dispatcher. The parser and mapper are requested through their interfaces, so the repository
 * receives whatever implementations the graph binds to ShoppingContextsConfigParser and
 * ShoppingContextsConfigMapper. get() resolves all four providers on every call and passes them to
 * newInstance, which calls the constructor directly. With no recorded scope, each call yields a
 * new repository.
 */
package com.eldalix.app.android.data.shoppingcontext;

import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The recorded qualifier selects which CoroutineDispatcher binding is injected; the other
 * dependencies are looked up by type alone.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.android.di.DefaultDispatcher")
@DaggerGenerated
public final class ShoppingContextsRepositoryImpl_Factory implements Factory<ShoppingContextsRepositoryImpl> {
  private final Provider<CostcoFirebaseManager> firebaseManagerProvider;

  private final Provider<ShoppingContextsConfigParser> configParserProvider;

  private final Provider<ShoppingContextsConfigMapper> configMapperProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public ShoppingContextsRepositoryImpl_Factory(
      Provider<CostcoFirebaseManager> firebaseManagerProvider,
      Provider<ShoppingContextsConfigParser> configParserProvider,
      Provider<ShoppingContextsConfigMapper> configMapperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.configParserProvider = configParserProvider;
    this.configMapperProvider = configMapperProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public ShoppingContextsRepositoryImpl get() {
    // Arguments follow constructor order: firebase manager, parser, mapper, dispatcher. Because
    // all four types differ, a swapped order here or in newInstance fails to compile.
    return newInstance(firebaseManagerProvider.get(), configParserProvider.get(), configMapperProvider.get(), defaultDispatcherProvider.get());
  }

  public static ShoppingContextsRepositoryImpl_Factory create(
      Provider<CostcoFirebaseManager> firebaseManagerProvider,
      Provider<ShoppingContextsConfigParser> configParserProvider,
      Provider<ShoppingContextsConfigMapper> configMapperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new ShoppingContextsRepositoryImpl_Factory(firebaseManagerProvider, configParserProvider, configMapperProvider, defaultDispatcherProvider);
  }

  public static ShoppingContextsRepositoryImpl newInstance(CostcoFirebaseManager firebaseManager,
      ShoppingContextsConfigParser configParser, ShoppingContextsConfigMapper configMapper,
      CoroutineDispatcher defaultDispatcher) {
    return new ShoppingContextsRepositoryImpl(firebaseManager, configParser, configMapper, defaultDispatcher);
  }
}
