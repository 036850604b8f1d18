/*
 * Fills the eleven injected fields of a PlpFragment: search, cookie, feature flag, page event,
 * repository, design token, remote config, navigation and inbox dependencies, plus a
 * NativeSearchHelperAssistedFactory. Each field has a matching provider held here. injectMembers
 * asks every provider for a value and hands it to a static setter that writes the field directly
 * on the fragment.
 */
package com.eldalix.app.android.nativesearch;

import com.eldalix.app.android.di.feature.NativeSearchHelperAssistedFactory;
import com.eldalix.app.android.ui.search.SearchRepository;
import com.eldalix.app.android.webFragment.InboxNavigationHandler;
import com.eldalix.app.common.inbox.NavigationSourceResolver;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.statemanagement.pageevents.PageEvents;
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
public final class PlpFragment_MembersInjector implements MembersInjector<PlpFragment> {
  /**
   * One provider per injected field, listed in the same order that injectMembers writes them.
   */
  private final Provider<SearchInterface> searchInterfaceProvider;

  /**
   * The fragment receives this factory type, not a finished NativeSearchHelper.
   */
  private final Provider<NativeSearchHelperAssistedFactory> nativeSearchHelperAssistedFactoryProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<PageEvents> pageEventsProvider;

  /**
   * The fragment gets its own SearchRepository from this provider, while
   * NativeSearchHelper_Factory.get separately takes a repository as a caller argument.
   */
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<DesignToken> designTokenProvider;

  /**
   * Named like the service it yields: calling get on this field returns a
   * SearchRemoteConfigProvider, not another provider.
   */
  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  /**
   * Likewise, get on this field yields a PdpRemoteConfigProvider.
   */
  private final Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider;

  private final Provider<NavigationSourceResolver> navigationSourceResolverProvider;

  private final Provider<InboxNavigationHandler> inboxNavigationHandlerProvider;

  /**
   * Stores the eleven providers without calling any of them. Callers pass them positionally, so
   * their order matters.
   */
  public PlpFragment_MembersInjector(Provider<SearchInterface> searchInterfaceProvider,
      Provider<NativeSearchHelperAssistedFactory> nativeSearchHelperAssistedFactoryProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<PageEvents> pageEventsProvider, Provider<SearchRepository> searchRepositoryProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider,
      Provider<NavigationSourceResolver> navigationSourceResolverProvider,
      Provider<InboxNavigationHandler> inboxNavigationHandlerProvider) {
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.nativeSearchHelperAssistedFactoryProvider = nativeSearchHelperAssistedFactoryProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.pageEventsProvider = pageEventsProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.designTokenProvider = designTokenProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.pdpRemoteConfigProvider = pdpRemoteConfigProvider;
    this.navigationSourceResolverProvider = navigationSourceResolverProvider;
    this.inboxNavigationHandlerProvider = inboxNavigationHandlerProvider;
  }

  /**
   * Static wrapper over the constructor with the same parameter order.
   */
  public static MembersInjector<PlpFragment> create(
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<NativeSearchHelperAssistedFactory> nativeSearchHelperAssistedFactoryProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<PageEvents> pageEventsProvider, Provider<SearchRepository> searchRepositoryProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider,
      Provider<NavigationSourceResolver> navigationSourceResolverProvider,
      Provider<InboxNavigationHandler> inboxNavigationHandlerProvider) {
    return new PlpFragment_MembersInjector(searchInterfaceProvider, nativeSearchHelperAssistedFactoryProvider, cookieUtilProvider, featureFlagProvider, pageEventsProvider, searchRepositoryProvider, designTokenProvider, searchRemoteConfigProvider, pdpRemoteConfigProvider, navigationSourceResolverProvider, inboxNavigationHandlerProvider);
  }

  /**
   * Resolves each provider once per call, in declaration order. A provider that throws stops the
   * sequence, leaving earlier fields written and later ones untouched. Calling this twice on one
   * fragment replaces every field with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(PlpFragment instance) {
    // First write: if searchInterfaceProvider throws, none of the eleven fields gets set.
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectNativeSearchHelperAssistedFactory(instance, nativeSearchHelperAssistedFactoryProvider.get());
    injectCookieUtil(instance, cookieUtilProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectPageEvents(instance, pageEventsProvider.get());
    injectSearchRepository(instance, searchRepositoryProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectSearchRemoteConfigProvider(instance, searchRemoteConfigProvider.get());
    injectPdpRemoteConfigProvider(instance, pdpRemoteConfigProvider.get());
    injectNavigationSourceResolver(instance, navigationSourceResolverProvider.get());
    injectInboxNavigationHandler(instance, inboxNavigationHandlerProvider.get());
  }

  /**
   * Each static setter writes one field straight on the fragment, so that field must be
   * non-private and visible in this package. The annotation names the field, so a rename has to be
   * mirrored here.
   */
  @InjectedFieldSignature("com.eldalix.app.android.nativesearch.PlpFragment.searchInterface")
  public static void injectSearchInterface(PlpFragment instance, SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  /**
   * Stores the assisted factory without invoking it.
   */
  @InjectedFieldSignature("com.eldalix.app.android.nativesearch.PlpFragment.nativeSearchHelperAssistedFactory")
  public static void injectNativeSearchHelperAssistedFactory(PlpFragment instance,
      NativeSearchHelperAssistedFactory nativeSearchHelperAssistedFactory) {
    instance.nativeSearchHelperAssistedFactory = nativeSearchHelperAssistedFactory;
  }

  @InjectedFieldSignature("com.eldalix.app.android.nativesearch.PlpFragment.cookieUtil")
  public static void injectCookieUtil(PlpFragment instance, CookieUtil cookieUtil) {
    instance.cookieUtil = cookieUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.nativesearch.PlpFragment.featureFlag")
  public static void injectFeatureFlag(PlpFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.android.nativesearch.PlpFragment.pageEvents")
  public static void injectPageEvents(PlpFragment instance, PageEvents pageEvents) {
    instance.pageEvents = pageEvents;
  }

  /**
   * Replaces the fragment's repository reference, with no null check.
   */
  @InjectedFieldSignature("com.eldalix.app.android.nativesearch.PlpFragment.searchRepository")
  public static void injectSearchRepository(PlpFragment instance, SearchRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }

  @InjectedFieldSignature("com.eldalix.app.android.nativesearch.PlpFragment.designToken")
  public static void injectDesignToken(PlpFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  /**
   * Here searchRemoteConfigProvider is the resolved service, while in this injector a field of the
   * same name is its provider.
   */
  @InjectedFieldSignature("com.eldalix.app.android.nativesearch.PlpFragment.searchRemoteConfigProvider")
  public static void injectSearchRemoteConfigProvider(PlpFragment instance,
      SearchRemoteConfigProvider searchRemoteConfigProvider) {
    instance.searchRemoteConfigProvider = searchRemoteConfigProvider;
  }

  @InjectedFieldSignature("com.eldalix.app.android.nativesearch.PlpFragment.pdpRemoteConfigProvider")
  public static void injectPdpRemoteConfigProvider(PlpFragment instance,
      PdpRemoteConfigProvider pdpRemoteConfigProvider) {
    instance.pdpRemoteConfigProvider = pdpRemoteConfigProvider;
  }

  /**
   * Public and static, so like the other setters it can be called on its own, outside
   * injectMembers.
   */
  @InjectedFieldSignature("com.eldalix.app.android.nativesearch.PlpFragment.navigationSourceResolver")
  public static void injectNavigationSourceResolver(PlpFragment instance,
      NavigationSourceResolver navigationSourceResolver) {
    instance.navigationSourceResolver = navigationSourceResolver;
  }

  /**
   * Last field written by injectMembers, so it is set only if all ten earlier providers succeeded.
   */
  @InjectedFieldSignature("com.eldalix.app.android.nativesearch.PlpFragment.inboxNavigationHandler")
  public static void injectInboxNavigationHandler(PlpFragment instance,
      InboxNavigationHandler inboxNavigationHandler) {
    instance.inboxNavigationHandler = inboxNavigationHandler;
  }
}
