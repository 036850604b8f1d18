/*
 * Fills the seven injected fields of a WarehouseLocatorFragment from the providers it is built
 * with. A caller gets the injector through create or the constructor, then calls injectMembers
 * once the fragment exists. injectMembers pulls one value from each provider and hands it to the
 * matching static inject method, which writes it straight into the fragment's field. The providers
 * are kept for the injector's lifetime and read again on every injectMembers call.
 */
package com.eldalix.app.warehouse.presentation.ui;

import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.designtoken.DesignToken;
import com.eldalix.app.model.util.LocationUtil;
import com.eldalix.app.model.util.WarehouseTimeUtil;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.statemanagement.pageevents.PageEvents;
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WarehouseLocatorFragment_MembersInjector implements MembersInjector<WarehouseLocatorFragment> {
  /**
   * Each provider is stored unresolved, and nothing is fetched until injectMembers runs, so
   * building the injector resolves no dependency.
   */
  private final Provider<Router> routerProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<WarehouseTimeUtil> warehouseTimeUtilProvider;

  private final Provider<WarehouseIOHUtil> warehouseIOHUtilProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<PageEvents> pageEventsProvider;

  /**
   * Arguments are kept as given and not checked. A null provider only fails later, with a
   * NullPointerException, when injectMembers calls get on it.
   */
  public WarehouseLocatorFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<WarehouseTimeUtil> warehouseTimeUtilProvider,
      Provider<WarehouseIOHUtil> warehouseIOHUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<DesignToken> designTokenProvider,
      Provider<PageEvents> pageEventsProvider) {
    this.routerProvider = routerProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.warehouseTimeUtilProvider = warehouseTimeUtilProvider;
    this.warehouseIOHUtilProvider = warehouseIOHUtilProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.designTokenProvider = designTokenProvider;
    this.pageEventsProvider = pageEventsProvider;
  }

  /**
   * Only calls the constructor, so each call returns a new injector holding the same providers.
   */
  public static MembersInjector<WarehouseLocatorFragment> create(
      Provider<Router> routerProvider, Provider<LocationUtil> locationUtilProvider,
      Provider<WarehouseTimeUtil> warehouseTimeUtilProvider,
      Provider<WarehouseIOHUtil> warehouseIOHUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<DesignToken> designTokenProvider,
      Provider<PageEvents> pageEventsProvider) {
    return new WarehouseLocatorFragment_MembersInjector(routerProvider, locationUtilProvider, warehouseTimeUtilProvider, warehouseIOHUtilProvider, searchInterfaceProvider, designTokenProvider, pageEventsProvider);
  }

  /**
   * Calls get on every provider each time, so whether the fragment receives a shared or a fresh
   * object depends on how each binding is scoped in the component. Fields are set in a fixed
   * order, router first and pageEvents last. If a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(WarehouseLocatorFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectLocationUtil(instance, locationUtilProvider.get());
    injectWarehouseTimeUtil(instance, warehouseTimeUtilProvider.get());
    injectWarehouseIOHUtil(instance, warehouseIOHUtilProvider.get());
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectPageEvents(instance, pageEventsProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's designToken field must not be private and must
   * be visible from this package. The annotation names the exact field being set. Each static
   * setter can also be called on its own, for example in a test, to set one field without
   * providers.
   */
  @InjectedFieldSignature("com.eldalix.app.warehouse.presentation.ui.WarehouseLocatorFragment.designToken")
  public static void injectDesignToken(WarehouseLocatorFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  /**
   * Plain assignment with no null check, so passing null leaves the field null.
   */
  @InjectedFieldSignature("com.eldalix.app.warehouse.presentation.ui.WarehouseLocatorFragment.locationUtil")
  public static void injectLocationUtil(WarehouseLocatorFragment instance,
      LocationUtil locationUtil) {
    instance.locationUtil = locationUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.warehouse.presentation.ui.WarehouseLocatorFragment.pageEvents")
  public static void injectPageEvents(WarehouseLocatorFragment instance, PageEvents pageEvents) {
    instance.pageEvents = pageEvents;
  }

  @InjectedFieldSignature("com.eldalix.app.warehouse.presentation.ui.WarehouseLocatorFragment.router")
  public static void injectRouter(WarehouseLocatorFragment instance, Router router) {
    instance.router = router;
  }

  @InjectedFieldSignature("com.eldalix.app.warehouse.presentation.ui.WarehouseLocatorFragment.searchInterface")
  public static void injectSearchInterface(WarehouseLocatorFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  @InjectedFieldSignature("com.eldalix.app.warehouse.presentation.ui.WarehouseLocatorFragment.warehouseIOHUtil")
  public static void injectWarehouseIOHUtil(WarehouseLocatorFragment instance,
      WarehouseIOHUtil warehouseIOHUtil) {
    instance.warehouseIOHUtil = warehouseIOHUtil;
  }

  /**
   * Declared last but called third by injectMembers; the order of these static methods has no
   * effect on the order of injection.
   */
  @InjectedFieldSignature("com.eldalix.app.warehouse.presentation.ui.WarehouseLocatorFragment.warehouseTimeUtil")
  public static void injectWarehouseTimeUtil(WarehouseLocatorFragment instance,
      WarehouseTimeUtil warehouseTimeUtil) {
    instance.warehouseTimeUtil = warehouseTimeUtil;
  }
}
