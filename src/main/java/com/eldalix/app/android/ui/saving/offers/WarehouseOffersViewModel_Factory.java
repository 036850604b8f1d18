/*
 * Builds WarehouseOffersViewModel for Dagger from seven dependency providers. The constructor only
 * stores the providers. Each get() pulls a value from every provider, in constructor-parameter
 * order, and hands them to newInstance, which calls the view model's constructor. Whether those
 * values are fresh or shared depends on how each provider is bound, not on this class. create is a
 * static equivalent of the constructor.
 */
package com.eldalix.app.android.ui.saving.offers;

import com.eldalix.app.android.ui.appreview.AppReviewController;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.util.preferences.GeneralPreferencesImpl;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.savings.domain.CouponOfferUserCase;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.ui.util.RegionUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WarehouseOffersViewModel_Factory implements Factory<WarehouseOffersViewModel> {
  /**
   * Each provider is read only inside get(), so nothing is resolved when the factory is created.
   */
  private final Provider<AppReviewController> appReviewControllerProvider;

  private final Provider<CouponOfferUserCase> couponPageUseCaseImplProvider;

  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  private final Provider<GeneralPreferencesImpl> generalPreferencesImplProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  private final Provider<RegionUtil> regionUtilProvider;

  public WarehouseOffersViewModel_Factory(
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<CouponOfferUserCase> couponPageUseCaseImplProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<GeneralPreferencesImpl> generalPreferencesImplProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<RegionUtil> regionUtilProvider) {
    this.appReviewControllerProvider = appReviewControllerProvider;
    this.couponPageUseCaseImplProvider = couponPageUseCaseImplProvider;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
    this.generalPreferencesImplProvider = generalPreferencesImplProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.crossLinkHelperProvider = crossLinkHelperProvider;
    this.regionUtilProvider = regionUtilProvider;
  }

  /**
   * Every call builds a new view model, so caching belongs to whoever calls get().
   */
  @Override
  public WarehouseOffersViewModel get() {
    return newInstance(appReviewControllerProvider.get(), couponPageUseCaseImplProvider.get(), shoppingListManagerProvider.get(), generalPreferencesImplProvider.get(), localeUtilProvider.get(), crossLinkHelperProvider.get(), regionUtilProvider.get());
  }

  public static WarehouseOffersViewModel_Factory create(
      Provider<AppReviewController> appReviewControllerProvider,
      Provider<CouponOfferUserCase> couponPageUseCaseImplProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<GeneralPreferencesImpl> generalPreferencesImplProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<RegionUtil> regionUtilProvider) {
    return new WarehouseOffersViewModel_Factory(appReviewControllerProvider, couponPageUseCaseImplProvider, shoppingListManagerProvider, generalPreferencesImplProvider, localeUtilProvider, crossLinkHelperProvider, regionUtilProvider);
  }

  /**
   * The arguments must keep this order because they are passed positionally to the view model's
   * constructor.
   */
  public static WarehouseOffersViewModel newInstance(AppReviewController appReviewController,
      CouponOfferUserCase couponPageUseCaseImpl, ShoppingListManager shoppingListManager,
      GeneralPreferencesImpl generalPreferencesImpl, LocaleUtil localeUtil,
      CrossLinkHelper crossLinkHelper, RegionUtil regionUtil) {
    return new WarehouseOffersViewModel(appReviewController, couponPageUseCaseImpl, shoppingListManager, generalPreferencesImpl, localeUtil, crossLinkHelper, regionUtil);
  }
}
