/*
 * Fills the injected fields of a MembershipRewardsFragment from seven providers. injectMembers
 * resolves each provider once per call and passes each value to a static setter, in a fixed order
 * that starts with the analytics manager. That first value goes through
 * BaseChildFragment_MembersInjector, and the other six are assigned straight onto the fragment by
 * the helpers in this class. The helpers are public and static, so other injectors can set a
 * single field without holding providers.
 */
package com.eldalix.app.android.ui.digitalmembership;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;
import com.eldalix.app.android.ui.error.ErrorHandler;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MembershipRewardsFragment_MembersInjector implements MembersInjector<MembershipRewardsFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  public MembershipRewardsFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<SystemUtil> systemUtilProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.systemUtilProvider = systemUtilProvider;
  }

  // Builds the injector from providers; the argument order must match the constructor, because
  // several types would otherwise land in the wrong fields only if they matched, and here they all
  // differ, so a swap fails to compile.
  public static MembersInjector<MembershipRewardsFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<SystemUtil> systemUtilProvider) {
    return new MembershipRewardsFragment_MembersInjector(analyticsManagerProvider, localeManagerProvider, navigationUtilProvider, errorHandlerProvider, searchInterfaceProvider, featureFlagProvider, systemUtilProvider);
  }

  // Must run before the fragment reads any of these fields; each call assigns fresh provider
  // values and replaces whatever the fields held before.
  @Override
  public void injectMembers(MembershipRewardsFragment instance) {
    // Only the analytics manager is set through the base class injector; the remaining six calls
    // target fields named by the signatures on the helpers below.
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectNavigationUtil(instance, navigationUtilProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectSystemUtil(instance, systemUtilProvider.get());
  }

  // Assigns the field directly from another class, so the field must stay non-private; making it
  // private would stop this helper from compiling.
  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MembershipRewardsFragment.localeManager")
  public static void injectLocaleManager(MembershipRewardsFragment instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MembershipRewardsFragment.navigationUtil")
  public static void injectNavigationUtil(MembershipRewardsFragment instance,
      NavigationUtil navigationUtil) {
    instance.navigationUtil = navigationUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MembershipRewardsFragment.errorHandler")
  public static void injectErrorHandler(MembershipRewardsFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MembershipRewardsFragment.searchInterface")
  public static void injectSearchInterface(MembershipRewardsFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  // Like the other helpers, it only stores the reference, so a null from the provider leaves the
  // fragment's field null.
  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MembershipRewardsFragment.featureFlag")
  public static void injectFeatureFlag(MembershipRewardsFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.digitalmembership.MembershipRewardsFragment.systemUtil")
  public static void injectSystemUtil(MembershipRewardsFragment instance, SystemUtil systemUtil) {
    instance.systemUtil = systemUtil;
  }
}
