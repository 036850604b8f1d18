/*
 * Dagger members injector that fills twelve fields of SavingsOfferFragment after the fragment has
 * been constructed. The constructor or create captures one provider per field. injectMembers then
 * asks each provider for a value and passes it to a matching public static setter, which writes
 * the fragment field directly. The setters can also set a single field without an injector
 * instance. Nothing here reads the fields back or checks for null, so each field ends up holding
 * exactly what its provider returned.
 */
package com.eldalix.app.savings.presentation.ui;

import com.eldalix.app.common.account.ScreenShotManager;
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig;
import com.eldalix.app.common.inbox.InboxNavigationHandlerFromSaving;
import com.eldalix.app.common.inbox.NavigationSourceResolver;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.savings.analytics.SavingsAnalytics;
import com.eldalix.app.savings.presentation.SavingsNavigation;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SavingsOfferFragment_MembersInjector implements MembersInjector<SavingsOfferFragment> {
  /**
   * Only the providers are stored, not their values. Each injectMembers call asks them again, so
   * whether two fragments share an instance depends on that binding's scope.
   */
  private final Provider<SavingsNavigation> savingsNavigationProvider;

  /**
   * The binding must match the exact generic type Store<GlobalAppState>.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<Router> routerProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<ScreenShotManager> screenShotManagerProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<SavingsAnalytics> savingsAnalyticsProvider;

  private final Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider;

  private final Provider<NavigationSourceResolver> navigationSourceResolverProvider;

  /**
   * The field name drops the FromSaving suffix of its type; the setter below writes
   * inboxNavigationHandler.
   */
  private final Provider<InboxNavigationHandlerFromSaving> inboxNavigationHandlerProvider;

  /**
   * Parameter order matches field order and the order of calls in injectMembers. All twelve types
   * differ, so swapping two arguments would not compile, but every provider must be supplied.
   */
  public SavingsOfferFragment_MembersInjector(Provider<SavingsNavigation> savingsNavigationProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<Router> routerProvider, Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<ScreenShotManager> screenShotManagerProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<SavingsAnalytics> savingsAnalyticsProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider,
      Provider<NavigationSourceResolver> navigationSourceResolverProvider,
      Provider<InboxNavigationHandlerFromSaving> inboxNavigationHandlerProvider) {
    // These are plain assignments with no null checks, so a missing provider only fails later,
    // when injectMembers calls get on it.
    this.savingsNavigationProvider = savingsNavigationProvider;
    this.storeProvider = storeProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.routerProvider = routerProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.screenShotManagerProvider = screenShotManagerProvider;
    this.designTokenProvider = designTokenProvider;
    this.savingsAnalyticsProvider = savingsAnalyticsProvider;
    this.dmcModernizationRemoteConfigProvider = dmcModernizationRemoteConfigProvider;
    this.navigationSourceResolverProvider = navigationSourceResolverProvider;
    this.inboxNavigationHandlerProvider = inboxNavigationHandlerProvider;
  }

  /**
   * Does the same as the constructor but returns the result typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<SavingsOfferFragment> create(
      Provider<SavingsNavigation> savingsNavigationProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<Router> routerProvider, Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<ScreenShotManager> screenShotManagerProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<SavingsAnalytics> savingsAnalyticsProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider,
      Provider<NavigationSourceResolver> navigationSourceResolverProvider,
      Provider<InboxNavigationHandlerFromSaving> inboxNavigationHandlerProvider) {
    return new SavingsOfferFragment_MembersInjector(savingsNavigationProvider, storeProvider, cookieUtilProvider, routerProvider, searchInterfaceProvider, featureFlagProvider, screenShotManagerProvider, designTokenProvider, savingsAnalyticsProvider, dmcModernizationRemoteConfigProvider, navigationSourceResolverProvider, inboxNavigationHandlerProvider);
  }

  /**
   * Sets every field in a fixed order. If a provider throws, the fields before it stay set and the
   * later ones keep their previous values.
   */
  @Override
  public void injectMembers(SavingsOfferFragment instance) {
    // Each field is assigned on its own and none reads another, so reordering these calls only
    // changes which provider is asked first.
    injectSavingsNavigation(instance, savingsNavigationProvider.get());
    injectStore(instance, storeProvider.get());
    injectCookieUtil(instance, cookieUtilProvider.get());
    injectRouter(instance, routerProvider.get());
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectScreenShotManager(instance, screenShotManagerProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectSavingsAnalytics(instance, savingsAnalyticsProvider.get());
    // After injectMembers returns without error, all twelve fields on the fragment have been
    // assigned in this single pass.
    injectDmcModernizationRemoteConfig(instance, dmcModernizationRemoteConfigProvider.get());
    injectNavigationSourceResolver(instance, navigationSourceResolverProvider.get());
    injectInboxNavigationHandler(instance, inboxNavigationHandlerProvider.get());
  }

  /**
   * The annotation string names the fragment field this setter writes. That field must not be
   * private, because it is assigned directly from this class.
   */
  @InjectedFieldSignature("com.eldalix.app.savings.presentation.ui.SavingsOfferFragment.savingsNavigation")
  public static void injectSavingsNavigation(SavingsOfferFragment instance,
      SavingsNavigation savingsNavigation) {
    instance.savingsNavigation = savingsNavigation;
  }

  /**
   * Overwrites any earlier reference; calling the setter twice keeps the last value.
   */
  @InjectedFieldSignature("com.eldalix.app.savings.presentation.ui.SavingsOfferFragment.store")
  public static void injectStore(SavingsOfferFragment instance, Store<GlobalAppState> store) {
    instance.store = store;
  }

  @InjectedFieldSignature("com.eldalix.app.savings.presentation.ui.SavingsOfferFragment.cookieUtil")
  public static void injectCookieUtil(SavingsOfferFragment instance, CookieUtil cookieUtil) {
    instance.cookieUtil = cookieUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.savings.presentation.ui.SavingsOfferFragment.router")
  public static void injectRouter(SavingsOfferFragment instance, Router router) {
    instance.router = router;
  }

  /**
   * Like every setter here, this is one field write with no null check and no copy of the value.
   */
  @InjectedFieldSignature("com.eldalix.app.savings.presentation.ui.SavingsOfferFragment.searchInterface")
  public static void injectSearchInterface(SavingsOfferFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  @InjectedFieldSignature("com.eldalix.app.savings.presentation.ui.SavingsOfferFragment.featureFlag")
  public static void injectFeatureFlag(SavingsOfferFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.savings.presentation.ui.SavingsOfferFragment.screenShotManager")
  public static void injectScreenShotManager(SavingsOfferFragment instance,
      ScreenShotManager screenShotManager) {
    instance.screenShotManager = screenShotManager;
  }

  @InjectedFieldSignature("com.eldalix.app.savings.presentation.ui.SavingsOfferFragment.designToken")
  public static void injectDesignToken(SavingsOfferFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  /**
   * The same SavingsAnalytics type is also given to the view model factory. Whether both get one
   * shared instance depends on that binding.
   */
  @InjectedFieldSignature("com.eldalix.app.savings.presentation.ui.SavingsOfferFragment.savingsAnalytics")
  public static void injectSavingsAnalytics(SavingsOfferFragment instance,
      SavingsAnalytics savingsAnalytics) {
    instance.savingsAnalytics = savingsAnalytics;
  }

  @InjectedFieldSignature("com.eldalix.app.savings.presentation.ui.SavingsOfferFragment.dmcModernizationRemoteConfig")
  public static void injectDmcModernizationRemoteConfig(SavingsOfferFragment instance,
      DMCModernizationRemoteConfig dmcModernizationRemoteConfig) {
    instance.dmcModernizationRemoteConfig = dmcModernizationRemoteConfig;
  }

  @InjectedFieldSignature("com.eldalix.app.savings.presentation.ui.SavingsOfferFragment.navigationSourceResolver")
  public static void injectNavigationSourceResolver(SavingsOfferFragment instance,
      NavigationSourceResolver navigationSourceResolver) {
    instance.navigationSourceResolver = navigationSourceResolver;
  }

  /**
   * The value is stored under the shorter field name noted in the annotation, not under a name
   * that matches its type.
   */
  @InjectedFieldSignature("com.eldalix.app.savings.presentation.ui.SavingsOfferFragment.inboxNavigationHandler")
  public static void injectInboxNavigationHandler(SavingsOfferFragment instance,
      InboxNavigationHandlerFromSaving inboxNavigationHandler) {
    instance.inboxNavigationHandler = inboxNavigationHandler;
  }
}
