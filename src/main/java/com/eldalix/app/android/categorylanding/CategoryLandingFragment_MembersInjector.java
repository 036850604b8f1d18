/*
 * Sets the thirteen injected fields of a CategoryLandingFragment from providers supplied at
 * construction. create and the constructor only store the providers, and nothing is resolved until
 * injectMembers runs. injectMembers calls get() on each provider once per call and writes each
 * result into the fragment, starting with the analytics manager that belongs to BaseTabFragment.
 * Each public static injectX method writes a single field, so other injectors can reuse them in
 * the same way this one reuses the base fragment's helper.
 */
package com.eldalix.app.android.categorylanding;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseTabFragment_MembersInjector;
import com.eldalix.app.android.webFragment.InboxNavigationHandler;
import com.eldalix.app.categorylanding.presentation.ui.handler.CategoryLandingClickEventHandler;
import com.eldalix.app.common.inbox.NavigationSourceResolver;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider;
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory;
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CategoryLandingFragment_MembersInjector implements MembersInjector<CategoryLandingFragment> {
  /**
   * Feeds a field declared on the base tab fragment, so it is written through the base class's
   * injector rather than through a method in this class.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<CategoryLandingClickEventHandler> categoryLandingClickEventHandlerProvider;

  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  private final Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider;

  /**
   * Unlike its neighbours, this name has no Provider suffix, but it still holds a Provider; it
   * feeds the fragment field of the same name.
   */
  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  private final Provider<NavigationSourceResolver> navigationSourceResolverProvider;

  private final Provider<InboxNavigationHandler> inboxNavigationHandlerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DesignToken> designTokenProvider;

  /**
   * Holds the Provider whose value goes into the fragment's analyticsEventProvider field.
   */
  private final Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider;

  private final Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider;

  /**
   * Only stores the thirteen providers. No dependency is resolved here, so an injector can be
   * built before any of its dependencies can be supplied.
   */
  public CategoryLandingFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<CategoryLandingClickEventHandler> categoryLandingClickEventHandlerProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<NavigationSourceResolver> navigationSourceResolverProvider,
      Provider<InboxNavigationHandler> inboxNavigationHandlerProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider,
      Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider,
      Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.categoryLandingClickEventHandlerProvider = categoryLandingClickEventHandlerProvider;
    this.crossLinkHelperProvider = crossLinkHelperProvider;
    this.warehouseConfigHandlerProvider = warehouseConfigHandlerProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.navigationSourceResolverProvider = navigationSourceResolverProvider;
    this.inboxNavigationHandlerProvider = inboxNavigationHandlerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.designTokenProvider = designTokenProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.saveToListAnalyticsActionsFactoryProvider = saveToListAnalyticsActionsFactoryProvider;
  }

  /**
   * Static equivalent of the constructor. It returns the interface type, so callers depend only on
   * MembersInjector and not on this class.
   */
  public static MembersInjector<CategoryLandingFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<CategoryLandingClickEventHandler> categoryLandingClickEventHandlerProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<NavigationSourceResolver> navigationSourceResolverProvider,
      Provider<InboxNavigationHandler> inboxNavigationHandlerProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider,
      Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider,
      Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider) {
    return new CategoryLandingFragment_MembersInjector(analyticsManagerProvider, searchInterfaceProvider, cookieUtilProvider, categoryLandingClickEventHandlerProvider, crossLinkHelperProvider, warehouseConfigHandlerProvider, searchRemoteConfigProvider, navigationSourceResolverProvider, inboxNavigationHandlerProvider, featureFlagProvider, designTokenProvider, analyticsEventProvider, saveToListAnalyticsActionsFactoryProvider);
  }

  /**
   * Every call asks every provider for a fresh value, so injecting the same fragment twice can
   * replace fields with different objects when a provider is unscoped.
   */
  @Override
  public void injectMembers(CategoryLandingFragment instance) {
    // The parent's field goes first, through BaseTabFragment's own static helper, because that
    // field is declared on the parent type and this class has no helper for it.
    BaseTabFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectCookieUtil(instance, cookieUtilProvider.get());
    injectCategoryLandingClickEventHandler(instance, categoryLandingClickEventHandlerProvider.get());
    injectCrossLinkHelper(instance, crossLinkHelperProvider.get());
    injectWarehouseConfigHandler(instance, warehouseConfigHandlerProvider.get());
    injectSearchRemoteConfigProvider(instance, searchRemoteConfigProvider.get());
    injectNavigationSourceResolver(instance, navigationSourceResolverProvider.get());
    injectInboxNavigationHandler(instance, inboxNavigationHandlerProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectAnalyticsEventProvider(instance, analyticsEventProvider.get());
    // The fragment holds all thirteen values only after this last write returns. Any field read
    // before injectMembers completes may still be unset.
    injectSaveToListAnalyticsActionsFactory(instance, saveToListAnalyticsActionsFactoryProvider.get());
  }

  /**
   * Each static helper below writes one field directly, which requires the field to be non-private
   * and reachable from this package. The annotation string names the exact field being set.
   */
  @InjectedFieldSignature("com.eldalix.app.android.categorylanding.CategoryLandingFragment.analyticsEventProvider")
  public static void injectAnalyticsEventProvider(CategoryLandingFragment instance,
      ProductTileAnalyticsEventProvider analyticsEventProvider) {
    // Plain assignment with no null check: whatever the provider returned, including null, is
    // stored as is.
    instance.analyticsEventProvider = analyticsEventProvider;
  }

  @InjectedFieldSignature("com.eldalix.app.android.categorylanding.CategoryLandingFragment.categoryLandingClickEventHandler")
  public static void injectCategoryLandingClickEventHandler(CategoryLandingFragment instance,
      CategoryLandingClickEventHandler categoryLandingClickEventHandler) {
    // Can be called on its own, for example from another injector, to set just this field and
    // leave the others untouched.
    instance.categoryLandingClickEventHandler = categoryLandingClickEventHandler;
  }

  @InjectedFieldSignature("com.eldalix.app.android.categorylanding.CategoryLandingFragment.cookieUtil")
  public static void injectCookieUtil(CategoryLandingFragment instance, CookieUtil cookieUtil) {
    // Overwrites any value already in the field; the previous object is neither checked nor
    // released here.
    instance.cookieUtil = cookieUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.categorylanding.CategoryLandingFragment.crossLinkHelper")
  public static void injectCrossLinkHelper(CategoryLandingFragment instance,
      CrossLinkHelper crossLinkHelper) {
    instance.crossLinkHelper = crossLinkHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.android.categorylanding.CategoryLandingFragment.designToken")
  public static void injectDesignToken(CategoryLandingFragment instance, DesignToken designToken) {
    // Like every helper here, it returns nothing, so callers cannot tell whether the field held a
    // value before.
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.android.categorylanding.CategoryLandingFragment.featureFlag")
  public static void injectFeatureFlag(CategoryLandingFragment instance, FeatureFlag featureFlag) {
    // The fragment reads its feature flag through this field, so it must be set before the
    // fragment reads it.
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.android.categorylanding.CategoryLandingFragment.inboxNavigationHandler")
  public static void injectInboxNavigationHandler(CategoryLandingFragment instance,
      InboxNavigationHandler inboxNavigationHandler) {
    // Depends on no other field, so the order in injectMembers could change without affecting this
    // write.
    instance.inboxNavigationHandler = inboxNavigationHandler;
  }

  @InjectedFieldSignature("com.eldalix.app.android.categorylanding.CategoryLandingFragment.navigationSourceResolver")
  public static void injectNavigationSourceResolver(CategoryLandingFragment instance,
      NavigationSourceResolver navigationSourceResolver) {
    // Same single-field pattern. Renaming the fragment field requires updating this assignment and
    // the annotation string together.
    instance.navigationSourceResolver = navigationSourceResolver;
  }

  @InjectedFieldSignature("com.eldalix.app.android.categorylanding.CategoryLandingFragment.saveToListAnalyticsActionsFactory")
  public static void injectSaveToListAnalyticsActionsFactory(CategoryLandingFragment instance,
      SaveToListAnalyticsActionsFactory saveToListAnalyticsActionsFactory) {
    // Receives the value from saveToListAnalyticsActionsFactoryProvider, the last provider queried
    // in injectMembers.
    instance.saveToListAnalyticsActionsFactory = saveToListAnalyticsActionsFactory;
  }

  @InjectedFieldSignature("com.eldalix.app.android.categorylanding.CategoryLandingFragment.searchInterface")
  public static void injectSearchInterface(CategoryLandingFragment instance,
      SearchInterface searchInterface) {
    // With a null instance, this assignment throws a NullPointerException. In injectMembers it is
    // the first field write made in this class.
    instance.searchInterface = searchInterface;
  }

  @InjectedFieldSignature("com.eldalix.app.android.categorylanding.CategoryLandingFragment.searchRemoteConfigProvider")
  public static void injectSearchRemoteConfigProvider(CategoryLandingFragment instance,
      SearchRemoteConfigProvider searchRemoteConfigProvider) {
    // The parameter and the fragment field share the name of the type they hold, unlike most other
    // fields here.
    instance.searchRemoteConfigProvider = searchRemoteConfigProvider;
  }

  @InjectedFieldSignature("com.eldalix.app.android.categorylanding.CategoryLandingFragment.warehouseConfigHandler")
  public static void injectWarehouseConfigHandler(CategoryLandingFragment instance,
      WarehouseConfigHandler warehouseConfigHandler) {
    // Last helper. Like the others, it changes only this one field of the fragment.
    instance.warehouseConfigHandler = warehouseConfigHandler;
  }
}
