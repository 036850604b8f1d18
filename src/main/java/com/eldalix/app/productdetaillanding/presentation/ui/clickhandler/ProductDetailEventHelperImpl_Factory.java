/*
 * Dagger factory that assembles ProductDetailEventHelperImpl from thirteen dependencies: a
 * navigation helper, a cross-link helper, analytics, several view models, a warehouse config
 * handler, a logger, an Android Context and two function-typed collaborators. The constructor
 * stores one Provider per dependency. Each get() call resolves every provider once, in declaration
 * order, and passes the values to newInstance, which calls the implementation's constructor in the
 * same positional order. create is the static wiring entry, and newInstance serves code that
 * already holds the instances. Because every parameter is positional, the order must match across
 * the constructor, create, get and newInstance.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.clickhandler;

import android.content.Context;

import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel;
import com.eldalix.app.productdetaillanding.presentation.viewmodel.ProductAddToCartViewModel;
import com.eldalix.app.productdetaillanding.presentation.viewmodel.WarehouseIOHViewModel;
import com.eldalix.app.sdui.analytics.ProductDetailPageAnalytics;
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState;
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel;
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehousePurchaseOptionState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductDetailEventHelperImpl_Factory implements Factory<ProductDetailEventHelperImpl> {
  private final Provider<NativeSearchNavigationHelper> nativeSearchNavigationHelperProvider;

  private final Provider<ProductDetailPageAnalytics> productDetailPageAnalyticsProvider;

  private final Provider<ProductDetailPageLandingViewModel> productDetailPageLandingViewModelProvider;

  private final Provider<ProductAddToCartViewModel> addToCartViewModelProvider;

  private final Provider<WarehouseIOHViewModel> warehouseIOHViewModelProvider;

  private final Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider;

  /**
   * Cart action injected as a five-argument function of two Strings, an Integer, a Boolean and a
   * WarehousePurchaseOptionState, in that order, returning a Flow of CartUiState that can emit
   * more than one state over time.
   */
  private final Provider<Function5<? super String, ? super String, ? super Integer, ? super Boolean, ? super WarehousePurchaseOptionState, ? extends Flow<? extends CartUiState>>> onAddOrUpdateToCartActionProvider;

  private final Provider<ProductSaveToListViewModel> saveToListViewModelProvider;

  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  /**
   * Same-day delivery navigation is injected as a function that takes one String and returns Unit,
   * not as a helper object.
   */
  private final Provider<Function1<? super String, Unit>> navigateToSameDayDeliveryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<PasskeyViewModel> passkeyViewModelProvider;

  /**
   * Only stores the providers; no dependency is created until get() runs.
   */
  public ProductDetailEventHelperImpl_Factory(
      Provider<NativeSearchNavigationHelper> nativeSearchNavigationHelperProvider,
      Provider<ProductDetailPageAnalytics> productDetailPageAnalyticsProvider,
      Provider<ProductDetailPageLandingViewModel> productDetailPageLandingViewModelProvider,
      Provider<ProductAddToCartViewModel> addToCartViewModelProvider,
      Provider<WarehouseIOHViewModel> warehouseIOHViewModelProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<Function5<? super String, ? super String, ? super Integer, ? super Boolean, ? super WarehousePurchaseOptionState, ? extends Flow<? extends CartUiState>>> onAddOrUpdateToCartActionProvider,
      Provider<ProductSaveToListViewModel> saveToListViewModelProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<Function1<? super String, Unit>> navigateToSameDayDeliveryProvider,
      Provider<Context> contextProvider, Provider<Logger> loggerProvider,
      Provider<PasskeyViewModel> passkeyViewModelProvider) {
    this.nativeSearchNavigationHelperProvider = nativeSearchNavigationHelperProvider;
    this.productDetailPageAnalyticsProvider = productDetailPageAnalyticsProvider;
    this.productDetailPageLandingViewModelProvider = productDetailPageLandingViewModelProvider;
    this.addToCartViewModelProvider = addToCartViewModelProvider;
    this.warehouseIOHViewModelProvider = warehouseIOHViewModelProvider;
    this.warehouseConfigHandlerProvider = warehouseConfigHandlerProvider;
    this.onAddOrUpdateToCartActionProvider = onAddOrUpdateToCartActionProvider;
    this.saveToListViewModelProvider = saveToListViewModelProvider;
    this.crossLinkHelperProvider = crossLinkHelperProvider;
    this.navigateToSameDayDeliveryProvider = navigateToSameDayDeliveryProvider;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.passkeyViewModelProvider = passkeyViewModelProvider;
  }

  /**
   * Each call builds a new ProductDetailEventHelperImpl and queries all thirteen providers again;
   * whether view models and other values are shared between calls depends on each provider's
   * scoping.
   */
  @Override
  public ProductDetailEventHelperImpl get() {
    // Providers are resolved left to right in the order newInstance declares its parameters, so
    // reordering fields here without reordering the call would pass values to the wrong slots.
    return newInstance(nativeSearchNavigationHelperProvider.get(), productDetailPageAnalyticsProvider.get(), productDetailPageLandingViewModelProvider.get(), addToCartViewModelProvider.get(), warehouseIOHViewModelProvider.get(), warehouseConfigHandlerProvider.get(), onAddOrUpdateToCartActionProvider.get(), saveToListViewModelProvider.get(), crossLinkHelperProvider.get(), navigateToSameDayDeliveryProvider.get(), contextProvider.get(), loggerProvider.get(), passkeyViewModelProvider.get());
  }

  /**
   * Static wiring entry that only wraps the providers and resolves none of them.
   */
  public static ProductDetailEventHelperImpl_Factory create(
      Provider<NativeSearchNavigationHelper> nativeSearchNavigationHelperProvider,
      Provider<ProductDetailPageAnalytics> productDetailPageAnalyticsProvider,
      Provider<ProductDetailPageLandingViewModel> productDetailPageLandingViewModelProvider,
      Provider<ProductAddToCartViewModel> addToCartViewModelProvider,
      Provider<WarehouseIOHViewModel> warehouseIOHViewModelProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<Function5<? super String, ? super String, ? super Integer, ? super Boolean, ? super WarehousePurchaseOptionState, ? extends Flow<? extends CartUiState>>> onAddOrUpdateToCartActionProvider,
      Provider<ProductSaveToListViewModel> saveToListViewModelProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<Function1<? super String, Unit>> navigateToSameDayDeliveryProvider,
      Provider<Context> contextProvider, Provider<Logger> loggerProvider,
      Provider<PasskeyViewModel> passkeyViewModelProvider) {
    return new ProductDetailEventHelperImpl_Factory(nativeSearchNavigationHelperProvider, productDetailPageAnalyticsProvider, productDetailPageLandingViewModelProvider, addToCartViewModelProvider, warehouseIOHViewModelProvider, warehouseConfigHandlerProvider, onAddOrUpdateToCartActionProvider, saveToListViewModelProvider, crossLinkHelperProvider, navigateToSameDayDeliveryProvider, contextProvider, loggerProvider, passkeyViewModelProvider);
  }

  /**
   * Builds the helper directly from instances already in hand, for code that has no providers; its
   * parameter order must mirror the implementation's constructor.
   */
  public static ProductDetailEventHelperImpl newInstance(
      NativeSearchNavigationHelper nativeSearchNavigationHelper,
      ProductDetailPageAnalytics productDetailPageAnalytics,
      ProductDetailPageLandingViewModel productDetailPageLandingViewModel,
      ProductAddToCartViewModel addToCartViewModel,
      WarehouseIOHViewModel warehouseIOHViewModel,
      WarehouseConfigHandler warehouseConfigHandler,
      Function5<? super String, ? super String, ? super Integer, ? super Boolean, ? super WarehousePurchaseOptionState, ? extends Flow<? extends CartUiState>> onAddOrUpdateToCartAction,
      ProductSaveToListViewModel saveToListViewModel, CrossLinkHelper crossLinkHelper,
      Function1<? super String, Unit> navigateToSameDayDelivery, @Nullable Context context, Logger logger,
      PasskeyViewModel passkeyViewModel) {
    // Passes all thirteen values through unchanged, in the same order they were received.
    return new ProductDetailEventHelperImpl(nativeSearchNavigationHelper, productDetailPageAnalytics, productDetailPageLandingViewModel, addToCartViewModel, warehouseIOHViewModel, warehouseConfigHandler, onAddOrUpdateToCartAction, saveToListViewModel, crossLinkHelper, navigateToSameDayDelivery, context, logger, passkeyViewModel);
  }
}
