/*
 * Dagger members injector for ProductListingFragment: it keeps ten providers, and injectMembers
 * resolves each one once and writes the result into the matching field of an existing fragment
 * through the static inject methods. Those methods assign the fields directly, so each target
 * field must be visible in this package and not private. The fragment receives a
 * ProductListingHelperAssistedFactory rather than a finished helper. No value is cached here, so
 * every injectMembers call queries all ten providers again.
 */
package com.eldalix.app.android.productlisting;

import android.app.Activity;

import com.eldalix.app.android.di.feature.ProductListingHelperAssistedFactory;
import com.eldalix.app.android.webFragment.InboxNavigationHandler;
import com.eldalix.app.common.inbox.NavigationSourceResolver;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;
import com.eldalix.app.ui.util.CookieUtil;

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
public final class ProductListingFragment_MembersInjector implements MembersInjector<ProductListingFragment> {
  // Each provider field is read only inside injectMembers, with one get per call.
  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  // Supplies the assisted factory itself; no helper is built during injection.
  private final Provider<ProductListingHelperAssistedFactory> productListingHelperAssistedFactoryProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  // Resolved at injection time, so the fragment's activity field holds whatever this provider
  // returned when injectMembers ran, not a later value.
  private final Provider<Activity> activityProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<NavigationSourceResolver> navigationSourceResolverProvider;

  private final Provider<InboxNavigationHandler> inboxNavigationHandlerProvider;

  // A provider whose value type is itself SearchRemoteConfigProvider, so get returns the config
  // provider object that ends up in the fragment field of the same name.
  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  // Same pattern as the field above: get yields the PdpRemoteConfigProvider that is stored in the
  // fragment.
  private final Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider;

  // Only stores the ten providers; none is resolved until injectMembers, so building the injector
  // triggers no dependency creation.
  public ProductListingFragment_MembersInjector(
      Provider<SearchInterface> searchInterfaceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<ProductListingHelperAssistedFactory> productListingHelperAssistedFactoryProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<Activity> activityProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<NavigationSourceResolver> navigationSourceResolverProvider,
      Provider<InboxNavigationHandler> inboxNavigationHandlerProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider) {
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.productListingHelperAssistedFactoryProvider = productListingHelperAssistedFactoryProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.activityProvider = activityProvider;
    this.designTokenProvider = designTokenProvider;
    this.navigationSourceResolverProvider = navigationSourceResolverProvider;
    this.inboxNavigationHandlerProvider = inboxNavigationHandlerProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.pdpRemoteConfigProvider = pdpRemoteConfigProvider;
  }

  // Static entry point used in place of the constructor; it forwards the providers in the same
  // parameter order.
  public static MembersInjector<ProductListingFragment> create(
      Provider<SearchInterface> searchInterfaceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<ProductListingHelperAssistedFactory> productListingHelperAssistedFactoryProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<Activity> activityProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<NavigationSourceResolver> navigationSourceResolverProvider,
      Provider<InboxNavigationHandler> inboxNavigationHandlerProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider) {
    return new ProductListingFragment_MembersInjector(searchInterfaceProvider, featureFlagProvider, productListingHelperAssistedFactoryProvider, cookieUtilProvider, activityProvider, designTokenProvider, navigationSourceResolverProvider, inboxNavigationHandlerProvider, searchRemoteConfigProvider, pdpRemoteConfigProvider);
  }

  // Writes fields in the order search interface, feature flag, helper factory, cookie util,
  // activity, design token, navigation source resolver, inbox navigation handler, search config,
  // pdp config. If a provider's get throws, the fields earlier in that list are already set and
  // the later ones keep their previous values.
  @Override
  public void injectMembers(ProductListingFragment instance) {
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectProductListingHelperAssistedFactory(instance, productListingHelperAssistedFactoryProvider.get());
    injectCookieUtil(instance, cookieUtilProvider.get());
    injectActivity(instance, activityProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectNavigationSourceResolver(instance, navigationSourceResolverProvider.get());
    injectInboxNavigationHandler(instance, inboxNavigationHandlerProvider.get());
    injectSearchRemoteConfigProvider(instance, searchRemoteConfigProvider.get());
    injectPdpRemoteConfigProvider(instance, pdpRemoteConfigProvider.get());
  }

  // Can be called alone, for example to put a different Activity in place. Like every injector
  // here it does no null check, so passing null clears the field.
  @InjectedFieldSignature("com.eldalix.app.android.productlisting.ProductListingFragment.activity")
  public static void injectActivity(ProductListingFragment instance, Activity activity) {
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.eldalix.app.android.productlisting.ProductListingFragment.cookieUtil")
  public static void injectCookieUtil(ProductListingFragment instance, CookieUtil cookieUtil) {
    instance.cookieUtil = cookieUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.productlisting.ProductListingFragment.designToken")
  public static void injectDesignToken(ProductListingFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.android.productlisting.ProductListingFragment.featureFlag")
  public static void injectFeatureFlag(ProductListingFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  // The annotation string records the fully qualified field that this method writes.
  @InjectedFieldSignature("com.eldalix.app.android.productlisting.ProductListingFragment.inboxNavigationHandler")
  public static void injectInboxNavigationHandler(ProductListingFragment instance,
      InboxNavigationHandler inboxNavigationHandler) {
    instance.inboxNavigationHandler = inboxNavigationHandler;
  }

  @InjectedFieldSignature("com.eldalix.app.android.productlisting.ProductListingFragment.navigationSourceResolver")
  public static void injectNavigationSourceResolver(ProductListingFragment instance,
      NavigationSourceResolver navigationSourceResolver) {
    instance.navigationSourceResolver = navigationSourceResolver;
  }

  @InjectedFieldSignature("com.eldalix.app.android.productlisting.ProductListingFragment.pdpRemoteConfigProvider")
  public static void injectPdpRemoteConfigProvider(ProductListingFragment instance,
      PdpRemoteConfigProvider pdpRemoteConfigProvider) {
    instance.pdpRemoteConfigProvider = pdpRemoteConfigProvider;
  }

  @InjectedFieldSignature("com.eldalix.app.android.productlisting.ProductListingFragment.productListingHelperAssistedFactory")
  public static void injectProductListingHelperAssistedFactory(ProductListingFragment instance,
      ProductListingHelperAssistedFactory productListingHelperAssistedFactory) {
    instance.productListingHelperAssistedFactory = productListingHelperAssistedFactory;
  }

  @InjectedFieldSignature("com.eldalix.app.android.productlisting.ProductListingFragment.searchInterface")
  public static void injectSearchInterface(ProductListingFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  // Writes the config provider object, not a Dagger Provider; the field name matches the injector
  // field above but holds the resolved value.
  @InjectedFieldSignature("com.eldalix.app.android.productlisting.ProductListingFragment.searchRemoteConfigProvider")
  public static void injectSearchRemoteConfigProvider(ProductListingFragment instance,
      SearchRemoteConfigProvider searchRemoteConfigProvider) {
    instance.searchRemoteConfigProvider = searchRemoteConfigProvider;
  }
}
