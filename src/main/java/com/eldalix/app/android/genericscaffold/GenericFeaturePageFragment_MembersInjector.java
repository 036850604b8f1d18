/*
 * Performs field injection for GenericFeaturePageFragment. Ten providers are captured at
 * construction, and injectMembers pulls one value from each and assigns it to the matching
 * fragment field. The analytics manager is set through BaseChildFragment's injector. The other
 * nine values go through the static inject methods below. Those static methods are plain
 * assignments that can be called without an injector instance, and each field they write must be
 * visible from this package.
 */
package com.eldalix.app.android.genericscaffold;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.genericscaffold.di.NativeGenericPageAssistedFactory;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GenericFeaturePageFragment_MembersInjector implements MembersInjector<GenericFeaturePageFragment> {
  /**
   * Providers are stored unresolved, so building this injector never calls get on any of them;
   * values are fetched only inside injectMembers.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<NativeGenericPageAssistedFactory> nativeGenericAssistedFactoryProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<DesignToken> designTokenProvider;

  /**
   * Each argument is kept as-is in the same-named field with no null check, so a null provider
   * fails only later, when injectMembers calls get on it.
   */
  public GenericFeaturePageFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<SystemUtil> systemUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<NativeGenericPageAssistedFactory> nativeGenericAssistedFactoryProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<Router> routerProvider,
      Provider<Analytics> analyticsProvider, Provider<DesignToken> designTokenProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.systemUtilProvider = systemUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.nativeGenericAssistedFactoryProvider = nativeGenericAssistedFactoryProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
    this.designTokenProvider = designTokenProvider;
  }

  /**
   * Forwards all ten providers to the constructor in the same order and returns the result typed
   * as a MembersInjector.
   */
  public static MembersInjector<GenericFeaturePageFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<SystemUtil> systemUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<NativeGenericPageAssistedFactory> nativeGenericAssistedFactoryProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<Router> routerProvider,
      Provider<Analytics> analyticsProvider, Provider<DesignToken> designTokenProvider) {
    return new GenericFeaturePageFragment_MembersInjector(analyticsManagerProvider, generalPreferencesProvider, localeManagerProvider, systemUtilProvider, featureFlagProvider, nativeGenericAssistedFactoryProvider, searchInterfaceProvider, routerProvider, analyticsProvider, designTokenProvider);
  }

  /**
   * Every call resolves each provider anew, so injecting the same fragment twice calls get twice
   * per dependency. Whether the values differ depends on how each binding is scoped.
   */
  @Override
  public void injectMembers(GenericFeaturePageFragment instance) {
    // The base-class field is written first, then the fragment's own fields. The writes are
    // independent of one another, so the order matters only if some provider's get has side
    // effects.
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectSystemUtil(instance, systemUtilProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectNativeGenericAssistedFactory(instance, nativeGenericAssistedFactoryProvider.get());
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectRouter(instance, routerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    // Last write. If any earlier get throws, the fields before it are already set and the later
    // ones stay untouched.
    injectDesignToken(instance, designTokenProvider.get());
  }

  /**
   * InjectedFieldSignature records the qualified name of the field this method writes, so the
   * string and the assignment below must name the same member.
   */
  @InjectedFieldSignature("com.eldalix.app.android.genericscaffold.GenericFeaturePageFragment.generalPreferences")
  public static void injectGeneralPreferences(GenericFeaturePageFragment instance,
      GeneralPreferences generalPreferences) {
    // Plain write with no null check; the field is overwritten on every injection.
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.genericscaffold.GenericFeaturePageFragment.localeManager")
  public static void injectLocaleManager(GenericFeaturePageFragment instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.genericscaffold.GenericFeaturePageFragment.systemUtil")
  public static void injectSystemUtil(GenericFeaturePageFragment instance,
      SystemUtil systemUtil) {
    instance.systemUtil = systemUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.genericscaffold.GenericFeaturePageFragment.featureFlag")
  public static void injectFeatureFlag(GenericFeaturePageFragment instance,
      FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.android.genericscaffold.GenericFeaturePageFragment.nativeGenericAssistedFactory")
  public static void injectNativeGenericAssistedFactory(GenericFeaturePageFragment instance,
      NativeGenericPageAssistedFactory nativeGenericAssistedFactory) {
    // The fragment receives the assisted factory itself; nothing is created from it here.
    instance.nativeGenericAssistedFactory = nativeGenericAssistedFactory;
  }

  @InjectedFieldSignature("com.eldalix.app.android.genericscaffold.GenericFeaturePageFragment.searchInterface")
  public static void injectSearchInterface(GenericFeaturePageFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  @InjectedFieldSignature("com.eldalix.app.android.genericscaffold.GenericFeaturePageFragment.router")
  public static void injectRouter(GenericFeaturePageFragment instance, Router router) {
    instance.router = router;
  }

  @InjectedFieldSignature("com.eldalix.app.android.genericscaffold.GenericFeaturePageFragment.analytics")
  public static void injectAnalytics(GenericFeaturePageFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.eldalix.app.android.genericscaffold.GenericFeaturePageFragment.designToken")
  public static void injectDesignToken(GenericFeaturePageFragment instance,
      DesignToken designToken) {
    // Like every setter above, this is a public static plain write that needs no injector
    // instance, so any caller in reach can set the field directly.
    instance.designToken = designToken;
  }
}
