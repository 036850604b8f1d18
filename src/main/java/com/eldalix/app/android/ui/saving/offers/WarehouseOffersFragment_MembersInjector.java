/*
 * Populates the dependency fields of a WarehouseOffersFragment from fifteen providers captured
 * once at construction. A caller builds the injector through create or the constructor, then calls
 * injectMembers on each fragment instance. injectMembers pulls one value from every provider and
 * hands it to a per-field setter: fourteen are the static inject methods below, and one goes
 * through BaseChildFragment_MembersInjector. The injector keeps no per-fragment state, so one
 * instance can serve any number of fragments.
 */
package com.eldalix.app.android.ui.saving.offers;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.di.feature.NativeMvmAssistedFactory;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Holds only the fifteen final provider references; it never caches the values they return, so
 * each injectMembers call asks every provider again.
 */
@QualifierMetadata
@DaggerGenerated
public final class WarehouseOffersFragment_MembersInjector implements MembersInjector<WarehouseOffersFragment> {
  /**
   * Each provider field feeds exactly one target field, and its value is delivered in
   * injectMembers through the matching setter.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<PaletteUtil> paletteUtilProvider;

  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  private final Provider<OfferManager> offerManagerProvider;

  private final Provider<CompletedAppOptionsProvider> completedAppOptionsProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<NativeMvmAssistedFactory> nativeMvmAssistedFactoryProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  /**
   * Stores the providers unchanged and performs no null checks. A null provider only fails later,
   * with a NullPointerException when injectMembers calls get on it.
   */
  public WarehouseOffersFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<OfferManager> offerManagerProvider,
      Provider<CompletedAppOptionsProvider> completedAppOptionsProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<SystemUtil> systemUtilProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<NativeMvmAssistedFactory> nativeMvmAssistedFactoryProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<Router> routerProvider,
      Provider<Analytics> analyticsProvider, Provider<DesignToken> designTokenProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.paletteUtilProvider = paletteUtilProvider;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
    this.offerManagerProvider = offerManagerProvider;
    this.completedAppOptionsProvider = completedAppOptionsProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.systemUtilProvider = systemUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.nativeMvmAssistedFactoryProvider = nativeMvmAssistedFactoryProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
    this.designTokenProvider = designTokenProvider;
    this.crossLinkHelperProvider = crossLinkHelperProvider;
  }

  /**
   * Passes its arguments straight to the constructor in the same order. All fifteen parameter
   * types differ, so an argument placed in the wrong slot fails to compile instead of being
   * injected into the wrong field.
   */
  public static MembersInjector<WarehouseOffersFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<OfferManager> offerManagerProvider,
      Provider<CompletedAppOptionsProvider> completedAppOptionsProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<SystemUtil> systemUtilProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<NativeMvmAssistedFactory> nativeMvmAssistedFactoryProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<Router> routerProvider,
      Provider<Analytics> analyticsProvider, Provider<DesignToken> designTokenProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider) {
    return new WarehouseOffersFragment_MembersInjector(analyticsManagerProvider, generalPreferencesProvider, paletteUtilProvider, shoppingListManagerProvider, offerManagerProvider, completedAppOptionsProvider, localeManagerProvider, systemUtilProvider, featureFlagProvider, nativeMvmAssistedFactoryProvider, searchInterfaceProvider, routerProvider, analyticsProvider, designTokenProvider, crossLinkHelperProvider);
  }

  /**
   * Calls get on each provider exactly once per call, in the order written. Whether two fragments
   * receive the same object depends on how each provider was bound, not on this class. Any side
   * effects of get also run in this order.
   */
  @Override
  public void injectMembers(WarehouseOffersFragment instance) {
    // The analytics manager field is set through BaseChildFragment_MembersInjector rather than a
    // local setter, so it is wired by the same code path used for any other BaseChildFragment
    // subclass.
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // From here on, each call assigns one of the fragment's own fields. The assignments are
    // independent, so reordering them changes only the order in which providers are queried.
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectPaletteUtil(instance, paletteUtilProvider.get());
    injectShoppingListManager(instance, shoppingListManagerProvider.get());
    injectOfferManager(instance, offerManagerProvider.get());
    injectCompletedAppOptionsProvider(instance, completedAppOptionsProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectSystemUtil(instance, systemUtilProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectNativeMvmAssistedFactory(instance, nativeMvmAssistedFactoryProvider.get());
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectRouter(instance, routerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    // This is the last field. A dependency added to the fragment needs a new provider field, a
    // constructor and create parameter, a setter, and a line in this sequence, or it stays unset.
    injectCrossLinkHelper(instance, crossLinkHelperProvider.get());
  }

  /**
   * The annotation records the fully qualified target field so tooling can match this setter to
   * it. Renaming the fragment field without updating the string breaks that link.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment.generalPreferences")
  public static void injectGeneralPreferences(WarehouseOffersFragment instance,
      GeneralPreferences generalPreferences) {
    // A plain assignment with no check, so a null value leaves the field null. Because the field
    // is written directly from another class, it cannot be private in WarehouseOffersFragment.
    instance.generalPreferences = generalPreferences;
  }

  /**
   * These setters are public and static so they can be called with a fragment and a value alone,
   * without an injector instance, as injectMembers does for the base-class field.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment.paletteUtil")
  public static void injectPaletteUtil(WarehouseOffersFragment instance, PaletteUtil paletteUtil) {
    instance.paletteUtil = paletteUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment.shoppingListManager")
  public static void injectShoppingListManager(WarehouseOffersFragment instance,
      ShoppingListManager shoppingListManager) {
    instance.shoppingListManager = shoppingListManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment.offerManager")
  public static void injectOfferManager(WarehouseOffersFragment instance,
      OfferManager offerManager) {
    instance.offerManager = offerManager;
  }

  /**
   * The target field shares its name with the completedAppOptionsProvider provider field of this
   * class. The two are different objects: this one holds a provider, while the fragment's field
   * holds the value that provider returned.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment.completedAppOptionsProvider")
  public static void injectCompletedAppOptionsProvider(WarehouseOffersFragment instance,
      CompletedAppOptionsProvider completedAppOptionsProvider) {
    instance.completedAppOptionsProvider = completedAppOptionsProvider;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment.localeManager")
  public static void injectLocaleManager(WarehouseOffersFragment instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment.systemUtil")
  public static void injectSystemUtil(WarehouseOffersFragment instance, SystemUtil systemUtil) {
    instance.systemUtil = systemUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment.featureFlag")
  public static void injectFeatureFlag(WarehouseOffersFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  /**
   * Only the factory is injected here. Any objects it builds are created later by the fragment,
   * not during injection.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment.nativeMvmAssistedFactory")
  public static void injectNativeMvmAssistedFactory(WarehouseOffersFragment instance,
      NativeMvmAssistedFactory nativeMvmAssistedFactory) {
    instance.nativeMvmAssistedFactory = nativeMvmAssistedFactory;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment.searchInterface")
  public static void injectSearchInterface(WarehouseOffersFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  /**
   * A null fragment instance makes this assignment, like every other setter here, throw a
   * NullPointerException.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment.router")
  public static void injectRouter(WarehouseOffersFragment instance, Router router) {
    instance.router = router;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment.analytics")
  public static void injectAnalytics(WarehouseOffersFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment.designToken")
  public static void injectDesignToken(WarehouseOffersFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  /**
   * Like the others, this setter overwrites any earlier value, so calling injectMembers twice on
   * one fragment replaces every field with fresh provider results.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment.crossLinkHelper")
  public static void injectCrossLinkHelper(WarehouseOffersFragment instance,
      CrossLinkHelper crossLinkHelper) {
    instance.crossLinkHelper = crossLinkHelper;
  }
}
