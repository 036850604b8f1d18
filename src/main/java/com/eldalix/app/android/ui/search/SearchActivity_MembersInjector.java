/*
 * Fills the dependency fields of a SearchActivity from nineteen providers that the injector holds
 * from construction. The static create method builds the injector. injectMembers then asks each
 * provider for a value and writes it into the matching activity field through a static per-field
 * setter. The setters assign the fields directly, so every target field must stay non-private and
 * visible from this package. An activity is fully set only after injectMembers returns. The
 * injector keeps no state beyond its final provider references, so one instance can serve many
 * activities.
 */
package com.eldalix.app.android.ui.search;

import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.data.source.local.CostcoDb;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.util.KeyboardUtil;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.lucidworks.LucidWorksUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.dmc.presentation.ui.MembershipCardUtil;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.search.SearchHistoryProvider;
import com.eldalix.app.ui.util.NetworkUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  // Each provider field is read only in injectMembers, once per call, and pairs with the setter of
  // the matching name. The field order here matches the parameter order of the constructor and of
  // create.
  private final Provider<MembershipCardUtil> membershipCardUtilProvider;

  private final Provider<LucidWorksUtil> lucidWorksUtilProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<KeyboardUtil> keyboardUtilProvider;

  private final Provider<VolleyManager> volleyManagerProvider;

  private final Provider<SearchInterceptor> searchInterceptorProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<WebViewUtil> webViewUtilProvider;

  private final Provider<CostcoDb> costcoDbProvider;

  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Router> routerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<DesignToken> designTokenProvider;

  // Unlike the other fields, this name matches the activity field it feeds and has no extra
  // Provider suffix. It still holds a Provider whose get() yields a SearchHistoryProvider.
  private final Provider<SearchHistoryProvider> searchHistoryProvider;

  private final Provider<Logger> loggerProvider;

  // Only stores the providers. None is asked for a value until injectMembers runs, so building the
  // injector creates no dependency objects.
  public SearchActivity_MembersInjector(Provider<MembershipCardUtil> membershipCardUtilProvider,
      Provider<LucidWorksUtil> lucidWorksUtilProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<KeyboardUtil> keyboardUtilProvider, Provider<VolleyManager> volleyManagerProvider,
      Provider<SearchInterceptor> searchInterceptorProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<WebViewUtil> webViewUtilProvider,
      Provider<CostcoDb> costcoDbProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider, Provider<SystemUtil> systemUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<Router> routerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<SearchHistoryProvider> searchHistoryProvider, Provider<Logger> loggerProvider) {
    this.membershipCardUtilProvider = membershipCardUtilProvider;
    this.lucidWorksUtilProvider = lucidWorksUtilProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.keyboardUtilProvider = keyboardUtilProvider;
    this.volleyManagerProvider = volleyManagerProvider;
    this.searchInterceptorProvider = searchInterceptorProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.webViewUtilProvider = webViewUtilProvider;
    this.costcoDbProvider = costcoDbProvider;
    this.debugMenuButtonControllerProvider = debugMenuButtonControllerProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.systemUtilProvider = systemUtilProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.routerProvider = routerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.designTokenProvider = designTokenProvider;
    this.searchHistoryProvider = searchHistoryProvider;
    this.loggerProvider = loggerProvider;
  }

  // Takes the same positional parameters as the constructor. Adding or removing a dependency means
  // changing the field list, the constructor, this method and injectMembers together, keeping one
  // parameter order.
  public static MembersInjector<SearchActivity> create(
      Provider<MembershipCardUtil> membershipCardUtilProvider,
      Provider<LucidWorksUtil> lucidWorksUtilProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<KeyboardUtil> keyboardUtilProvider, Provider<VolleyManager> volleyManagerProvider,
      Provider<SearchInterceptor> searchInterceptorProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<WebViewUtil> webViewUtilProvider,
      Provider<CostcoDb> costcoDbProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider, Provider<SystemUtil> systemUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<Router> routerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<SearchHistoryProvider> searchHistoryProvider, Provider<Logger> loggerProvider) {
    return new SearchActivity_MembersInjector(membershipCardUtilProvider, lucidWorksUtilProvider, generalPreferencesProvider, keyboardUtilProvider, volleyManagerProvider, searchInterceptorProvider, localeManagerProvider, webViewUtilProvider, costcoDbProvider, debugMenuButtonControllerProvider, navigationUtilProvider, systemUtilProvider, searchInterfaceProvider, featureFlagProvider, routerProvider, networkUtilProvider, designTokenProvider, searchHistoryProvider, loggerProvider);
  }

  // Calls get() once per provider on every call and assigns the results one after another. If a
  // get() throws, the fields assigned before it stay set and the later ones keep their prior
  // values. Whether get() hands back a new object or a shared one depends on how that binding is
  // scoped elsewhere.
  @Override
  public void injectMembers(SearchActivity instance) {
    // No step reads a field set by an earlier step. The order therefore matters only for which
    // fields are already set when a provider throws partway.
    injectMembershipCardUtil(instance, membershipCardUtilProvider.get());
    injectLucidWorksUtil(instance, lucidWorksUtilProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectKeyboardUtil(instance, keyboardUtilProvider.get());
    injectVolleyManager(instance, volleyManagerProvider.get());
    injectSearchInterceptor(instance, searchInterceptorProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectWebViewUtil(instance, webViewUtilProvider.get());
    injectCostcoDb(instance, costcoDbProvider.get());
    injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider.get());
    injectNavigationUtil(instance, navigationUtilProvider.get());
    injectSystemUtil(instance, systemUtilProvider.get());
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectRouter(instance, routerProvider.get());
    injectNetworkUtil(instance, networkUtilProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectSearchHistoryProvider(instance, searchHistoryProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  // Static, so a caller can set this one field without an injector instance. The annotation names
  // the exact target field, and the plain assignment needs that field to be visible from this
  // package.
  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.costcoDb")
  public static void injectCostcoDb(SearchActivity instance, CostcoDb costcoDb) {
    instance.costcoDb = costcoDb;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.debugMenuButtonController")
  public static void injectDebugMenuButtonController(SearchActivity instance,
      DebugMenuButtonController debugMenuButtonController) {
    instance.debugMenuButtonController = debugMenuButtonController;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.designToken")
  public static void injectDesignToken(SearchActivity instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.featureFlag")
  public static void injectFeatureFlag(SearchActivity instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  // A null argument is stored as is, because nothing here checks it.
  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.generalPreferences")
  public static void injectGeneralPreferences(SearchActivity instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.keyboardUtil")
  public static void injectKeyboardUtil(SearchActivity instance, KeyboardUtil keyboardUtil) {
    instance.keyboardUtil = keyboardUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.localeManager")
  public static void injectLocaleManager(SearchActivity instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  // Overwrites any existing value without a check, so calling this after injectMembers replaces
  // what injection set.
  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.logger")
  public static void injectLogger(SearchActivity instance, Logger logger) {
    instance.logger = logger;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.lucidWorksUtil")
  public static void injectLucidWorksUtil(SearchActivity instance, LucidWorksUtil lucidWorksUtil) {
    instance.lucidWorksUtil = lucidWorksUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.membershipCardUtil")
  public static void injectMembershipCardUtil(SearchActivity instance,
      MembershipCardUtil membershipCardUtil) {
    instance.membershipCardUtil = membershipCardUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.navigationUtil")
  public static void injectNavigationUtil(SearchActivity instance, NavigationUtil navigationUtil) {
    instance.navigationUtil = navigationUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.networkUtil")
  public static void injectNetworkUtil(SearchActivity instance, NetworkUtil networkUtil) {
    instance.networkUtil = networkUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.router")
  public static void injectRouter(SearchActivity instance, Router router) {
    instance.router = router;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.searchHistoryProvider")
  public static void injectSearchHistoryProvider(SearchActivity instance,
      SearchHistoryProvider searchHistoryProvider) {
    instance.searchHistoryProvider = searchHistoryProvider;
  }

  // SearchInterceptor has no import and is resolved from this package, so it must live alongside
  // SearchActivity.
  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.searchInterceptor")
  public static void injectSearchInterceptor(SearchActivity instance,
      SearchInterceptor searchInterceptor) {
    instance.searchInterceptor = searchInterceptor;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.searchInterface")
  public static void injectSearchInterface(SearchActivity instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.systemUtil")
  public static void injectSystemUtil(SearchActivity instance, SystemUtil systemUtil) {
    instance.systemUtil = systemUtil;
  }

  // Like every setter here, this touches only its one field and none of the others.
  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.volleyManager")
  public static void injectVolleyManager(SearchActivity instance, VolleyManager volleyManager) {
    instance.volleyManager = volleyManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.search.SearchActivity.webViewUtil")
  public static void injectWebViewUtil(SearchActivity instance, WebViewUtil webViewUtil) {
    instance.webViewUtil = webViewUtil;
  }
}
