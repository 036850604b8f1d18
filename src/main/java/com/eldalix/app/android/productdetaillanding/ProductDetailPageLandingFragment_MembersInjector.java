/*
 * Dagger members injector for ProductDetailPageLandingFragment: it stores one provider per
 * dependency, and injectMembers fetches a value from each and writes it into the matching field of
 * a fragment that already exists. The static inject methods do the individual writes and can be
 * called alone. Each one assigns the field directly, so those fields must not be private. Nothing
 * is cached here, so every injectMembers call asks each provider again.
 */
package com.eldalix.app.android.productdetaillanding;

import com.eldalix.app.featurehelper.nativeproductdetaillanding.ProductDetailPageLandingHelper;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.statemanagement.pageevents.PageEvents;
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
public final class ProductDetailPageLandingFragment_MembersInjector implements MembersInjector<ProductDetailPageLandingFragment> {
  // Held unresolved; get is called on it only inside injectMembers.
  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<PageEvents> pageEventsProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<ProductDetailPageLandingHelper> productDetailPageLandingHelperProvider;

  public ProductDetailPageLandingFragment_MembersInjector(
      Provider<SearchInterface> searchInterfaceProvider, Provider<PageEvents> pageEventsProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<DesignToken> designTokenProvider,
      Provider<ProductDetailPageLandingHelper> productDetailPageLandingHelperProvider) {
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.pageEventsProvider = pageEventsProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.designTokenProvider = designTokenProvider;
    this.productDetailPageLandingHelperProvider = productDetailPageLandingHelperProvider;
  }

  // Static entry point that wraps the five providers without resolving them; no provider is called
  // until injectMembers runs.
  public static MembersInjector<ProductDetailPageLandingFragment> create(
      Provider<SearchInterface> searchInterfaceProvider, Provider<PageEvents> pageEventsProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<DesignToken> designTokenProvider,
      Provider<ProductDetailPageLandingHelper> productDetailPageLandingHelperProvider) {
    return new ProductDetailPageLandingFragment_MembersInjector(searchInterfaceProvider, pageEventsProvider, cookieUtilProvider, designTokenProvider, productDetailPageLandingHelperProvider);
  }

  // Fields are set in a fixed order: search interface, page events, cookie util, design token,
  // then helper. Each provider's get runs once per call, so a provider that builds new objects
  // gives each injection fresh ones, and reinjecting the same fragment replaces all five field
  // values.
  @Override
  public void injectMembers(ProductDetailPageLandingFragment instance) {
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectPageEvents(instance, pageEventsProvider.get());
    injectCookieUtil(instance, cookieUtilProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectProductDetailPageLandingHelper(instance, productDetailPageLandingHelperProvider.get());
  }

  // The annotation names the target field by its fully qualified path; the assignment performs no
  // null check, so a null argument clears the field.
  @InjectedFieldSignature("com.eldalix.app.android.productdetaillanding.ProductDetailPageLandingFragment.cookieUtil")
  public static void injectCookieUtil(ProductDetailPageLandingFragment instance,
      CookieUtil cookieUtil) {
    instance.cookieUtil = cookieUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.productdetaillanding.ProductDetailPageLandingFragment.designToken")
  public static void injectDesignToken(ProductDetailPageLandingFragment instance,
      DesignToken designToken) {
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.android.productdetaillanding.ProductDetailPageLandingFragment.pageEvents")
  public static void injectPageEvents(ProductDetailPageLandingFragment instance,
      PageEvents pageEvents) {
    instance.pageEvents = pageEvents;
  }

  @InjectedFieldSignature("com.eldalix.app.android.productdetaillanding.ProductDetailPageLandingFragment.productDetailPageLandingHelper")
  public static void injectProductDetailPageLandingHelper(ProductDetailPageLandingFragment instance,
      ProductDetailPageLandingHelper productDetailPageLandingHelper) {
    instance.productDetailPageLandingHelper = productDetailPageLandingHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.android.productdetaillanding.ProductDetailPageLandingFragment.searchInterface")
  public static void injectSearchInterface(ProductDetailPageLandingFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }
}
