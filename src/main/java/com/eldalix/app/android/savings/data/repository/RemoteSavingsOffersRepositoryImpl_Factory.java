/*
 * Builds RemoteSavingsOffersRepositoryImpl for Dagger from five providers: offer manager, shopping
 * list manager, Firebase offers config, the Firebase-to-saving-offer mapper and a coroutine
 * dispatcher. The create method only stores the providers. Each get call resolves them in
 * constructor order and passes them to newInstance, which returns a new repository on every call.
 */
package com.eldalix.app.android.savings.data.repository;

import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.savings.data.repository.FirebaseOfferToSavingOfferMapper;
import com.eldalix.app.savings.data.repository.FirebaseSavingsOffersConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The CoroutineDispatcher dependency is tagged with the DefaultDispatcher qualifier, so the
 * component must supply the dispatcher bound under that qualifier, not an unqualified
 * CoroutineDispatcher binding.
 */
@QualifierMetadata("com.eldalix.app.android.di.DefaultDispatcher")
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteSavingsOffersRepositoryImpl_Factory implements Factory<RemoteSavingsOffersRepositoryImpl> {
  private final Provider<OfferManager> offerManagerProvider;

  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  private final Provider<FirebaseSavingsOffersConfig> firebaseSavingsOffersConfigProvider;

  private final Provider<FirebaseOfferToSavingOfferMapper> firebaseOfferToSavingOfferMapperProvider;

  // Resolved through the DefaultDispatcher-qualified binding and handed to the repository as its
  // defaultDispatcher argument.
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public RemoteSavingsOffersRepositoryImpl_Factory(Provider<OfferManager> offerManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<FirebaseSavingsOffersConfig> firebaseSavingsOffersConfigProvider,
      Provider<FirebaseOfferToSavingOfferMapper> firebaseOfferToSavingOfferMapperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.offerManagerProvider = offerManagerProvider;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
    this.firebaseSavingsOffersConfigProvider = firebaseSavingsOffersConfigProvider;
    this.firebaseOfferToSavingOfferMapperProvider = firebaseOfferToSavingOfferMapperProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  // Every dependency is fetched again on each call. A repository built later may therefore receive
  // different instances from any provider that is not scoped.
  @Override
  public RemoteSavingsOffersRepositoryImpl get() {
    return newInstance(offerManagerProvider.get(), shoppingListManagerProvider.get(), firebaseSavingsOffersConfigProvider.get(), firebaseOfferToSavingOfferMapperProvider.get(), defaultDispatcherProvider.get());
  }

  public static RemoteSavingsOffersRepositoryImpl_Factory create(
      Provider<OfferManager> offerManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<FirebaseSavingsOffersConfig> firebaseSavingsOffersConfigProvider,
      Provider<FirebaseOfferToSavingOfferMapper> firebaseOfferToSavingOfferMapperProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new RemoteSavingsOffersRepositoryImpl_Factory(offerManagerProvider, shoppingListManagerProvider, firebaseSavingsOffersConfigProvider, firebaseOfferToSavingOfferMapperProvider, defaultDispatcherProvider);
  }

  // Direct construction path taking resolved dependencies; the five arguments follow the
  // constructor's order exactly.
  public static RemoteSavingsOffersRepositoryImpl newInstance(OfferManager offerManager,
      ShoppingListManager shoppingListManager,
      FirebaseSavingsOffersConfig firebaseSavingsOffersConfig,
      FirebaseOfferToSavingOfferMapper firebaseOfferToSavingOfferMapper,
      CoroutineDispatcher defaultDispatcher) {
    return new RemoteSavingsOffersRepositoryImpl(offerManager, shoppingListManager, firebaseSavingsOffersConfig, firebaseOfferToSavingOfferMapper, defaultDispatcher);
  }
}
