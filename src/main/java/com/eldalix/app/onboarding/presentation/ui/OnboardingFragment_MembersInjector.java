/*
 * Fills six fields of an existing OnboardingFragment from Dagger providers. The constructor stores
 * one provider per dependency. injectMembers then resolves each provider and hands the value to a
 * static inject method, which writes the matching fragment field directly. Fields are written in
 * constructor parameter order: router, warehouseTimeUtil, locationUtil, locationManager,
 * designToken, then analyticsDataHelper. The static methods can also be called one at a time with
 * values already in hand.
 */
package com.eldalix.app.onboarding.presentation.ui;

import android.location.LocationManager;

import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.model.util.LocationUtil;
import com.eldalix.app.model.util.WarehouseTimeUtil;
import com.eldalix.app.pallet.DesignToken;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class OnboardingFragment_MembersInjector implements MembersInjector<OnboardingFragment> {
    /**
     * The fields are listed alphabetically, but the constructor below sets them by parameter
     * position.
     */
    private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;
    private final Provider<DesignToken> designTokenProvider;
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<LocationUtil> locationUtilProvider;
    private final Provider<Router> routerProvider;
    private final Provider<WarehouseTimeUtil> warehouseTimeUtilProvider;

    /**
     * Parameter order, not field order, decides which provider is which: provider is the Router
     * and provider6 the AnalyticsDataHelper. create must pass them in this same order.
     */
    public OnboardingFragment_MembersInjector(Provider<Router> provider, Provider<WarehouseTimeUtil> provider2, Provider<LocationUtil> provider3, Provider<LocationManager> provider4, Provider<DesignToken> provider5, Provider<AnalyticsDataHelper> provider6) {
        this.routerProvider = provider;
        this.warehouseTimeUtilProvider = provider2;
        this.locationUtilProvider = provider3;
        this.locationManagerProvider = provider4;
        this.designTokenProvider = provider5;
        this.analyticsDataHelperProvider = provider6;
    }

    /**
     * This must run before the fragment reads any of these fields. Each provider is resolved on
     * every call, so injecting the same fragment twice replaces all six fields with whatever the
     * providers return at that time.
     */
    @Override
    public void injectMembers(OnboardingFragment onboardingFragment) {
        injectRouter(onboardingFragment, this.routerProvider.get());
        injectWarehouseTimeUtil(onboardingFragment, this.warehouseTimeUtilProvider.get());
        injectLocationUtil(onboardingFragment, this.locationUtilProvider.get());
        injectLocationManager(onboardingFragment, this.locationManagerProvider.get());
        injectDesignToken(onboardingFragment, this.designTokenProvider.get());
        injectAnalyticsDataHelper(onboardingFragment, this.analyticsDataHelperProvider.get());
    }

    /**
     * Returns a new injector on every call, typed as the MembersInjector interface.
     */
    public static MembersInjector<OnboardingFragment> create(Provider<Router> provider, Provider<WarehouseTimeUtil> provider2, Provider<LocationUtil> provider3, Provider<LocationManager> provider4, Provider<DesignToken> provider5, Provider<AnalyticsDataHelper> provider6) {
        return new OnboardingFragment_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * The signature string names the target field and must match the fragment's field name. The
     * direct assignment below works only because the field is reachable from this class in the
     * same package.
     */
    @InjectedFieldSignature("com.eldalix.app.onboarding.presentation.ui.OnboardingFragment.analyticsDataHelper")
    public static void injectAnalyticsDataHelper(OnboardingFragment onboardingFragment, AnalyticsDataHelper analyticsDataHelper) {
        onboardingFragment.analyticsDataHelper = analyticsDataHelper;
    }

    @InjectedFieldSignature("com.eldalix.app.onboarding.presentation.ui.OnboardingFragment.designToken")
    public static void injectDesignToken(OnboardingFragment onboardingFragment, DesignToken designToken) {
        onboardingFragment.designToken = designToken;
    }

    @InjectedFieldSignature("com.eldalix.app.onboarding.presentation.ui.OnboardingFragment.locationManager")
    public static void injectLocationManager(OnboardingFragment onboardingFragment, LocationManager locationManager) {
        // Stores the given platform LocationManager as passed, with no null check.
        onboardingFragment.locationManager = locationManager;
    }

    @InjectedFieldSignature("com.eldalix.app.onboarding.presentation.ui.OnboardingFragment.locationUtil")
    public static void injectLocationUtil(OnboardingFragment onboardingFragment, LocationUtil locationUtil) {
        onboardingFragment.locationUtil = locationUtil;
    }

    @InjectedFieldSignature("com.eldalix.app.onboarding.presentation.ui.OnboardingFragment.router")
    public static void injectRouter(OnboardingFragment onboardingFragment, Router router) {
        // Overwrites any Router already in the field, so whichever call runs last wins.
        onboardingFragment.router = router;
    }

    @InjectedFieldSignature("com.eldalix.app.onboarding.presentation.ui.OnboardingFragment.warehouseTimeUtil")
    public static void injectWarehouseTimeUtil(OnboardingFragment onboardingFragment, WarehouseTimeUtil warehouseTimeUtil) {
        onboardingFragment.warehouseTimeUtil = warehouseTimeUtil;
    }
}
