/*
 * Fills the injected fields of a ShoppingContextFragment. The seven providers are stored at
 * construction. Each injectMembers call pulls one value from every provider and passes it to a
 * matching static inject method, which writes it straight into the fragment's field. Those static
 * methods can also be called on their own to set a single field, for example from a test, and each
 * is tagged with the field it writes.
 */
package com.eldalix.app.android.ui.shoppingcontext;

import com.eldalix.app.account.utils.PrintReceiptHelper;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.bottomtabnavigation.analytics.BottomTabNavigationAnalytics;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShoppingContextFragment_MembersInjector implements MembersInjector<ShoppingContextFragment> {
  // Providers for the seven fragment fields, final and set once. The injector reads them on every
  // injection, so whether each call gets a new value depends on how each provider is bound.
  private final Provider<SystemUtil> systemUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<PrintReceiptHelper> printReceiptHelperProvider;

  private final Provider<BottomTabNavigationAnalytics> bottomTabNavigationAnalyticsProvider;

  private final Provider<WebViewUtil> webviewUtilProvider;

  private final Provider<DesignToken> designTokenProvider;

  // Stores the providers as given, without null checks. A null one surfaces only when
  // injectMembers calls it.
  public ShoppingContextFragment_MembersInjector(Provider<SystemUtil> systemUtilProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PrintReceiptHelper> printReceiptHelperProvider,
      Provider<BottomTabNavigationAnalytics> bottomTabNavigationAnalyticsProvider,
      Provider<WebViewUtil> webviewUtilProvider, Provider<DesignToken> designTokenProvider) {
    this.systemUtilProvider = systemUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.printReceiptHelperProvider = printReceiptHelperProvider;
    this.bottomTabNavigationAnalyticsProvider = bottomTabNavigationAnalyticsProvider;
    this.webviewUtilProvider = webviewUtilProvider;
    this.designTokenProvider = designTokenProvider;
  }

  // Returns the injector typed as the MembersInjector interface, so callers depend only on
  // injectMembers. A new injector is built on each call.
  public static MembersInjector<ShoppingContextFragment> create(
      Provider<SystemUtil> systemUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PrintReceiptHelper> printReceiptHelperProvider,
      Provider<BottomTabNavigationAnalytics> bottomTabNavigationAnalyticsProvider,
      Provider<WebViewUtil> webviewUtilProvider, Provider<DesignToken> designTokenProvider) {
    return new ShoppingContextFragment_MembersInjector(systemUtilProvider, featureFlagProvider, generalPreferencesProvider, printReceiptHelperProvider, bottomTabNavigationAnalyticsProvider, webviewUtilProvider, designTokenProvider);
  }

  // Fields are set in this fixed order, with one provider call each. If a provider throws, the
  // fields before it are already set and the rest keep their old values. Calling this again on the
  // same fragment fetches fresh values and overwrites all seven.
  @Override
  public void injectMembers(ShoppingContextFragment instance) {
    injectSystemUtil(instance, systemUtilProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectPrintReceiptHelper(instance, printReceiptHelperProvider.get());
    injectBottomTabNavigationAnalytics(instance, bottomTabNavigationAnalyticsProvider.get());
    injectWebviewUtil(instance, webviewUtilProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
  }

  // Assigns the field directly, so the fragment's field must stay non-private and visible from
  // this package. Renaming the field means updating both the assignment and the signature string
  // in the annotation.
  @InjectedFieldSignature("com.eldalix.app.android.ui.shoppingcontext.ShoppingContextFragment.systemUtil")
  public static void injectSystemUtil(ShoppingContextFragment instance, SystemUtil systemUtil) {
    instance.systemUtil = systemUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.shoppingcontext.ShoppingContextFragment.featureFlag")
  public static void injectFeatureFlag(ShoppingContextFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.shoppingcontext.ShoppingContextFragment.generalPreferences")
  public static void injectGeneralPreferences(ShoppingContextFragment instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.shoppingcontext.ShoppingContextFragment.printReceiptHelper")
  public static void injectPrintReceiptHelper(ShoppingContextFragment instance,
      PrintReceiptHelper printReceiptHelper) {
    instance.printReceiptHelper = printReceiptHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.shoppingcontext.ShoppingContextFragment.bottomTabNavigationAnalytics")
  public static void injectBottomTabNavigationAnalytics(ShoppingContextFragment instance,
      BottomTabNavigationAnalytics bottomTabNavigationAnalytics) {
    instance.bottomTabNavigationAnalytics = bottomTabNavigationAnalytics;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.shoppingcontext.ShoppingContextFragment.webviewUtil")
  public static void injectWebviewUtil(ShoppingContextFragment instance, WebViewUtil webviewUtil) {
    instance.webviewUtil = webviewUtil;
  }

  // Last in the order used by injectMembers, so the design token is the final field set. Nothing
  // here reads earlier fields, so the order only matters when a provider fails partway.
  @InjectedFieldSignature("com.eldalix.app.android.ui.shoppingcontext.ShoppingContextFragment.designToken")
  public static void injectDesignToken(ShoppingContextFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }
}
