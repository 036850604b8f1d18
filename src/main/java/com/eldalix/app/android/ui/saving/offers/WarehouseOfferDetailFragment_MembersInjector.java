/*
 * Fills the injected fields of a WarehouseOfferDetailFragment from eight providers. A caller
 * builds the injector with the constructor or with create, and then calls injectMembers for each
 * fragment instance. That method asks every provider for one value and hands it to a static setter
 * that assigns a single field. The analytics manager is set through the base child fragment's
 * injector because that field is declared on the parent class; the other seven setters are
 * declared here. The injector holds only providers, so whether two fragments share an instance
 * depends on how each provider is scoped.
 */
package com.eldalix.app.android.ui.saving.offers;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata({
    
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class WarehouseOfferDetailFragment_MembersInjector implements MembersInjector<WarehouseOfferDetailFragment> {
  // Each provider field is final and set once in the constructor; injectMembers only reads them
  // and never replaces them.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  private final Provider<OfferManager> offerManagerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<CompletedAppOptionsProvider> completedAppOptionsProvider;

  private final Provider<DesignToken> designTokenProvider;

  // Stores the providers without calling get on any of them, so no dependency is created until
  // injectMembers runs.
  public WarehouseOfferDetailFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<OfferManager> offerManagerProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<CompletedAppOptionsProvider> completedAppOptionsProvider,
      Provider<DesignToken> designTokenProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
    this.offerManagerProvider = offerManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.completedAppOptionsProvider = completedAppOptionsProvider;
    this.designTokenProvider = designTokenProvider;
  }

  // Static factory with the same parameter order as the constructor; it caches nothing, so each
  // call returns a separate injector around the given providers.
  public static MembersInjector<WarehouseOfferDetailFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<OfferManager> offerManagerProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<CompletedAppOptionsProvider> completedAppOptionsProvider,
      Provider<DesignToken> designTokenProvider) {
    return new WarehouseOfferDetailFragment_MembersInjector(analyticsManagerProvider, generalPreferencesProvider, localeManagerProvider, shoppingListManagerProvider, offerManagerProvider, featureFlagProvider, completedAppOptionsProvider, designTokenProvider);
  }

  // Calls get on each provider exactly once per call, so a provider that returns a new object
  // gives each fragment its own copy.
  @Override
  public void injectMembers(WarehouseOfferDetailFragment instance) {
    // The inherited field is set first, then the fragment's own fields; if a provider throws,
    // every field after it stays unset.
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectShoppingListManager(instance, shoppingListManagerProvider.get());
    injectOfferManager(instance, offerManagerProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectCompletedAppOptionsProvider(instance, completedAppOptionsProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
  }

  // Assigns the field directly, so the fragment's field must be visible from this package; the
  // setter can also be called on its own to set only this one field.
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOfferDetailFragment.generalPreferences")
  public static void injectGeneralPreferences(WarehouseOfferDetailFragment instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOfferDetailFragment.localeManager")
  public static void injectLocaleManager(WarehouseOfferDetailFragment instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOfferDetailFragment.shoppingListManager")
  public static void injectShoppingListManager(WarehouseOfferDetailFragment instance,
      ShoppingListManager shoppingListManager) {
    instance.shoppingListManager = shoppingListManager;
  }

  // The offer manager set here is the dependency the detail fragment uses to reach offer data.
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOfferDetailFragment.offerManager")
  public static void injectOfferManager(WarehouseOfferDetailFragment instance,
      OfferManager offerManager) {
    instance.offerManager = offerManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOfferDetailFragment.featureFlag")
  public static void injectFeatureFlag(WarehouseOfferDetailFragment instance,
      FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  // The value is an options object that is injected into a field, not a provider of values that is
  // called later.
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOfferDetailFragment.completedAppOptionsProvider")
  public static void injectCompletedAppOptionsProvider(WarehouseOfferDetailFragment instance,
      CompletedAppOptionsProvider completedAppOptionsProvider) {
    instance.completedAppOptionsProvider = completedAppOptionsProvider;
  }

  // Last field in the order used by injectMembers, so it is still unset if any earlier provider
  // fails.
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOfferDetailFragment.designToken")
  public static void injectDesignToken(WarehouseOfferDetailFragment instance,
      DesignToken designToken) {
    instance.designToken = designToken;
  }
}
