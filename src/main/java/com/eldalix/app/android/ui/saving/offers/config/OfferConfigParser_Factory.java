/*
 * Dagger factory that builds OfferConfigParser by calling its injecting constructor and then
 * injecting its offerManager field. It uses the two providers separately: one for the constructor
 * argument and one for the field.
 */
package com.eldalix.app.android.ui.saving.offers.config;

import com.eldalix.app.android.ui.saving.offers.OfferManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OfferConfigParser_Factory implements Factory<OfferConfigParser> {
  private final Provider<OfferManager> offerManagerProvider;

  private final Provider<OfferManager> offerManagerProvider2;

  public OfferConfigParser_Factory(Provider<OfferManager> offerManagerProvider,
      Provider<OfferManager> offerManagerProvider2) {
    this.offerManagerProvider = offerManagerProvider;
    this.offerManagerProvider2 = offerManagerProvider2;
  }

  @Override
  public OfferConfigParser get() {
    // Field injection runs after the constructor, so the field's final value comes from
    // offerManagerProvider2 and overwrites the constructor's assignment.
    OfferConfigParser instance = newInstance(offerManagerProvider.get());
    OfferConfigParser_MembersInjector.injectOfferManager(instance, offerManagerProvider2.get());
    return instance;
  }

  public static OfferConfigParser_Factory create(
      Provider<OfferManager> offerManagerProvider,
      Provider<OfferManager> offerManagerProvider2) {
    return new OfferConfigParser_Factory(offerManagerProvider, offerManagerProvider2);
  }

  // Static entry point that lets other generated code construct the parser without a factory
  // instance.
  public static OfferConfigParser newInstance(OfferManager offerManager) {
    return new OfferConfigParser(offerManager);
  }
}
