/*
 * Sets eight dependencies on a WarehouseLocatorFragment by direct field assignment, as a Dagger
 * MembersInjector. The constructor or create stores one Provider per dependency. injectMembers
 * then asks each provider for a value and hands it to a static inject method that writes one field
 * of the fragment. The fields are assigned from this class, so they must stay visible to this
 * package and keep the names recorded in the InjectedFieldSignature annotations. The injector
 * keeps no per-fragment state, so one instance can fill many fragments.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui;

import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.model.util.LocationUtil;
import com.eldalix.app.model.util.WarehouseTimeUtil;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.statemanagement.pageevents.PageEvents;
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil;
import com.eldalix.app.warehouse.warehousemain.util.WhseBlankUtilTokenProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WarehouseLocatorFragment_MembersInjector implements MembersInjector<WarehouseLocatorFragment> {
    /**
     * Providers are held rather than values, so each injectMembers call asks again and gets
     * whatever the binding yields: a fresh object for an unscoped binding, or a shared one for a
     * scoped binding.
     */
    private final Provider<Router> routerProvider;

    private final Provider<LocationUtil> locationUtilProvider;

    private final Provider<WarehouseTimeUtil> warehouseTimeUtilProvider;

    private final Provider<WarehouseIOHUtil> warehouseIOHUtilProvider;

    private final Provider<SearchInterface> searchInterfaceProvider;

    private final Provider<DesignToken> designTokenProvider;

    /**
     * Named after the injected type WhseBlankUtilTokenProvider; it is still a Provider of that
     * type, not the type itself.
     */
    private final Provider<WhseBlankUtilTokenProvider> whseBlankUtilTokenProvider;

    private final Provider<PageEvents> pageEventsProvider;

    /**
     * Arguments are stored as given with no null checks, so a null provider only fails later,
     * inside injectMembers.
     */
    public WarehouseLocatorFragment_MembersInjector(Provider<Router> routerProvider, Provider<LocationUtil> locationUtilProvider, Provider<WarehouseTimeUtil> warehouseTimeUtilProvider, Provider<WarehouseIOHUtil> warehouseIOHUtilProvider, Provider<SearchInterface> searchInterfaceProvider, Provider<DesignToken> designTokenProvider, Provider<WhseBlankUtilTokenProvider> whseBlankUtilTokenProvider, Provider<PageEvents> pageEventsProvider) {
        this.routerProvider = routerProvider;
        this.locationUtilProvider = locationUtilProvider;
        this.warehouseTimeUtilProvider = warehouseTimeUtilProvider;
        this.warehouseIOHUtilProvider = warehouseIOHUtilProvider;
        this.searchInterfaceProvider = searchInterfaceProvider;
        this.designTokenProvider = designTokenProvider;
        this.whseBlankUtilTokenProvider = whseBlankUtilTokenProvider;
        this.pageEventsProvider = pageEventsProvider;
    }

    /**
     * Static factory that a Dagger component can call instead of the constructor; it returns a new
     * injector on each call, typed as the MembersInjector interface.
     */
    public static MembersInjector<WarehouseLocatorFragment> create(Provider<Router> routerProvider,
            Provider<LocationUtil> locationUtilProvider,
            Provider<WarehouseTimeUtil> warehouseTimeUtilProvider,
            Provider<WarehouseIOHUtil> warehouseIOHUtilProvider,
            Provider<SearchInterface> searchInterfaceProvider, Provider<DesignToken> designTokenProvider,
            Provider<WhseBlankUtilTokenProvider> whseBlankUtilTokenProvider, Provider<PageEvents> pageEventsProvider) {
        return new WarehouseLocatorFragment_MembersInjector(routerProvider, locationUtilProvider, warehouseTimeUtilProvider, warehouseIOHUtilProvider, searchInterfaceProvider, designTokenProvider, whseBlankUtilTokenProvider, pageEventsProvider);
    }

    /**
     * Fills all eight fields in a fixed order, router first and pageEvents last, calling each
     * provider's get just before its assignment. If a provider throws, the fields set before it
     * stay set and the later ones are left unchanged, so the fragment can end up partly injected.
     * Fields that already hold a value are overwritten.
     */
    @Override
    public void injectMembers(WarehouseLocatorFragment instance) {
        injectRouter(instance, routerProvider.get());
        injectLocationUtil(instance, locationUtilProvider.get());
        injectWarehouseTimeUtil(instance, warehouseTimeUtilProvider.get());
        injectWarehouseIOHUtil(instance, warehouseIOHUtilProvider.get());
        injectSearchInterface(instance, searchInterfaceProvider.get());
        injectDesignToken(instance, designTokenProvider.get());
        injectWhseBlankUtilTokenProvider(instance, whseBlankUtilTokenProvider.get());
        injectPageEvents(instance, pageEventsProvider.get());
    }

    /**
     * Each static inject method writes exactly one field and does no checks, so passing null
     * stores null. They can also be called on their own to set a single dependency, for example in
     * a test. The annotation names the fragment field that the method writes.
     */
    @InjectedFieldSignature("com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment.designToken")
    public static void injectDesignToken(WarehouseLocatorFragment instance, DesignToken designToken) {
        instance.designToken = designToken;
    }

    @InjectedFieldSignature("com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment.locationUtil")
    public static void injectLocationUtil(WarehouseLocatorFragment instance, LocationUtil locationUtil) {
        instance.locationUtil = locationUtil;
    }

    @InjectedFieldSignature("com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment.pageEvents")
    public static void injectPageEvents(WarehouseLocatorFragment instance, PageEvents pageEvents) {
        instance.pageEvents = pageEvents;
    }

    /**
     * Writes router, the first field injectMembers sets, so a failure in any later provider still
     * leaves router assigned.
     */
    @InjectedFieldSignature("com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment.router")
    public static void injectRouter(WarehouseLocatorFragment instance, Router router) {
        instance.router = router;
    }

    @InjectedFieldSignature("com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment.searchInterface")
    public static void injectSearchInterface(WarehouseLocatorFragment instance, SearchInterface searchInterface) {
        instance.searchInterface = searchInterface;
    }

    @InjectedFieldSignature("com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment.warehouseIOHUtil")
    public static void injectWarehouseIOHUtil(WarehouseLocatorFragment instance,
            WarehouseIOHUtil warehouseIOHUtil) {
        instance.warehouseIOHUtil = warehouseIOHUtil;
    }

    @InjectedFieldSignature("com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment.warehouseTimeUtil")
    public static void injectWarehouseTimeUtil(WarehouseLocatorFragment instance,
            WarehouseTimeUtil warehouseTimeUtil) {
        instance.warehouseTimeUtil = warehouseTimeUtil;
    }

    @InjectedFieldSignature("com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment.whseBlankUtilTokenProvider")
    public static void injectWhseBlankUtilTokenProvider(WarehouseLocatorFragment instance,
            WhseBlankUtilTokenProvider whseBlankUtilTokenProvider) {
        instance.whseBlankUtilTokenProvider = whseBlankUtilTokenProvider;
    }
}
