/*
 * Fills the eight injectable fields of ProductDetailPageLandingHelperImpl after the instance
 * already exists, rather than through its constructor. The constructor or create stores one
 * Provider per dependency. injectMembers then calls get on each provider in a fixed order and
 * passes each result to the matching static inject method, which writes it straight into the
 * target field. The static methods can also be called on their own to set a single field. Nothing
 * is cached here, so each injectMembers call asks every provider again; whether that yields a new
 * object or a shared one depends on the provider.
 */
package com.eldalix.app.productdetaillanding;

import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.productdetaillanding.presentation.ui.clickhandler.factory.ProductDetailClickEventHandlerFactory;
import com.eldalix.app.productdetaillanding.util.WarehouseIOHUtil;
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory;
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ProductDetailPageLandingHelperImpl_MembersInjector implements MembersInjector<ProductDetailPageLandingHelperImpl> {
  /**
   * Each provider is final and set once by the constructor. It supplies the value for the field of
   * the same name on the target instance.
   */
  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider;

  private final Provider<ProductDetailClickEventHandlerFactory> clickEventHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<WarehouseIOHUtil> warehouseIOHUtilProvider;

  private final Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider;

  private final Provider<DesignToken> designTokenProvider;

  /**
   * The constructor only stores the providers and never calls get, so no dependency is built until
   * injectMembers runs. All eight parameter types differ, so passing them in the wrong order fails
   * to compile rather than wiring the wrong field.
   */
  public ProductDetailPageLandingHelperImpl_MembersInjector(
      Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<ProductDetailClickEventHandlerFactory> clickEventHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<WarehouseIOHUtil> warehouseIOHUtilProvider,
      Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider,
      Provider<DesignToken> designTokenProvider) {
    this.crossLinkHelperProvider = crossLinkHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.warehouseConfigHandlerProvider = warehouseConfigHandlerProvider;
    this.clickEventHandlerFactoryProvider = clickEventHandlerFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.warehouseIOHUtilProvider = warehouseIOHUtilProvider;
    this.saveToListAnalyticsActionsFactoryProvider = saveToListAnalyticsActionsFactoryProvider;
    this.designTokenProvider = designTokenProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. It returns the
   * MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<ProductDetailPageLandingHelperImpl> create(
      Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<ProductDetailClickEventHandlerFactory> clickEventHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<WarehouseIOHUtil> warehouseIOHUtilProvider,
      Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider,
      Provider<DesignToken> designTokenProvider) {
    return new ProductDetailPageLandingHelperImpl_MembersInjector(crossLinkHelperProvider, analyticsProvider, warehouseConfigHandlerProvider, clickEventHandlerFactoryProvider, loggerProvider, warehouseIOHUtilProvider, saveToListAnalyticsActionsFactoryProvider, designTokenProvider);
  }

  @Override
  public void injectMembers(ProductDetailPageLandingHelperImpl instance) {
    injectCrossLinkHelper(instance, crossLinkHelperProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectWarehouseConfigHandler(instance, warehouseConfigHandlerProvider.get());
    injectClickEventHandlerFactory(instance, clickEventHandlerFactoryProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectWarehouseIOHUtil(instance, warehouseIOHUtilProvider.get());
    injectSaveToListAnalyticsActionsFactory(instance, saveToListAnalyticsActionsFactoryProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
  }

  /**
   * The signature string names the exact field this method writes. The direct assignment below
   * needs that field to be non-private and visible from this package.
   */
  @InjectedFieldSignature("com.eldalix.app.productdetaillanding.ProductDetailPageLandingHelperImpl.crossLinkHelper")
  public static void injectCrossLinkHelper(
      ProductDetailPageLandingHelperImpl instance, CrossLinkHelper crossLinkHelper) {
    instance.crossLinkHelper = crossLinkHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.productdetaillanding.ProductDetailPageLandingHelperImpl.analytics")
  public static void injectAnalytics(ProductDetailPageLandingHelperImpl instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.eldalix.app.productdetaillanding.ProductDetailPageLandingHelperImpl.warehouseConfigHandler")
  public static void injectWarehouseConfigHandler(ProductDetailPageLandingHelperImpl instance,
      WarehouseConfigHandler warehouseConfigHandler) {
    instance.warehouseConfigHandler = warehouseConfigHandler;
  }

  @InjectedFieldSignature("com.eldalix.app.productdetaillanding.ProductDetailPageLandingHelperImpl.clickEventHandlerFactory")
  public static void injectClickEventHandlerFactory(ProductDetailPageLandingHelperImpl instance,
      ProductDetailClickEventHandlerFactory clickEventHandlerFactory) {
    instance.clickEventHandlerFactory = clickEventHandlerFactory;
  }

  /**
   * Same pattern as the other inject methods. A null logger is stored as-is, since no check is
   * made here.
   */
  @InjectedFieldSignature("com.eldalix.app.productdetaillanding.ProductDetailPageLandingHelperImpl.logger")
  public static void injectLogger(ProductDetailPageLandingHelperImpl instance, Logger logger) {
    instance.logger = logger;
  }

  @InjectedFieldSignature("com.eldalix.app.productdetaillanding.ProductDetailPageLandingHelperImpl.warehouseIOHUtil")
  public static void injectWarehouseIOHUtil(ProductDetailPageLandingHelperImpl instance,
      WarehouseIOHUtil warehouseIOHUtil) {
    instance.warehouseIOHUtil = warehouseIOHUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.productdetaillanding.ProductDetailPageLandingHelperImpl.saveToListAnalyticsActionsFactory")
  public static void injectSaveToListAnalyticsActionsFactory(
      ProductDetailPageLandingHelperImpl instance,
      SaveToListAnalyticsActionsFactory saveToListAnalyticsActionsFactory) {
    instance.saveToListAnalyticsActionsFactory = saveToListAnalyticsActionsFactory;
  }

  /**
   * designToken is the last field that injectMembers sets, so every other injected field is
   * already assigned when this runs.
   */
  @InjectedFieldSignature("com.eldalix.app.productdetaillanding.ProductDetailPageLandingHelperImpl.designToken")
  public static void injectDesignToken(ProductDetailPageLandingHelperImpl instance,
      DesignToken designToken) {
    instance.designToken = designToken;
  }
}
