/*
 * Fills a CompanyReferenceFragment's injected fields from five providers. The constructor and
 * create only store the providers and fetch nothing. injectMembers then asks each provider for a
 * value and writes it through a static per-field method. It starts with the base-class design
 * token, then sets the locale, warehouse, company reference and analytics managers.
 */
package com.eldalix.app.android.ui.customerservice;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseFragment_MembersInjector;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.pallet.DesignToken;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CompanyReferenceFragment_MembersInjector implements MembersInjector<CompanyReferenceFragment> {
    /**
     * The design token belongs to the base fragment and is written through the base class's own
     * injector.
     */
    private final Provider<DesignToken> designTokenProvider;

    private final Provider<LocaleManager> localeManagerProvider;

    private final Provider<WarehouseManager> warehouseManagerProvider;

    private final Provider<CompanyReferenceManager> companyReferenceManagerProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    /**
     * Providers are only stored here; values are fetched on each injectMembers call.
     */
    public CompanyReferenceFragment_MembersInjector(Provider<DesignToken> designTokenProvider,
                                                    Provider<LocaleManager> localeManagerProvider,
                                                    Provider<WarehouseManager> warehouseManagerProvider,
                                                    Provider<CompanyReferenceManager> companyReferenceManagerProvider,
                                                    Provider<AnalyticsManager> analyticsManagerProvider) {
        this.designTokenProvider = designTokenProvider;
        this.localeManagerProvider = localeManagerProvider;
        this.warehouseManagerProvider = warehouseManagerProvider;
        this.companyReferenceManagerProvider = companyReferenceManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static MembersInjector<CompanyReferenceFragment> create(
            Provider<DesignToken> designTokenProvider, Provider<LocaleManager> localeManagerProvider,
            Provider<WarehouseManager> warehouseManagerProvider,
            Provider<CompanyReferenceManager> companyReferenceManagerProvider,
            Provider<AnalyticsManager> analyticsManagerProvider) {
        return new CompanyReferenceFragment_MembersInjector(designTokenProvider, localeManagerProvider, warehouseManagerProvider, companyReferenceManagerProvider, analyticsManagerProvider);
    }

    /**
     * The annotation records the exact field being set. The direct assignment works because the
     * field is package-visible in the same package; a private field would make this line fail to
     * compile.
     */
    @InjectedFieldSignature("com.eldalix.app.android.ui.customerservice.CompanyReferenceFragment.analyticsManager")
    public static void injectAnalyticsManager(CompanyReferenceFragment instance,
                                              AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    @InjectedFieldSignature("com.eldalix.app.android.ui.customerservice.CompanyReferenceFragment.companyReferenceManager")
    public static void injectCompanyReferenceManager(CompanyReferenceFragment instance,
                                                     CompanyReferenceManager companyReferenceManager) {
        instance.companyReferenceManager = companyReferenceManager;
    }

    @InjectedFieldSignature("com.eldalix.app.android.ui.customerservice.CompanyReferenceFragment.localeManager")
    public static void injectLocaleManager(CompanyReferenceFragment instance,
                                           LocaleManager localeManager) {
        instance.localeManager = localeManager;
    }

    @InjectedFieldSignature("com.eldalix.app.android.ui.customerservice.CompanyReferenceFragment.warehouseManager")
    public static void injectWarehouseManager(CompanyReferenceFragment instance,
                                              WarehouseManager warehouseManager) {
        instance.warehouseManager = warehouseManager;
    }

    /**
     * Each call asks every provider again, so injecting two fragments fetches each dependency
     * twice.
     */
    @Override
    public void injectMembers(CompanyReferenceFragment instance) {
        // Base-class fields are injected before this class's own fields.
        BaseFragment_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
        injectLocaleManager(instance, localeManagerProvider.get());
        injectWarehouseManager(instance, warehouseManagerProvider.get());
        injectCompanyReferenceManager(instance, companyReferenceManagerProvider.get());
        injectAnalyticsManager(instance, analyticsManagerProvider.get());
    }
}
