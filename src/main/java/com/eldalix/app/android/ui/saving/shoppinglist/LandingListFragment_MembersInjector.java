/*
 * Fills the dependency fields of a LandingListFragment from eight Dagger providers. The
 * constructor or `create` only stores the providers. Each `injectMembers` call then asks every
 * provider for a value and hands it to a per-field static setter. The analytics manager is the
 * exception: it goes through the base fragment's injector instead of a setter here. Because
 * `get()` runs on every injection, whether two fragments share an instance depends on how each
 * binding is scoped, not on this class.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.common.account.ScreenShotManager;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LandingListFragment_MembersInjector implements MembersInjector<LandingListFragment> {
  /**
   * Providers are kept for the injector's whole lifetime and are only asked for values inside
   * `injectMembers`, never at construction.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<ScreenShotManager> screenShotManagerProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved or created until a
   * fragment is actually injected.
   */
  public LandingListFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<ScreenShotManager> screenShotManagerProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<SearchInterface> searchInterfaceProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.screenShotManagerProvider = screenShotManagerProvider;
    this.designTokenProvider = designTokenProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
  }

  /**
   * Static factory equivalent to the constructor; the argument order must match the constructor's
   * parameter order, since all eight are passed straight through.
   */
  public static MembersInjector<LandingListFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<ScreenShotManager> screenShotManagerProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<SearchInterface> searchInterfaceProvider) {
    return new LandingListFragment_MembersInjector(analyticsManagerProvider, localeManagerProvider, shoppingListManagerProvider, cookieUtilProvider, featureFlagProvider, screenShotManagerProvider, designTokenProvider, searchInterfaceProvider);
  }

  /**
   * Assigns the fields in a fixed order: analytics, locale, shopping list, cookie, feature flag,
   * screenshot, design token, search. A provider that throws leaves the fields after it unset.
   */
  @Override
  public void injectMembers(LandingListFragment instance) {
    // The analytics manager is assigned through `BaseChildFragment_MembersInjector` rather than a
    // setter in this class, so that injector must keep a matching `injectAnalyticsManager`.
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectShoppingListManager(instance, shoppingListManagerProvider.get());
    injectCookieUtil(instance, cookieUtilProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectScreenShotManager(instance, screenShotManagerProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectSearchInterface(instance, searchInterfaceProvider.get());
  }

  /**
   * Each setter writes the named fragment field directly, which compiles only while that field
   * stays visible to this package; the annotation records which field it targets.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.shoppinglist.LandingListFragment.cookieUtil")
  public static void injectCookieUtil(LandingListFragment instance, CookieUtil cookieUtil) {
    instance.cookieUtil = cookieUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.shoppinglist.LandingListFragment.designToken")
  public static void injectDesignToken(LandingListFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.shoppinglist.LandingListFragment.featureFlag")
  public static void injectFeatureFlag(LandingListFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.shoppinglist.LandingListFragment.localeManager")
  public static void injectLocaleManager(LandingListFragment instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.shoppinglist.LandingListFragment.screenShotManager")
  public static void injectScreenShotManager(LandingListFragment instance,
      ScreenShotManager screenShotManager) {
    instance.screenShotManager = screenShotManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.shoppinglist.LandingListFragment.searchInterface")
  public static void injectSearchInterface(LandingListFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.shoppinglist.LandingListFragment.shoppingListManager")
  public static void injectShoppingListManager(LandingListFragment instance,
      ShoppingListManager shoppingListManager) {
    instance.shoppingListManager = shoppingListManager;
  }
}
