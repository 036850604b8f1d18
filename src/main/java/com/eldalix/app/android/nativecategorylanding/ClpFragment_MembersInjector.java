/*
 * Assigns injected dependencies into a ClpFragment's fields. Eight providers are captured at
 * construction, and injectMembers pulls one value from each and writes it through the static
 * inject methods. The first of these, the analytics manager, belongs to the base tab fragment and
 * is set through that class's own injector. The static methods can also be called on their own to
 * fill a single field without building this object. Each target field is assigned directly, so it
 * must stay non-private and non-final on the fragment.
 */
package com.eldalix.app.android.nativecategorylanding;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseTabFragment_MembersInjector;
import com.eldalix.app.featurehelper.nativecategorylanding.NativeCategoryLandingHelper;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.statemanagement.pageevents.PageEvents;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ClpFragment_MembersInjector implements MembersInjector<ClpFragment> {
  /**
   * Providers are held rather than values, so each injectMembers call asks them again; whether
   * that yields a new or shared instance depends on how each binding is scoped.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<NativeCategoryLandingHelper> categoryLandingHelperProvider;

  private final Provider<PageEvents> pageEventsProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public ClpFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<NativeCategoryLandingHelper> categoryLandingHelperProvider,
      Provider<PageEvents> pageEventsProvider, Provider<DesignToken> designTokenProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.categoryLandingHelperProvider = categoryLandingHelperProvider;
    this.pageEventsProvider = pageEventsProvider;
    this.designTokenProvider = designTokenProvider;
    this.pdpRemoteConfigProvider = pdpRemoteConfigProvider;
  }

  /**
   * Static creation hook that passes the providers to the constructor in the same argument order.
   */
  public static MembersInjector<ClpFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<NativeCategoryLandingHelper> categoryLandingHelperProvider,
      Provider<PageEvents> pageEventsProvider, Provider<DesignToken> designTokenProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider) {
    return new ClpFragment_MembersInjector(analyticsManagerProvider, searchInterfaceProvider, cookieUtilProvider, featureFlagProvider, categoryLandingHelperProvider, pageEventsProvider, designTokenProvider, pdpRemoteConfigProvider);
  }

  /**
   * Every field is written by a plain assignment, so a null returned by a provider is stored as
   * null rather than rejected here.
   */
  @Override
  public void injectMembers(ClpFragment instance) {
    // The analytics manager field lives on the base tab fragment, so that class's injector sets
    // it; this class has no inject method of its own for it.
    BaseTabFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectCookieUtil(instance, cookieUtilProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectCategoryLandingHelper(instance, categoryLandingHelperProvider.get());
    injectPageEvents(instance, pageEventsProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectPdpRemoteConfigProvider(instance, pdpRemoteConfigProvider.get());
  }

  /**
   * The annotation records the exact field this method writes; each static inject method here is a
   * single assignment with no checks.
   */
  @InjectedFieldSignature("com.eldalix.app.android.nativecategorylanding.ClpFragment.searchInterface")
  public static void injectSearchInterface(ClpFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  @InjectedFieldSignature("com.eldalix.app.android.nativecategorylanding.ClpFragment.cookieUtil")
  public static void injectCookieUtil(ClpFragment instance, CookieUtil cookieUtil) {
    instance.cookieUtil = cookieUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.nativecategorylanding.ClpFragment.featureFlag")
  public static void injectFeatureFlag(ClpFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.android.nativecategorylanding.ClpFragment.categoryLandingHelper")
  public static void injectCategoryLandingHelper(ClpFragment instance,
      NativeCategoryLandingHelper categoryLandingHelper) {
    instance.categoryLandingHelper = categoryLandingHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.android.nativecategorylanding.ClpFragment.pageEvents")
  public static void injectPageEvents(ClpFragment instance, PageEvents pageEvents) {
    instance.pageEvents = pageEvents;
  }

  @InjectedFieldSignature("com.eldalix.app.android.nativecategorylanding.ClpFragment.designToken")
  public static void injectDesignToken(ClpFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  /**
   * The field and the provider share the name pdpRemoteConfigProvider, but the value assigned is
   * the provider's result, a PdpRemoteConfigProvider object, not a dagger Provider.
   */
  @InjectedFieldSignature("com.eldalix.app.android.nativecategorylanding.ClpFragment.pdpRemoteConfigProvider")
  public static void injectPdpRemoteConfigProvider(ClpFragment instance,
      PdpRemoteConfigProvider pdpRemoteConfigProvider) {
    instance.pdpRemoteConfigProvider = pdpRemoteConfigProvider;
  }
}
