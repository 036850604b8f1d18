/*
 * Populates the dependency fields of a WarehouseDetailsFragment from twelve providers held since
 * construction. injectMembers draws one value from each provider in a fixed order. It sends the
 * base fragment's design token through the BaseFragment injector first, then writes the eleven
 * fields the fragment declares itself through this class's static methods. Those static methods
 * each set one field and can be called without an injector instance. Two providers carry
 * DesignToken: one feeds the inherited field and the other the fragment's own field of the same
 * name.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.base.BaseFragment_MembersInjector;
import com.eldalix.app.android.ui.warehouse.ServicesUtil;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.AnimUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.translation.localizedstrings.WarehouseStringUseCaseImpl;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WarehouseDetailsFragment_MembersInjector implements MembersInjector<WarehouseDetailsFragment> {
  // Feeds the designToken field inherited from the base fragment; designTokenProvider2 feeds the
  // field the fragment declares, and the two are kept apart even though they carry the same type.
  private final Provider<DesignToken> designTokenProvider;

  private final Provider<WarehouseManager> warehouseManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<VolleyManager> volleyManagerProvider;

  private final Provider<AnimUtil> animUtilProvider;

  private final Provider<ServicesUtil> servicesUtilProvider;

  // Its get() yields the CompletedAppOptionsProvider object that injectCompletedAppOptionsProvider
  // stores in the fragment's field of that name.
  private final Provider<CompletedAppOptionsProvider> completedAppOptionsProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  // Second DesignToken provider, for the fragment's own designToken field. If both bindings yield
  // one scoped object, both fields hold it; otherwise each field holds its own.
  private final Provider<DesignToken> designTokenProvider2;

  private final Provider<WarehouseStringUseCaseImpl> warehouseStringUseCaseImplProvider;

  // Order matters: the first and eleventh arguments share the type DesignToken. Swapping them
  // still compiles but sends each token to the other field; every other argument has its own type.
  public WarehouseDetailsFragment_MembersInjector(Provider<DesignToken> designTokenProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VolleyManager> volleyManagerProvider, Provider<AnimUtil> animUtilProvider,
      Provider<ServicesUtil> servicesUtilProvider,
      Provider<CompletedAppOptionsProvider> completedAppOptionsProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider2,
      Provider<WarehouseStringUseCaseImpl> warehouseStringUseCaseImplProvider) {
    this.designTokenProvider = designTokenProvider;
    this.warehouseManagerProvider = warehouseManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.volleyManagerProvider = volleyManagerProvider;
    this.animUtilProvider = animUtilProvider;
    this.servicesUtilProvider = servicesUtilProvider;
    this.completedAppOptionsProvider = completedAppOptionsProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.designTokenProvider2 = designTokenProvider2;
    this.warehouseStringUseCaseImplProvider = warehouseStringUseCaseImplProvider;
  }

  // Only wraps the providers for later use; no dependency is created until injectMembers runs.
  // Arguments pass through in the constructor's order, including the two DesignToken providers.
  public static MembersInjector<WarehouseDetailsFragment> create(
      Provider<DesignToken> designTokenProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VolleyManager> volleyManagerProvider, Provider<AnimUtil> animUtilProvider,
      Provider<ServicesUtil> servicesUtilProvider,
      Provider<CompletedAppOptionsProvider> completedAppOptionsProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider2,
      Provider<WarehouseStringUseCaseImpl> warehouseStringUseCaseImplProvider) {
    return new WarehouseDetailsFragment_MembersInjector(designTokenProvider, warehouseManagerProvider, localeManagerProvider, generalPreferencesProvider, analyticsManagerProvider, volleyManagerProvider, animUtilProvider, servicesUtilProvider, completedAppOptionsProvider, featureFlagProvider, designTokenProvider2, warehouseStringUseCaseImplProvider);
  }

  // Every provider is asked once per call, so re-injecting the same fragment overwrites each field
  // with the values the providers return at that moment.
  @Override
  public void injectMembers(WarehouseDetailsFragment instance) {
    // The qualified call writes the base fragment's designToken field, and it runs before any of
    // the fragment's own fields are set.
    BaseFragment_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    injectWarehouseManager(instance, warehouseManagerProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectVolleyManager(instance, volleyManagerProvider.get());
    injectAnimUtil(instance, animUtilProvider.get());
    injectServicesUtil(instance, servicesUtilProvider.get());
    injectCompletedAppOptionsProvider(instance, completedAppOptionsProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    // Unqualified, this resolves to this class's injectDesignToken rather than the BaseFragment
    // one above, so it sets WarehouseDetailsFragment.designToken from the second provider.
    injectDesignToken(instance, designTokenProvider2.get());
    injectWarehouseStringUseCaseImpl(instance, warehouseStringUseCaseImplProvider.get());
  }

  // Each static method from here on assigns one field named in its annotation and does nothing
  // else. The field must therefore be reachable from this package, and a null argument is stored
  // unchanged.
  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsFragment.warehouseManager")
  public static void injectWarehouseManager(WarehouseDetailsFragment instance,
      WarehouseManager warehouseManager) {
    instance.warehouseManager = warehouseManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsFragment.localeManager")
  public static void injectLocaleManager(WarehouseDetailsFragment instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsFragment.generalPreferences")
  public static void injectGeneralPreferences(WarehouseDetailsFragment instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsFragment.analyticsManager")
  public static void injectAnalyticsManager(WarehouseDetailsFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsFragment.volleyManager")
  public static void injectVolleyManager(WarehouseDetailsFragment instance,
      VolleyManager volleyManager) {
    instance.volleyManager = volleyManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsFragment.animUtil")
  public static void injectAnimUtil(WarehouseDetailsFragment instance, AnimUtil animUtil) {
    instance.animUtil = animUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsFragment.servicesUtil")
  public static void injectServicesUtil(WarehouseDetailsFragment instance,
      ServicesUtil servicesUtil) {
    instance.servicesUtil = servicesUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsFragment.completedAppOptionsProvider")
  public static void injectCompletedAppOptionsProvider(WarehouseDetailsFragment instance,
      CompletedAppOptionsProvider completedAppOptionsProvider) {
    instance.completedAppOptionsProvider = completedAppOptionsProvider;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsFragment.featureFlag")
  public static void injectFeatureFlag(WarehouseDetailsFragment instance,
      FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  // Targets the fragment's own designToken field; the field inherited from the base fragment is
  // written through BaseFragment_MembersInjector instead.
  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsFragment.designToken")
  public static void injectDesignToken(WarehouseDetailsFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsFragment.warehouseStringUseCaseImpl")
  public static void injectWarehouseStringUseCaseImpl(WarehouseDetailsFragment instance,
      WarehouseStringUseCaseImpl warehouseStringUseCaseImpl) {
    instance.warehouseStringUseCaseImpl = warehouseStringUseCaseImpl;
  }
}
