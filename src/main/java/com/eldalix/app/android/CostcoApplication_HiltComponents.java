/*
 * Defines the Dagger component tree through which Hilt injects this Android application: a
 * @Singleton root component plus seven subcomponents for the activity-retained, activity,
 * ViewModel, fragment, view, view-with-fragment and service lifetimes. Each component names the
 * modules whose bindings live for that lifetime. It also implements the injector and entry-point
 * interfaces that Android classes and Hilt's component managers call into. The builder modules at
 * the end link the tree: installing one in a parent makes its subcomponent a child there and binds
 * the child's builder to Hilt's generic builder type. A request resolves in its own component
 * first, then through its ancestors.
 */
package com.eldalix.app.android;

import com.eldalix.app.account.di.AccountModule;
import com.eldalix.app.account.di.AccountViewModule;
import com.eldalix.app.account.presentation.ui.AccountFragment_GeneratedInjector;
import com.eldalix.app.account.presentation.ui.AccountViewModel_HiltModules;
import com.eldalix.app.account.presentation.ui.ChildAccountsFragment_GeneratedInjector;
import com.eldalix.app.account.presentation.ui.LicenceFragment_GeneratedInjector;
import com.eldalix.app.account.presentation.ui.PasskeyManagementFragment_GeneratedInjector;
import com.eldalix.app.account.presentation.ui.PasskeyManagementViewModel_HiltModules;
import com.eldalix.app.account.presentation.ui.PasskeyOnBoardFragment_GeneratedInjector;
import com.eldalix.app.account.presentation.ui.PasskeyOnBoardViewModel_HiltModules;
import com.eldalix.app.account.presentation.ui.SettingsViewModel_HiltModules;
import com.eldalix.app.account.presentation.ui.SignInSecurityFragment_GeneratedInjector;
import com.eldalix.app.account.presentation.ui.SignInSecurityViewModel_HiltModules;
import com.eldalix.app.android.categorylanding.CategoryLandingFragment_GeneratedInjector;
import com.eldalix.app.android.config.debugMenu.di.WarehouseLocatorReleaseToolModule;
import com.eldalix.app.android.data.network.HiltWrapper_VolleyManagerImpl_HiltEntryPoint;
import com.eldalix.app.android.data.network.requests.HiltWrapper_CustomRequest_HiltEntryPoint;
import com.eldalix.app.android.data.network.requests.HiltWrapper_LocatorBase_HiltEntryPoint;
import com.eldalix.app.android.di.AccountInbox;
import com.eldalix.app.android.di.AccountWebViewHandlerModule;
import com.eldalix.app.android.di.AnalyticsModule;
import com.eldalix.app.android.di.AnalyticsWmhmdaComplianceCheckerModule;
import com.eldalix.app.android.di.AppConfigModule;
import com.eldalix.app.android.di.AppReviewModule;
import com.eldalix.app.android.di.AuthModule;
import com.eldalix.app.android.di.BaseUrlCategoryModule;
import com.eldalix.app.android.di.BaseUrlModule;
import com.eldalix.app.android.di.BaseUrlNativeCategoryModule;
import com.eldalix.app.android.di.BaseUrlProductDetailModule;
import com.eldalix.app.android.di.BuildConfigModule;
import com.eldalix.app.android.di.ClickToPayModule;
import com.eldalix.app.android.di.CompanyReferenceManagerModule;
import com.eldalix.app.android.di.ConfigManagerModule;
import com.eldalix.app.android.di.CostIdModule;
import com.eldalix.app.android.di.DatabaseModule;
import com.eldalix.app.android.di.DebugModule;
import com.eldalix.app.android.di.DeepLinksModule;
import com.eldalix.app.android.di.DispatcherModule;
import com.eldalix.app.android.di.EcomRequestTaggingModule;
import com.eldalix.app.android.di.ErrorModule;
import com.eldalix.app.android.di.FeatureHighlightsModule;
import com.eldalix.app.android.di.FeaturesNavigationInfoModule;
import com.eldalix.app.android.di.FirebaseModule;
import com.eldalix.app.android.di.ForceUpgradeModule;
import com.eldalix.app.android.di.GrsBaseUrlModule;
import com.eldalix.app.android.di.GsonModule;
import com.eldalix.app.android.di.LocaleModule;
import com.eldalix.app.android.di.MembershipCardModule;
import com.eldalix.app.android.di.MembershipCardUtilModule;
import com.eldalix.app.android.di.MoreMenuModule;
import com.eldalix.app.android.di.NatAppModule;
import com.eldalix.app.android.di.NotificationManagerModule;
import com.eldalix.app.android.di.OfferManagerModule;
import com.eldalix.app.android.di.OnboardingModule;
import com.eldalix.app.android.di.PerformanceModule;
import com.eldalix.app.android.di.PermissionManagerModule;
import com.eldalix.app.android.di.PermissionModule;
import com.eldalix.app.android.di.PharmacyModule;
import com.eldalix.app.android.di.PillBarModule;
import com.eldalix.app.android.di.QuickActionModule;
import com.eldalix.app.android.di.RadarModule;
import com.eldalix.app.android.di.RaizlabsModule;
import com.eldalix.app.android.di.RegionSelectionModule;
import com.eldalix.app.android.di.ReviewRegionModule;
import com.eldalix.app.android.di.SettingsModule;
import com.eldalix.app.android.di.ShoppingContextsModule;
import com.eldalix.app.android.di.ShoppingListManagerModule;
import com.eldalix.app.android.di.ShoppingListPreferenceManagerModule;
import com.eldalix.app.android.di.TargetUserDataStoreModule;
import com.eldalix.app.android.di.UtilModule;
import com.eldalix.app.android.di.VolleyManagerModule;
import com.eldalix.app.android.di.WarehouseManagerModule;
import com.eldalix.app.android.di.WebViewModule;
import com.eldalix.app.android.di.feature.BffModule;
import com.eldalix.app.android.di.feature.NativeHomeModule;
import com.eldalix.app.android.di.feature.NotificationModule;
import com.eldalix.app.android.di.feature.SavingsOfferModule;
import com.eldalix.app.android.di.feature.SyncContentstackModule;
import com.eldalix.app.android.di.feature.WarehouseServiceModule;
import com.eldalix.app.android.di.feature.account.AccountInboxLauncherModule;
import com.eldalix.app.android.di.feature.account.AccountSearchLauncherModule;
import com.eldalix.app.android.di.feature.account.AccountWebViewWarehouseBarModule;
import com.eldalix.app.android.genericscaffold.GenericFeaturePageFragment_GeneratedInjector;
import com.eldalix.app.android.nativecategorylanding.ClpFragment_GeneratedInjector;
import com.eldalix.app.android.nativesearch.PlpFragment_GeneratedInjector;
import com.eldalix.app.android.productdetaillanding.ProductDetailPageLandingFragment_GeneratedInjector;
import com.eldalix.app.android.productlisting.ProductListingFragment_GeneratedInjector;
import com.eldalix.app.android.storage.StorageModule;
import com.eldalix.app.android.transformation.splash.di.SplashPageModule;
import com.eldalix.app.android.transformation.splash.ui.SplashPageFragment_GeneratedInjector;
import com.eldalix.app.android.transformation.splash.viewmodel.SplashPageViewModel_HiltModules;
import com.eldalix.app.android.ui.base.BaseActivityViewModel_HiltModules;
import com.eldalix.app.android.ui.base.BaseActivity_GeneratedInjector;
import com.eldalix.app.android.ui.base.BaseChildFragment_GeneratedInjector;
import com.eldalix.app.android.ui.base.BaseDialogFragment_GeneratedInjector;
import com.eldalix.app.android.ui.biometric.HiltWrapper_BiometricDialog_HiltEntryPoint;
import com.eldalix.app.android.ui.cart.CartFragment_GeneratedInjector;
import com.eldalix.app.android.ui.clicktopay.ClickToPayFragment_GeneratedInjector;
import com.eldalix.app.android.ui.common.HideHeaderFooterViewModel_HiltModules;
import com.eldalix.app.android.ui.costcopay.QrCodeScannerActivity_GeneratedInjector;
import com.eldalix.app.android.ui.costcopay.QrCodeScannerViewModel_HiltModules;
import com.eldalix.app.android.ui.customerservice.CompanyReferenceFragment_GeneratedInjector;
import com.eldalix.app.android.ui.customerservice.CustomerServiceActivity_GeneratedInjector;
import com.eldalix.app.android.ui.customerservice.CustomerServiceMainFragment_GeneratedInjector;
import com.eldalix.app.android.ui.customerservice.OpinionLabFragment_GeneratedInjector;
import com.eldalix.app.android.ui.customerservice.OpinionLabViewModel_HiltModules;
import com.eldalix.app.android.ui.customview.CostcoToolbar;
import com.eldalix.app.android.ui.customview.HiltWrapper_CurrentHoursView_HiltEntryPoint;
import com.eldalix.app.android.ui.customview.HiltWrapper_OfflineViewWrapper_HiltEntryPoint;
import com.eldalix.app.android.ui.error.ErrorDialogFragment_GeneratedInjector;
import com.eldalix.app.android.ui.error.ErrorDialogViewModel_HiltModules;
import com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsActivity_GeneratedInjector;
import com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsFragment_GeneratedInjector;
import com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsViewModel_HiltModules;
import com.eldalix.app.android.ui.findastore.FindAStoreActivity_GeneratedInjector;
import com.eldalix.app.android.ui.findastore.FindAStoreViewModel_HiltModules;
import com.eldalix.app.android.ui.findastore.HiltWrapper_FindAStoreActivity_HiltEntryPoint;
import com.eldalix.app.android.ui.findastore.list.HiltWrapper_WarehouseMapListAdapter_HiltEntryPoint;
import com.eldalix.app.android.ui.findastore.list.OpenWarehousesFragment_GeneratedInjector;
import com.eldalix.app.android.ui.findastore.list.WarehouseTabListActivity_GeneratedInjector;
import com.eldalix.app.android.ui.findastore.map.FindAStoreFragment_GeneratedInjector;
import com.eldalix.app.android.ui.findastore.map.HiltWrapper_CostcoClusterRenderer_HiltEntryPoint;
import com.eldalix.app.android.ui.findastore.map.HiltWrapper_WarehouseDetailsHeaderView_HiltEntryPoint;
import com.eldalix.app.android.ui.findastore.map.WarehouseSearchViewModel_HiltModules;
import com.eldalix.app.android.ui.findastore.map.filter.HiltWrapper_MapFilterCell_HiltEntryPoint;
import com.eldalix.app.android.ui.findastore.map.filter.MapFilterActivity_GeneratedInjector;
import com.eldalix.app.android.ui.findastore.map.filter.MapFilterFragment_GeneratedInjector;
import com.eldalix.app.android.ui.findastore.relocation.RelocationActivity_GeneratedInjector;
import com.eldalix.app.android.ui.findastore.relocation.RelocationFragment_GeneratedInjector;
import com.eldalix.app.android.ui.findastore.search.HiltWrapper_AddressResultView_HiltEntryPoint;
import com.eldalix.app.android.ui.main.BaseWebViewFragment_GeneratedInjector;
import com.eldalix.app.android.ui.main.ChildWebViewFragment_GeneratedInjector;
import com.eldalix.app.android.ui.main.ConnectivityViewModel_HiltModules;
import com.eldalix.app.android.ui.main.DeeplinkHandlingViewModel_HiltModules;
import com.eldalix.app.android.ui.main.EcommWebInterface;
import com.eldalix.app.android.ui.main.EnterToShoppingContextFlowViewModel_HiltModules;
import com.eldalix.app.android.ui.main.HiltWrapper_MainActivity_HiltEntryPoint;
import com.eldalix.app.android.ui.main.MainActivity_GeneratedInjector;
import com.eldalix.app.android.ui.main.MainViewModel_HiltModules;
import com.eldalix.app.android.ui.main.MainWebViewClient;
import com.eldalix.app.android.ui.main.MainWebViewFragment_GeneratedInjector;
import com.eldalix.app.android.ui.main.MainWebViewViewModel_HiltModules;
import com.eldalix.app.android.ui.main.PerformanceViewModel_HiltModules;
import com.eldalix.app.android.ui.main.ReviewRegionViewModel_HiltModules;
import com.eldalix.app.android.ui.main.SyncContentViewModel_HiltModules;
import com.eldalix.app.android.ui.menu.moremenu.MoreMenuFragment_GeneratedInjector;
import com.eldalix.app.android.ui.menu.moremenu.MoreMenuViewModel_HiltModules;
import com.eldalix.app.android.ui.menu.pillbar.PillBarViewModel_HiltModules;
import com.eldalix.app.android.ui.onboarding.OnboardingActivity_GeneratedInjector;
import com.eldalix.app.android.ui.onboarding.OnboardingViewModel_HiltModules;
import com.eldalix.app.android.ui.onboarding.PrettyPleaseFragment_GeneratedInjector;
import com.eldalix.app.android.ui.onboarding.PrettyPleaseViewModel_HiltModules;
import com.eldalix.app.android.ui.pharmacy.PharmacyActivity_GeneratedInjector;
import com.eldalix.app.android.ui.pharmacy.PharmacyLoginActivity_GeneratedInjector;
import com.eldalix.app.android.ui.pharmacy.PharmacyLoginViewModel_HiltModules;
import com.eldalix.app.android.ui.pharmacy.PharmacyReceiver_GeneratedInjector;
import com.eldalix.app.android.ui.pharmacy.PharmacyViewModel_HiltModules;
import com.eldalix.app.android.ui.pharmacy.PharmacyWebViewClient;
import com.eldalix.app.android.ui.pharmacy.PharmacyWebViewFragment_GeneratedInjector;
import com.eldalix.app.android.ui.quickactionbar.QuickActionViewModel_HiltModules;
import com.eldalix.app.android.ui.quickactionbar.RewardsQuickActionViewModel_HiltModules;
import com.eldalix.app.android.ui.saving.SavingsFragment_GeneratedInjector;
import com.eldalix.app.android.ui.saving.SavingsViewModel_HiltModules;
import com.eldalix.app.android.ui.saving.offers.HiltWrapper_OfferImageFetchJobService_HiltEntryPoint;
import com.eldalix.app.android.ui.saving.offers.HiltWrapper_OffersListView_HiltEntryPoint;
import com.eldalix.app.android.ui.saving.offers.HiltWrapper_WarehouseCoverImageAdapter_HiltEntryPoint;
import com.eldalix.app.android.ui.saving.offers.HiltWrapper_WarehouseOffersAdapter_HiltEntryPoint;
import com.eldalix.app.android.ui.saving.offers.HiltWrapper_WarehouseOffersListView_HiltEntryPoint;
import com.eldalix.app.android.ui.saving.offers.OfferBookNotificationReceiver_GeneratedInjector;
import com.eldalix.app.android.ui.saving.offers.OfferTermsDialogFragment_GeneratedInjector;
import com.eldalix.app.android.ui.saving.offers.ShowAtCheckoutDialogFragment_GeneratedInjector;
import com.eldalix.app.android.ui.saving.offers.WarehouseAllOffersActivity_GeneratedInjector;
import com.eldalix.app.android.ui.saving.offers.WarehouseOfferCoversActivity_GeneratedInjector;
import com.eldalix.app.android.ui.saving.offers.WarehouseOfferCoversFragment_GeneratedInjector;
import com.eldalix.app.android.ui.saving.offers.WarehouseOfferDetailActivity_GeneratedInjector;
import com.eldalix.app.android.ui.saving.offers.WarehouseOfferDetailFragment_GeneratedInjector;
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersActivity_GeneratedInjector;
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment_GeneratedInjector;
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersViewModel_HiltModules;
import com.eldalix.app.android.ui.saving.offers.config.HiltWrapper_LocalizedOfferPayloads_HiltEntryPoint;
import com.eldalix.app.android.ui.saving.offers.department.SelectADepartmentActivity_GeneratedInjector;
import com.eldalix.app.android.ui.saving.offers.department.SelectADepartmentFragment_GeneratedInjector;
import com.eldalix.app.android.ui.saving.offers.fragments.NeedsHomeWarehouseFragment_GeneratedInjector;
import com.eldalix.app.android.ui.saving.offers.fragments.NoConnectionFragment_GeneratedInjector;
import com.eldalix.app.android.ui.saving.offers.fragments.NoOffersFragment_GeneratedInjector;
import com.eldalix.app.android.ui.saving.offers.fragments.OfferDownloadErrorFragment_GeneratedInjector;
import com.eldalix.app.android.ui.saving.offers.fragments.OffersLoadingProgressFragment_GeneratedInjector;
import com.eldalix.app.android.ui.saving.shoppinglist.HiltWrapper_AddOrEditView_HiltEntryPoint;
import com.eldalix.app.android.ui.saving.shoppinglist.HiltWrapper_RenameListNameView_HiltEntryPoint;
import com.eldalix.app.android.ui.saving.shoppinglist.HiltWrapper_ShoppingListAdapter_HiltEntryPoint;
import com.eldalix.app.android.ui.saving.shoppinglist.HiltWrapper_ShoppingListAddItemView_HiltEntryPoint;
import com.eldalix.app.android.ui.saving.shoppinglist.HiltWrapper_ShoppingListNavigationPanel_HiltEntryPoint;
import com.eldalix.app.android.ui.saving.shoppinglist.LandingListFragment_GeneratedInjector;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListFragment_GeneratedInjector;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListViewModel_HiltModules;
import com.eldalix.app.android.ui.saving.shoppinglist.model.HiltWrapper_OfferBookCover_HiltEntryPoint;
import com.eldalix.app.android.ui.saving.shoppinglist.model.HiltWrapper_Offer_HiltEntryPoint;
import com.eldalix.app.android.ui.saving.shoppinglist.model.HiltWrapper_ShoppingListItem_HiltEntryPoint;
import com.eldalix.app.android.ui.saving.shoppinglist.types.HiltWrapper_DismissibleEditView_HiltEntryPoint;
import com.eldalix.app.android.ui.saving.shoppinglist.types.LandingListViewModel_HiltModules;
import com.eldalix.app.android.ui.search.HiltWrapper_MatchingProductItemAdapter_HiltEntryPoint;
import com.eldalix.app.android.ui.search.SearchActivity_GeneratedInjector;
import com.eldalix.app.android.ui.search.SearchViewModel_HiltModules;
import com.eldalix.app.android.ui.search.di.wmhmda.OneTimeClearHistoryUseCaseModule;
import com.eldalix.app.android.ui.setting.CanadaOnBoardingActivity_GeneratedInjector;
import com.eldalix.app.android.ui.setting.CanadaOnBoardingFragment_GeneratedInjector;
import com.eldalix.app.android.ui.setting.HiltWrapper_CanadaOnBoardingAdapter_HiltEntryPoint;
import com.eldalix.app.android.ui.setting.PrettyPleaseActivity_GeneratedInjector;
import com.eldalix.app.android.ui.setting.SettingsMainFragment_GeneratedInjector;
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlViewModel_HiltModules;
import com.eldalix.app.android.ui.setting.regionselect.HiltWrapper_ProvinceAdapter_HiltEntryPoint;
import com.eldalix.app.android.ui.setting.regionselect.ProvinceSelectActivity_GeneratedInjector;
import com.eldalix.app.android.ui.setting.regionselect.ProvinceSelectFragment_GeneratedInjector;
import com.eldalix.app.android.ui.setting.regionselect.RegionSelectActivity_GeneratedInjector;
import com.eldalix.app.android.ui.setting.regionselect.RegionSelectFragment_GeneratedInjector;
import com.eldalix.app.android.ui.setting.regionselect.RegionSelectionViewModel_HiltModules;
import com.eldalix.app.android.ui.shoppingcontext.ShoppingContextBottomNavigationViewModel_HiltModules;
import com.eldalix.app.android.ui.shoppingcontext.ShoppingContextFragment_GeneratedInjector;
import com.eldalix.app.android.ui.shoppingcontext.ShoppingContextViewModel_HiltModules;
import com.eldalix.app.android.ui.shoptab.AncillaryServiceFragment_GeneratedInjector;
import com.eldalix.app.android.ui.shoptab.ServiceActivity_GeneratedInjector;
import com.eldalix.app.android.ui.shoptab.TabWebViewFragment_GeneratedInjector;
import com.eldalix.app.android.ui.upgrade.ForcedUpgradeDialog_GeneratedInjector;
import com.eldalix.app.android.ui.upgrade.ForcedUpgradeViewModel_HiltModules;
import com.eldalix.app.android.ui.upgrade.UpgradeViewModel_HiltModules;
import com.eldalix.app.android.ui.warehouse.HiltWrapper_ServicesIconsView_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.HiltWrapper_ServicesIconsView_ServicesIconsAdapter_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.HiltWrapper_WarehouseNavigationButton_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.gas.HiltWrapper_GasPriceItemView_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.gas.HiltWrapper_GasPriceView_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.hours.HiltWrapper_CurrentHours_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.hours.HiltWrapper_CurrentMultipleHours_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.hours.HiltWrapper_HolidayHoursView_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.hours.HiltWrapper_HourItemView_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.hours.HiltWrapper_HourSetView_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.specialevents.HiltWrapper_SpecialEventItemView_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.specialevents.HiltWrapper_SpecialEventsCell_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.specialevents.HiltWrapper_SpecialEventsView_EventCellAdapter_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.specialevents.HiltWrapper_SpecialEventsView_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.specialevents.detail.HiltWrapper_NearbyEventItemView_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.specialevents.detail.HiltWrapper_NearbyEventsCell_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.specialevents.detail.HiltWrapper_NearbyEventsView_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.specialevents.detail.HiltWrapper_NearbyEventsView_NearbyEventAdapter_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventDetailActivity_GeneratedInjector;
import com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventDetailFragment_GeneratedInjector;
import com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventNotificationReceiver_GeneratedInjector;
import com.eldalix.app.android.ui.warehouse.warehousedetail.HiltWrapper_StandaloneGasCell_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.warehousedetail.HiltWrapper_WarehouseAndGasComingsoonCell_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.warehousedetail.HiltWrapper_WarehouseButtonCell_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.warehousedetail.HiltWrapper_WarehouseComingsoonCell_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.warehousedetail.HiltWrapper_WarehouseHoursCell_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.warehousedetail.HiltWrapper_WarehouseLocationCell_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.warehousedetail.HiltWrapper_WarehousePhoneCell_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.warehousedetail.HiltWrapper_WarehouseServiceDetailCellHolder_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.warehousedetail.HiltWrapper_WarehouseServicesCell_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.warehousedetail.HiltWrapper_WarehouseUpcomingHolidaysCell_HiltEntryPoint;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsActivity_GeneratedInjector;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsFragment_GeneratedInjector;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsViewModel_HiltModules;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseHoursFragment_GeneratedInjector;
import com.eldalix.app.android.util.FragmentExtEntryPoint;
import com.eldalix.app.android.util.time.HiltWrapper_DateRange_HiltEntryPoint;
import com.eldalix.app.android.webFragment.WebFragmentModule;
import com.eldalix.app.android.webFragment.WebFragment_GeneratedInjector;
import com.eldalix.app.apptutorial.di.AppTutorialModule;
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel_HiltModules;
import com.eldalix.app.auth.di.NetworkModule;
import com.eldalix.app.auth.passkey.presentation.ui.EmailOtpDialog;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyCompletionFragment_GeneratedInjector;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyCompletionViewModel_HiltModules;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyCreationReminderFragment_GeneratedInjector;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyCreationReminderViewModel_HiltModules;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyCreationViewModel_HiltModules;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel_HiltModules;
import com.eldalix.app.bff.di.GeofenceModule;
import com.eldalix.app.blankutil.di.HiltWrapper_BlankUtilModule;
import com.eldalix.app.bottomtabnavigation.di.BottomTabNavigationModule;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel_HiltModules;
import com.eldalix.app.categorylanding.di.CategoryLandingModule;
import com.eldalix.app.categorylanding.presentation.ui.CategoryLandingViewModel_HiltModules;
import com.eldalix.app.common.di.AbTestModule;
import com.eldalix.app.common.di.AdobeInitializationModule;
import com.eldalix.app.common.di.AnalyticsDataModule;
import com.eldalix.app.common.di.ConfigurationModule;
import com.eldalix.app.common.di.FirebaseDynamicLinkModule;
import com.eldalix.app.common.di.FirebaseEnvironmentControllerModule;
import com.eldalix.app.common.di.LoggerModule;
import com.eldalix.app.common.di.NetworkComponentModule;
import com.eldalix.app.common.di.RemoteLoggerModule;
import com.eldalix.app.common.di.StringUtilModule;
import com.eldalix.app.common.di.TelemetryModule;
import com.eldalix.app.common.di.ToastUtilModule;
import com.eldalix.app.contentstack.di.ContentstackModule;
import com.eldalix.app.core.di.CommonDispatcherModule;
import com.eldalix.app.core.di.CryptoModule;
import com.eldalix.app.core.di.RouterModule;
import com.eldalix.app.data.account.SharedAccountViewModel_HiltModules;
import com.eldalix.app.data.di.SharedDataModule;
import com.eldalix.app.dmc.di.DmcViewModule;
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel_HiltModules;
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel_HiltModules;
import com.eldalix.app.exception.ExceptionModule;
import com.eldalix.app.featurehelper.data.FeatureHelperModule;
import com.eldalix.app.featuresearch.di.FeatureSearchModule;
import com.eldalix.app.featuresnavigationinfo.di.HiltWrapper_FeaturesNavigationInfoModule;
import com.eldalix.app.genericscaffold.di.GenericFeaturePageModule;
import com.eldalix.app.genericscaffold.presentation.viewmodel.GenericPageViewModel_HiltModules;
import com.eldalix.app.geofence.di.GeofenceOnboardingModule;
import com.eldalix.app.geofence.di.GeofenceProviderModule;
import com.eldalix.app.geofence.di.LocationClientModule;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingViewModel_HiltModules;
import com.eldalix.app.geofence.presentation.ui.GeofenceFeatureSetupViewModel_HiltModules;
import com.eldalix.app.geofence.presentation.ui.GeofenceViewModel_HiltModules;
import com.eldalix.app.geofence.presentation.ui.PreferenceSettingsViewModel_HiltModules;
import com.eldalix.app.geofence.receiver.BootBroadcastReceiver_GeneratedInjector;
import com.eldalix.app.geofence.receiver.GeofenceBroadcastReceiver_GeneratedInjector;
import com.eldalix.app.geofence.receiver.GeofenceNotificationDismissReceiver_GeneratedInjector;
import com.eldalix.app.geofence.service.LocationUpdateService_GeneratedInjector;
import com.eldalix.app.grs.di.GrsModule;
import com.eldalix.app.inbox.di.InboxMessageModule;
import com.eldalix.app.inbox.presentation.ui.InboxViewModel_HiltModules;
import com.eldalix.app.lucidworks.di.LucidworksModule;
import com.eldalix.app.nativecategorylanding.presentation.ui.NativeCategoryLandingViewModel_HiltModules;
import com.eldalix.app.nativehome.di.HomeModule;
import com.eldalix.app.nativehome.presentation.ui.NativeHomeViewModel_HiltModules;
import com.eldalix.app.nativesearch.di.SearchModule;
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel_HiltModules;
import com.eldalix.app.navheader.di.NavigationHeaderModule;
import com.eldalix.app.navheader.presentation.NavHeaderViewModel_HiltModules;
import com.eldalix.app.notification.notificationmanager.service.PushNotificationMessagingService_GeneratedInjector;
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel_HiltModules;
import com.eldalix.app.onboarding.presentation.ui.OnboardingFragment_GeneratedInjector;
import com.eldalix.app.pallet.di.DesignTokenBindingModule;
import com.eldalix.app.pallet.di.DesignTokenModule;
import com.eldalix.app.productdetaillanding.di.ProductDetailPageLandingModule;
import com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel_HiltModules;
import com.eldalix.app.productdetaillanding.presentation.viewmodel.ProductAddToCartViewModel_HiltModules;
import com.eldalix.app.productdetaillanding.presentation.viewmodel.WarehouseIOHViewModel_HiltModules;
import com.eldalix.app.productlisting.di.ProductListingModule;
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel_HiltModules;
import com.eldalix.app.rewards.di.RewardsModule;
import com.eldalix.app.rewards.viewmodel.MembershipRewardsViewModel_HiltModules;
import com.eldalix.app.savings.di.SavingsAnalyticsModule;
import com.eldalix.app.savings.di.SavingsScreenModule;
import com.eldalix.app.savings.presentation.ui.SavingsOfferFragment_GeneratedInjector;
import com.eldalix.app.savings.presentation.ui.SavingsOfferViewModel_HiltModules;
import com.eldalix.app.sdui.di.AdobeTargetModule;
import com.eldalix.app.sdui.di.BffLayerModule;
import com.eldalix.app.sdui.di.CookieModule;
import com.eldalix.app.sdui.di.CrossLinkHelperModule;
import com.eldalix.app.sdui.di.ProductSaveToListModule;
import com.eldalix.app.sdui.di.RedirectConfigModule;
import com.eldalix.app.sdui.di.UseCaseModule;
import com.eldalix.app.sdui.di.WarehouseConfigModule;
import com.eldalix.app.sdui.markdown.MarkdownTextViewModel_HiltModules;
import com.eldalix.app.sdui.presentation.component.marketingcomponent.VideoPlayerActivity_GeneratedInjector;
import com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent.viewmodel.ProductFulfillmentCardComponentViewModel_HiltModules;
import com.eldalix.app.sdui.presentation.component.productCard.productVariant.viewmodel.ProductVariantComponentViewModel_HiltModules;
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel_HiltModules;
import com.eldalix.app.sdui.presentation.component.ui.FsaViewModel_HiltModules;
import com.eldalix.app.sdui.presentation.component.videoplayer.VideoControlsViewModel_HiltModules;
import com.eldalix.app.security.di.SecurityModule;
import com.eldalix.app.security.ui.TmxViewModel_HiltModules;
import com.eldalix.app.settings.viewmodel.RegionSettingsViewModel_HiltModules;
import com.eldalix.app.sharednotification.inapp.InAppPasskeyReminderNotificationReceiver;
import com.eldalix.app.shop.di.ShopAnalyticsModule;
import com.eldalix.app.shop.di.ShopModule;
import com.eldalix.app.shop.presentation.ui.ShopFragment_GeneratedInjector;
import com.eldalix.app.shop.presentation.ui.ShopViewModel_HiltModules;
import com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel_HiltModules;
import com.eldalix.app.shoppinglist.component.LandingListComposeViewModel_HiltModules;
import com.eldalix.app.shoppinglist.component.ShoppingListDetailViewModel_HiltModules;
import com.eldalix.app.shoppinglist.di.ShoppingListModule;
import com.eldalix.app.splash.di.SplashModule;
import com.eldalix.app.splash.presentation.ui.NativeSplashPageFragment_GeneratedInjector;
import com.eldalix.app.splash.presentation.ui.NativeSplashPageViewModel_HiltModules;
import com.eldalix.app.statemanagement.di.StateManagementModule;
import com.eldalix.app.statemanagement.pageevents.PageChangeModule;
import com.eldalix.app.storage.di.DataStorePrefModule;
import com.eldalix.app.topbar.di.CoroutineScopeModule;
import com.eldalix.app.topbar.di.SearchDbModule;
import com.eldalix.app.topbar.di.TopBarModule;
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel_HiltModules;
import com.eldalix.app.translation.di.HiltWrapper_TranslationModule;
import com.eldalix.app.translation.localizedstrings.WarehouseStringModule;
import com.eldalix.app.ui.base.TabFragment_GeneratedInjector;
import com.eldalix.app.ui.di.FeatureFlagModule;
import com.eldalix.app.ui.di.RemoteConfigProviderModule;
import com.eldalix.app.ui.whselector.ui.HomeWarehouseViewModel_HiltModules;
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel_HiltModules;
import com.eldalix.app.util.di.SharedUtilModule;
import com.eldalix.app.warehouse.storeselector.di.WarehouseSelectorModule;
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel_HiltModules;
import com.eldalix.app.warehouse.warehousecakeorder.di.CakeOrderModule;
import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel_HiltModules;
import com.eldalix.app.warehouse.warehousecookieorder.di.CookieOrderModule;
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookieOrderViewModel_HiltModules;
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel_HiltModules;
import com.eldalix.app.warehouse.warehouseioh.di.IOHModule;
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel_HiltModules;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment_GeneratedInjector;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel_HiltModules;
import com.eldalix.app.warehouse.warehousemain.di.WarehouseMainAnalyticsModule;
import com.eldalix.app.warehouse.warehousemain.di.WarehouseMainModule;
import com.eldalix.app.warehouse.warehousesavings.di.SavingsModule;
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel_HiltModules;
import com.eldalix.app.warehouse.warehousetools.di.ToolsModule;
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel_HiltModules;
import com.raizlabs.fragments.FragmentStackActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * Holds the component types only; their nesting is the real structure. SingletonC is the root.
 * ActivityRetainedC and ServiceC sit under it, ActivityC and ViewModelC under ActivityRetainedC,
 * FragmentC and ViewC under ActivityC, and ViewWithFragmentC under FragmentC. That parentage comes
 * only from which builder module a component lists in its modules attribute, so moving a builder
 * module moves the whole subtree. Several simple names repeat across packages, such as
 * PillBarViewModel_HiltModules, CategoryLandingModule and PrettyPleaseFragment_GeneratedInjector.
 * A Java file can import only one class per simple name, so the others are written fully qualified
 * wherever they appear below.
 */
public final class CostcoApplication_HiltComponents {
  /**
   * Private and empty, so nothing can create an instance of the holder; Dagger reads the nested
   * static types and their annotations, and no code needs an object of this class.
   */
  private CostcoApplication_HiltComponents() {
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-lifetime subcomponent and the only component that sees
   * CategoryLandingModule.UiModule, ClickToPayModule and WebFragmentModule. Activities, ViewModels
   * and activity-attached views cannot inject those bindings. Each *_GeneratedInjector it
   * implements adds an inject method for one fragment type, so this single component type serves
   * every listed fragment. A fragment is only injectable once its injector appears here. The two
   * PrettyPleaseFragment injectors from different packages coexist because their inject methods
   * take different parameter types. FragmentEntryPoint hands fragments the factory that builds
   * Hilt ViewModels. ViewWithFragmentComponentBuilderEntryPoint lets fragment-hosted views reach
   * ViewWithFragmentC.
   */
  @Subcomponent(
      modules = {
          CategoryLandingModule.UiModule.class,
          ClickToPayModule.class,
          ViewWithFragmentCBuilderModule.class,
          WebFragmentModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements AccountFragment_GeneratedInjector, ChildAccountsFragment_GeneratedInjector, LicenceFragment_GeneratedInjector, PasskeyManagementFragment_GeneratedInjector, PasskeyOnBoardFragment_GeneratedInjector, SignInSecurityFragment_GeneratedInjector, CategoryLandingFragment_GeneratedInjector, GenericFeaturePageFragment_GeneratedInjector, ClpFragment_GeneratedInjector, PlpFragment_GeneratedInjector, ProductDetailPageLandingFragment_GeneratedInjector, ProductListingFragment_GeneratedInjector, SplashPageFragment_GeneratedInjector, BaseChildFragment_GeneratedInjector, BaseDialogFragment_GeneratedInjector, CartFragment_GeneratedInjector, ClickToPayFragment_GeneratedInjector, CompanyReferenceFragment_GeneratedInjector, CustomerServiceMainFragment_GeneratedInjector, OpinionLabFragment_GeneratedInjector, ErrorDialogFragment_GeneratedInjector, FeatureHighlightsFragment_GeneratedInjector, OpenWarehousesFragment_GeneratedInjector, FindAStoreFragment_GeneratedInjector, MapFilterFragment_GeneratedInjector, RelocationFragment_GeneratedInjector, BaseWebViewFragment_GeneratedInjector, ChildWebViewFragment_GeneratedInjector, MainWebViewFragment_GeneratedInjector, MoreMenuFragment_GeneratedInjector, PrettyPleaseFragment_GeneratedInjector, PharmacyWebViewFragment_GeneratedInjector, SavingsFragment_GeneratedInjector, OfferTermsDialogFragment_GeneratedInjector, ShowAtCheckoutDialogFragment_GeneratedInjector, WarehouseOfferCoversFragment_GeneratedInjector, WarehouseOfferDetailFragment_GeneratedInjector, WarehouseOffersFragment_GeneratedInjector, SelectADepartmentFragment_GeneratedInjector, NeedsHomeWarehouseFragment_GeneratedInjector, NoConnectionFragment_GeneratedInjector, NoOffersFragment_GeneratedInjector, OfferDownloadErrorFragment_GeneratedInjector, OffersLoadingProgressFragment_GeneratedInjector, LandingListFragment_GeneratedInjector, ShoppingListFragment_GeneratedInjector, CanadaOnBoardingFragment_GeneratedInjector, com.eldalix.app.android.ui.setting.PrettyPleaseFragment_GeneratedInjector, SettingsMainFragment_GeneratedInjector, ProvinceSelectFragment_GeneratedInjector, RegionSelectFragment_GeneratedInjector, ShoppingContextFragment_GeneratedInjector, AncillaryServiceFragment_GeneratedInjector, TabWebViewFragment_GeneratedInjector, ForcedUpgradeDialog_GeneratedInjector, SpecialEventDetailFragment_GeneratedInjector, WarehouseDetailsFragment_GeneratedInjector, WarehouseHoursFragment_GeneratedInjector, WebFragment_GeneratedInjector, PasskeyCompletionFragment_GeneratedInjector, PasskeyCreationReminderFragment_GeneratedInjector, OnboardingFragment_GeneratedInjector, SavingsOfferFragment_GeneratedInjector, ShopFragment_GeneratedInjector, NativeSplashPageFragment_GeneratedInjector, TabFragment_GeneratedInjector, WarehouseLocatorFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Builder that ActivityC exposes as FragmentComponentBuilder through FragmentCBuilderModule;
    // Hilt's fragment component manager passes it the fragment instance. That instance can then be
    // injected inside FragmentC and in ViewWithFragmentC below it. Because the builder is obtained
    // from the host activity's ActivityC, every fragment of one activity gets its own FragmentC
    // under the same parent. @FragmentScoped objects are therefore per fragment, while
    // @ActivityScoped ones are shared across all of those fragments.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Subcomponent for views attached directly to an activity; ActivityC creates it through
   * ViewCBuilderModule. It lists no modules and implements no view injectors, so a view here draws
   * only on the view instance from its builder and on ActivityC and its ancestors. ViewC is a
   * child of ActivityC and not of FragmentC, so it cannot see fragment-level bindings such as
   * those in WebFragmentModule or ClickToPayModule. Code that needs those must run in a
   * fragment-hosted view under ViewWithFragmentC.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Builder aliased to ViewComponentBuilder by ViewCBuilderModule. ViewComponentManager fetches
     * it through ActivityC's ViewComponentBuilderEntryPoint and hands over the view before
     * building, so each injected view gets a fresh ViewC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * ViewModel-lifetime subcomponent, a child of ActivityRetainedC through ViewModelCBuilderModule.
   * Each *_HiltModules.BindsModule entry binds one ViewModel type into the map exposed by
   * HiltViewModelFactory.ViewModelFactoriesEntryPoint, keyed by ViewModel type. The factory looks
   * up the requested class there. The analytics and presentation-layer modules and
   * HiltWrapper_HiltViewModelFactory_ViewModelModule add ViewModel-scoped bindings. This component
   * sits beside ActivityC, not beneath it, so ViewModels can use activity-retained and singleton
   * bindings. They cannot see anything bound in ActivityC, FragmentC or the view components, which
   * keeps them free of references to a single activity instance.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.BindsModule.class,
          AppTutorialViewModel_HiltModules.BindsModule.class,
          BaseActivityViewModel_HiltModules.BindsModule.class,
          BaseUrlViewModel_HiltModules.BindsModule.class,
          BottomTabNavigationViewModel_HiltModules.BindsModule.class,
          CakeOrderViewModel_HiltModules.BindsModule.class,
          CategoryLandingModule.AnalyticsModule.class,
          com.eldalix.app.nativecategorylanding.di.CategoryLandingModule.AnalyticsModule.class,
          CategoryLandingViewModel_HiltModules.BindsModule.class,
          ConnectivityViewModel_HiltModules.BindsModule.class,
          CookieOrderViewModel_HiltModules.BindsModule.class,
          DeeplinkHandlingViewModel_HiltModules.BindsModule.class,
          DmcCardViewModel_HiltModules.BindsModule.class,
          DmcWalletCardsViewModel_HiltModules.BindsModule.class,
          EnterToShoppingContextFlowViewModel_HiltModules.BindsModule.class,
          ErrorDialogViewModel_HiltModules.BindsModule.class,
          FeatureHighlightsViewModel_HiltModules.BindsModule.class,
          FindAStoreViewModel_HiltModules.BindsModule.class,
          ForcedUpgradeViewModel_HiltModules.BindsModule.class,
          FsaViewModel_HiltModules.BindsModule.class,
          GenericPageViewModel_HiltModules.BindsModule.class,
          GeofenceFeatureSetupViewModel_HiltModules.BindsModule.class,
          GeofenceOnboardingViewModel_HiltModules.BindsModule.class,
          GeofenceViewModel_HiltModules.BindsModule.class,
          HideHeaderFooterViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeModule.AnalyticsModule.class,
          HomeWarehouseViewModel_HiltModules.BindsModule.class,
          IOHSavingViewModel_HiltModules.BindsModule.class,
          InboxViewModel_HiltModules.BindsModule.class,
          LandingListComposeViewModel_HiltModules.BindsModule.class,
          LandingListViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MainWebViewViewModel_HiltModules.BindsModule.class,
          MarkdownTextViewModel_HiltModules.BindsModule.class,
          MembershipRewardsViewModel_HiltModules.BindsModule.class,
          MoreMenuViewModel_HiltModules.BindsModule.class,
          NativeCategoryLandingViewModel_HiltModules.BindsModule.class,
          NativeHomeViewModel_HiltModules.BindsModule.class,
          NativeSearchViewModel_HiltModules.BindsModule.class,
          NativeSplashPageViewModel_HiltModules.BindsModule.class,
          NavHeaderViewModel_HiltModules.BindsModule.class,
          com.eldalix.app.topbar.presentation.NavHeaderViewModel_HiltModules.BindsModule.class,
          NewOnboardingViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          OpinionLabViewModel_HiltModules.BindsModule.class,
          PasskeyCompletionViewModel_HiltModules.BindsModule.class,
          PasskeyCreationReminderViewModel_HiltModules.BindsModule.class,
          PasskeyCreationViewModel_HiltModules.BindsModule.class,
          PasskeyManagementViewModel_HiltModules.BindsModule.class,
          PasskeyOnBoardViewModel_HiltModules.BindsModule.class,
          PasskeyViewModel_HiltModules.BindsModule.class,
          PerformanceViewModel_HiltModules.BindsModule.class,
          PharmacyLoginViewModel_HiltModules.BindsModule.class,
          PharmacyViewModel_HiltModules.BindsModule.class,
          PillBarViewModel_HiltModules.BindsModule.class,
          com.eldalix.app.navheader.pillbar.presentation.ui.PillBarViewModel_HiltModules.BindsModule.class,
          com.eldalix.app.topbar.pillbar.presentation.ui.PillBarViewModel_HiltModules.BindsModule.class,
          PreferenceSettingsViewModel_HiltModules.BindsModule.class,
          PrettyPleaseViewModel_HiltModules.BindsModule.class,
          ProductAddToCartViewModel_HiltModules.BindsModule.class,
          ProductDetailPageLandingViewModel_HiltModules.BindsModule.class,
          ProductFulfillmentCardComponentViewModel_HiltModules.BindsModule.class,
          ProductListingModule.AnalyticsModule.class,
          ProductListingViewModel_HiltModules.BindsModule.class,
          ProductSaveToListViewModel_HiltModules.BindsModule.class,
          ProductVariantComponentViewModel_HiltModules.BindsModule.class,
          QrCodeScannerViewModel_HiltModules.BindsModule.class,
          QuickActionViewModel_HiltModules.BindsModule.class,
          RegionSelectionViewModel_HiltModules.BindsModule.class,
          RegionSettingsViewModel_HiltModules.BindsModule.class,
          ReviewRegionViewModel_HiltModules.BindsModule.class,
          RewardsQuickActionViewModel_HiltModules.BindsModule.class,
          SavingsOfferViewModel_HiltModules.BindsModule.class,
          SavingsViewModel_HiltModules.BindsModule.class,
          SearchInventoryViewModel_HiltModules.BindsModule.class,
          SearchModule.AnalyticsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SharedAccountViewModel_HiltModules.BindsModule.class,
          ShopViewModel_HiltModules.BindsModule.class,
          ShoppingContextBottomNavigationViewModel_HiltModules.BindsModule.class,
          ShoppingContextViewModel_HiltModules.BindsModule.class,
          ShoppingListDetailViewModel_HiltModules.BindsModule.class,
          ShoppingListViewModel_HiltModules.BindsModule.class,
          SignInSecurityViewModel_HiltModules.BindsModule.class,
          SplashModule.AnalyticsModule.class,
          SplashModule.PresentationLayerModule.class,
          SplashPageViewModel_HiltModules.BindsModule.class,
          SubDepartmentViewModel_HiltModules.BindsModule.class,
          SyncContentViewModel_HiltModules.BindsModule.class,
          TmxViewModel_HiltModules.BindsModule.class,
          TypeAheadViewModel_HiltModules.BindsModule.class,
          UpgradeViewModel_HiltModules.BindsModule.class,
          VideoControlsViewModel_HiltModules.BindsModule.class,
          WarehouseAndDeliveryCodeSelectorViewModel_HiltModules.BindsModule.class,
          WarehouseDeliveryCodeSelectionViewModel_HiltModules.BindsModule.class,
          WarehouseDetailsViewModel_HiltModules.BindsModule.class,
          WarehouseIOHViewModel_HiltModules.BindsModule.class,
          WarehouseMapViewModel_HiltModules.BindsModule.class,
          WarehouseOffersViewModel_HiltModules.BindsModule.class,
          WarehouseSearchViewModel_HiltModules.BindsModule.class,
          WarehouseServiceViewModel_HiltModules.BindsModule.class,
          WarehouseToolsViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Builder aliased to ViewModelComponentBuilder. Hilt's ViewModel factory takes it from
    // ActivityRetainedC, supplies the ViewModel's SavedStateHandle and builds one ViewModelC per
    // ViewModel it creates. Two ViewModels on the same screen therefore each get their own
    // @ViewModelScoped objects. An object bound at ActivityRetainedC scope is shared between them.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-lifetime subcomponent under ActivityRetainedC. Its modules, such as
   * PermissionManagerModule and the account launcher and web-view modules, may depend on the
   * activity, which HiltWrapper_ActivityModule exposes. The *_GeneratedInjector interfaces give
   * one inject method per listed activity, including FragmentStackActivity from a separate
   * package. ActivityEntryPoint and the HiltViewModelFactory creator entry point give activities
   * their ViewModel factories. The fragment and view builder entry points let Hilt's managers
   * obtain FragmentC and ViewC builders from here. A configuration change builds a new ActivityC,
   * while the parent ActivityRetainedC carries over.
   */
  @Subcomponent(
      modules = {
          AccountInboxLauncherModule.class,
          AccountSearchLauncherModule.class,
          AccountWebViewHandlerModule.class,
          AccountWebViewWarehouseBarModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          PermissionManagerModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements BaseActivity_GeneratedInjector, QrCodeScannerActivity_GeneratedInjector, CustomerServiceActivity_GeneratedInjector, FeatureHighlightsActivity_GeneratedInjector, FindAStoreActivity_GeneratedInjector, WarehouseTabListActivity_GeneratedInjector, MapFilterActivity_GeneratedInjector, RelocationActivity_GeneratedInjector, MainActivity_GeneratedInjector, OnboardingActivity_GeneratedInjector, PharmacyActivity_GeneratedInjector, PharmacyLoginActivity_GeneratedInjector, WarehouseAllOffersActivity_GeneratedInjector, WarehouseOfferCoversActivity_GeneratedInjector, WarehouseOfferDetailActivity_GeneratedInjector, WarehouseOffersActivity_GeneratedInjector, SelectADepartmentActivity_GeneratedInjector, SearchActivity_GeneratedInjector, CanadaOnBoardingActivity_GeneratedInjector, PrettyPleaseActivity_GeneratedInjector, ProvinceSelectActivity_GeneratedInjector, RegionSelectActivity_GeneratedInjector, ServiceActivity_GeneratedInjector, SpecialEventDetailActivity_GeneratedInjector, WarehouseDetailsActivity_GeneratedInjector, VideoPlayerActivity_GeneratedInjector, FragmentStackActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Builder aliased to ActivityComponentBuilder by ActivityCBuilderModule in ActivityRetainedC;
    // it receives the activity instance before building. Hilt's activity component manager reaches
    // it through ActivityRetainedC's ActivityComponentBuilderEntryPoint. A recreated activity
    // therefore gets a new ActivityC attached to the same retained parent, not a fresh tree from
    // the root.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Activity-retained subcomponent, a child of SingletonC and the parent of ActivityC and
   * ViewModelC. It outlives configuration changes, so objects scoped here are shared by successive
   * ActivityC instances of one logical activity. Each *_HiltModules.KeyModule entry registers a
   * ViewModel type that Hilt may create. The factory consults that registry before asking
   * ViewModelC for the instance, so a ViewModel needs both its KeyModule here and its BindsModule
   * in ViewModelC. The lifecycle and SavedStateHandle wrapper modules supply the retained
   * lifecycle and saved-state plumbing that retained and ViewModel bindings build on.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.KeyModule.class,
          AppTutorialViewModel_HiltModules.KeyModule.class,
          BaseActivityViewModel_HiltModules.KeyModule.class,
          BaseUrlViewModel_HiltModules.KeyModule.class,
          BottomTabNavigationViewModel_HiltModules.KeyModule.class,
          CakeOrderViewModel_HiltModules.KeyModule.class,
          CategoryLandingViewModel_HiltModules.KeyModule.class,
          ConnectivityViewModel_HiltModules.KeyModule.class,
          CookieOrderViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          DeeplinkHandlingViewModel_HiltModules.KeyModule.class,
          DmcCardViewModel_HiltModules.KeyModule.class,
          DmcWalletCardsViewModel_HiltModules.KeyModule.class,
          EnterToShoppingContextFlowViewModel_HiltModules.KeyModule.class,
          ErrorDialogViewModel_HiltModules.KeyModule.class,
          FeatureHighlightsViewModel_HiltModules.KeyModule.class,
          FindAStoreViewModel_HiltModules.KeyModule.class,
          ForcedUpgradeViewModel_HiltModules.KeyModule.class,
          FsaViewModel_HiltModules.KeyModule.class,
          GenericPageViewModel_HiltModules.KeyModule.class,
          GeofenceFeatureSetupViewModel_HiltModules.KeyModule.class,
          GeofenceOnboardingViewModel_HiltModules.KeyModule.class,
          GeofenceViewModel_HiltModules.KeyModule.class,
          HideHeaderFooterViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeWarehouseViewModel_HiltModules.KeyModule.class,
          IOHSavingViewModel_HiltModules.KeyModule.class,
          InboxViewModel_HiltModules.KeyModule.class,
          LandingListComposeViewModel_HiltModules.KeyModule.class,
          LandingListViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MainWebViewViewModel_HiltModules.KeyModule.class,
          MarkdownTextViewModel_HiltModules.KeyModule.class,
          MembershipRewardsViewModel_HiltModules.KeyModule.class,
          MoreMenuViewModel_HiltModules.KeyModule.class,
          NativeCategoryLandingViewModel_HiltModules.KeyModule.class,
          NativeHomeViewModel_HiltModules.KeyModule.class,
          NativeSearchViewModel_HiltModules.KeyModule.class,
          NativeSplashPageViewModel_HiltModules.KeyModule.class,
          NavHeaderViewModel_HiltModules.KeyModule.class,
          com.eldalix.app.topbar.presentation.NavHeaderViewModel_HiltModules.KeyModule.class,
          NewOnboardingViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          OpinionLabViewModel_HiltModules.KeyModule.class,
          PasskeyCompletionViewModel_HiltModules.KeyModule.class,
          PasskeyCreationReminderViewModel_HiltModules.KeyModule.class,
          PasskeyCreationViewModel_HiltModules.KeyModule.class,
          PasskeyManagementViewModel_HiltModules.KeyModule.class,
          PasskeyOnBoardViewModel_HiltModules.KeyModule.class,
          PasskeyViewModel_HiltModules.KeyModule.class,
          PerformanceViewModel_HiltModules.KeyModule.class,
          PharmacyLoginViewModel_HiltModules.KeyModule.class,
          PharmacyViewModel_HiltModules.KeyModule.class,
          PillBarViewModel_HiltModules.KeyModule.class,
          com.eldalix.app.navheader.pillbar.presentation.ui.PillBarViewModel_HiltModules.KeyModule.class,
          com.eldalix.app.topbar.pillbar.presentation.ui.PillBarViewModel_HiltModules.KeyModule.class,
          PreferenceSettingsViewModel_HiltModules.KeyModule.class,
          PrettyPleaseViewModel_HiltModules.KeyModule.class,
          ProductAddToCartViewModel_HiltModules.KeyModule.class,
          ProductDetailPageLandingViewModel_HiltModules.KeyModule.class,
          ProductFulfillmentCardComponentViewModel_HiltModules.KeyModule.class,
          ProductListingViewModel_HiltModules.KeyModule.class,
          ProductSaveToListViewModel_HiltModules.KeyModule.class,
          ProductVariantComponentViewModel_HiltModules.KeyModule.class,
          QrCodeScannerViewModel_HiltModules.KeyModule.class,
          QuickActionViewModel_HiltModules.KeyModule.class,
          RegionSelectionViewModel_HiltModules.KeyModule.class,
          RegionSettingsViewModel_HiltModules.KeyModule.class,
          ReviewRegionViewModel_HiltModules.KeyModule.class,
          RewardsQuickActionViewModel_HiltModules.KeyModule.class,
          SavingsOfferViewModel_HiltModules.KeyModule.class,
          SavingsViewModel_HiltModules.KeyModule.class,
          SearchInventoryViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SharedAccountViewModel_HiltModules.KeyModule.class,
          ShopViewModel_HiltModules.KeyModule.class,
          ShoppingContextBottomNavigationViewModel_HiltModules.KeyModule.class,
          ShoppingContextViewModel_HiltModules.KeyModule.class,
          ShoppingListDetailViewModel_HiltModules.KeyModule.class,
          ShoppingListViewModel_HiltModules.KeyModule.class,
          SignInSecurityViewModel_HiltModules.KeyModule.class,
          SplashPageViewModel_HiltModules.KeyModule.class,
          SubDepartmentViewModel_HiltModules.KeyModule.class,
          SyncContentViewModel_HiltModules.KeyModule.class,
          TmxViewModel_HiltModules.KeyModule.class,
          TypeAheadViewModel_HiltModules.KeyModule.class,
          UpgradeViewModel_HiltModules.KeyModule.class,
          VideoControlsViewModel_HiltModules.KeyModule.class,
          WarehouseAndDeliveryCodeSelectorViewModel_HiltModules.KeyModule.class,
          WarehouseDeliveryCodeSelectionViewModel_HiltModules.KeyModule.class,
          WarehouseDetailsViewModel_HiltModules.KeyModule.class,
          WarehouseIOHViewModel_HiltModules.KeyModule.class,
          WarehouseMapViewModel_HiltModules.KeyModule.class,
          WarehouseOffersViewModel_HiltModules.KeyModule.class,
          WarehouseSearchViewModel_HiltModules.KeyModule.class,
          WarehouseServiceViewModel_HiltModules.KeyModule.class,
          WarehouseToolsViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Builder aliased to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule.
    // SingletonC exposes it through its ActivityRetainedComponentBuilderEntryPoint, so Hilt's
    // retained component manager can build one retained component per activity and keep it across
    // recreation. This class also implements ActivityComponentBuilderEntryPoint, which is how each
    // new ActivityC is obtained from it. Its retained-lifecycle entry point gives Hilt the handle
    // it uses to signal when the retained component is finally cleared.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-lifetime subcomponent, a direct child of SingletonC through ServiceCBuilderModule. It
   * has no modules of its own and injects two services, LocationUpdateService and
   * PushNotificationMessagingService. Apart from the service instance passed to its builder,
   * everything those services request must be bound in SingletonC or be constructor-injectable.
   * None of the activity, fragment or ViewModel bindings are reachable from here. Broadcast
   * receivers are not injected through this component: their injectors sit on SingletonC.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements LocationUpdateService_GeneratedInjector, PushNotificationMessagingService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AbTestModule.class,
          AccountInbox.class,
          AccountModule.class,
          com.eldalix.app.android.di.feature.AccountModule.class,
          com.eldalix.app.common.di.AccountModule.class,
          AccountViewModule.class,
          AdobeInitializationModule.class,
          AdobeTargetModule.class,
          AnalyticsDataModule.class,
          AnalyticsModule.class,
          com.eldalix.app.common.di.AnalyticsModule.class,
          AnalyticsWmhmdaComplianceCheckerModule.class,
          AppConfigModule.class,
          AppReviewModule.class,
          AppTutorialModule.class,
          ApplicationContextModule.class,
          AuthModule.class,
          com.eldalix.app.auth.di.AuthModule.class,
          BaseUrlCategoryModule.class,
          BaseUrlModule.class,
          BaseUrlNativeCategoryModule.class,
          BaseUrlProductDetailModule.class,
          BffLayerModule.class,
          BffModule.class,
          BottomTabNavigationModule.class,
          BuildConfigModule.class,
          CakeOrderModule.class,
          CategoryLandingModule.class,
          com.eldalix.app.nativecategorylanding.di.CategoryLandingModule.class,
          com.eldalix.app.nativecategorylanding.di.CategoryLandingModule.ConfigModule.class,
          CategoryLandingModule.HelperModule.class,
          com.eldalix.app.nativecategorylanding.di.CategoryLandingModule.HelperModule.class,
          CategoryLandingModule.UseCaseModule.class,
          com.eldalix.app.nativecategorylanding.di.CategoryLandingModule.UseCaseModule.class,
          CategoryLandingModule.UtilModule.class,
          com.eldalix.app.nativecategorylanding.di.CategoryLandingModule.UtilModule.class,
          CommonDispatcherModule.class,
          CompanyReferenceManagerModule.class,
          ConfigManagerModule.class,
          ConfigurationModule.class,
          com.eldalix.app.core.di.ConfigurationModule.class,
          ContentstackModule.class,
          com.eldalix.app.sdui.di.ContentstackModule.class,
          CookieModule.class,
          CookieOrderModule.class,
          CoroutineScopeModule.class,
          CostIdModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          CrossLinkHelperModule.class,
          CryptoModule.class,
          DataStorePrefModule.class,
          DatabaseModule.class,
          DebugModule.class,
          DeepLinksModule.class,
          DesignTokenBindingModule.class,
          DesignTokenModule.class,
          DispatcherModule.class,
          com.eldalix.app.common.di.DispatcherModule.class,
          DmcViewModule.class,
          EcomRequestTaggingModule.class,
          ErrorModule.class,
          ExceptionModule.class,
          FeatureFlagModule.class,
          FeatureHelperModule.class,
          FeatureHelperModule.HelperModule.class,
          FeatureHighlightsModule.class,
          FeatureSearchModule.class,
          FeaturesNavigationInfoModule.class,
          FirebaseDynamicLinkModule.class,
          FirebaseEnvironmentControllerModule.class,
          FirebaseModule.class,
          com.eldalix.app.common.di.FirebaseModule.class,
          FirebaseModule.CostcoFirebaseModule.class,
          ForceUpgradeModule.class,
          GenericFeaturePageModule.class,
          GeofenceModule.class,
          com.eldalix.app.geofence.di.GeofenceModule.class,
          GeofenceOnboardingModule.class,
          GeofenceProviderModule.class,
          GrsBaseUrlModule.class,
          GrsModule.class,
          GrsModule.ConfigModule.class,
          GrsModule.RepoModule.class,
          GrsModule.UseCaseModule.class,
          GsonModule.class,
          HiltWrapper_BlankUtilModule.class,
          HiltWrapper_FeaturesNavigationInfoModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_TranslationModule.class,
          HomeModule.class,
          HomeModule.ClientModule.class,
          HomeModule.DataLayerModule.class,
          HomeModule.DomainLayerModule.class,
          HomeModule.UtilModule.class,
          IOHModule.class,
          InboxMessageModule.class,
          LocaleModule.class,
          LocationClientModule.class,
          LoggerModule.class,
          LucidworksModule.class,
          LucidworksModule.RepoModule.class,
          LucidworksModule.UtilityModule.class,
          MembershipCardModule.class,
          MembershipCardUtilModule.class,
          com.eldalix.app.model.di.Module.class,
          MoreMenuModule.class,
          NatAppModule.class,
          NativeHomeModule.class,
          NavigationHeaderModule.class,
          com.eldalix.app.topbar.di.NavigationHeaderModule.class,
          NetworkComponentModule.class,
          NetworkModule.class,
          com.eldalix.app.common.di.NetworkModule.class,
          NotificationManagerModule.class,
          NotificationModule.class,
          com.eldalix.app.notification.di.NotificationModule.class,
          com.eldalix.app.sharednotification.di.NotificationModule.class,
          OfferManagerModule.class,
          OnboardingModule.class,
          com.eldalix.app.onboarding.di.OnboardingModule.class,
          OneTimeClearHistoryUseCaseModule.class,
          PageChangeModule.class,
          PerformanceModule.class,
          PermissionModule.class,
          PharmacyModule.class,
          PillBarModule.class,
          com.eldalix.app.android.di.feature.PillBarModule.class,
          com.eldalix.app.navheader.pillbar.di.PillBarModule.class,
          com.eldalix.app.topbar.pillbar.di.PillBarModule.class,
          ProductDetailPageLandingModule.class,
          ProductDetailPageLandingModule.ConfigModule.class,
          ProductDetailPageLandingModule.DataLayerModule.class,
          ProductDetailPageLandingModule.HelperModule.class,
          ProductDetailPageLandingModule.ProductDetailPageConfigModule.class,
          ProductDetailPageLandingModule.RepoModule.class,
          ProductDetailPageLandingModule.UseCaseModule.class,
          ProductDetailPageLandingModule.UtilityModule.class,
          ProductListingModule.class,
          ProductListingModule.ConfigModule.class,
          ProductListingModule.RepoModule.class,
          ProductListingModule.UserCaseModule.class,
          ProductListingModule.UtilityModule.class,
          ProductSaveToListModule.class,
          ProductSaveToListModule.SaveToListRepoModule.class,
          ProductSaveToListModule.SaveToListUseCaseModule.class,
          QuickActionModule.class,
          RadarModule.class,
          RaizlabsModule.class,
          RedirectConfigModule.class,
          RedirectConfigModule.DataLayerModule.class,
          RegionSelectionModule.class,
          RemoteConfigProviderModule.class,
          RemoteLoggerModule.class,
          ReviewRegionModule.class,
          RewardsModule.class,
          RouterModule.class,
          SavingsAnalyticsModule.class,
          SavingsModule.class,
          SavingsOfferModule.class,
          SavingsScreenModule.class,
          SearchDbModule.class,
          com.eldalix.app.android.di.feature.SearchModule.class,
          SearchModule.class,
          com.eldalix.app.searchcnavigation.di.SearchModule.class,
          SearchModule.ConfigModule.class,
          SearchModule.RepoModule.class,
          SearchModule.UserCaseModule.class,
          SearchModule.UtilityModule.class,
          SecurityModule.class,
          SettingsModule.class,
          com.eldalix.app.settings.di.SettingsModule.class,
          SharedDataModule.class,
          SharedUtilModule.class,
          ShopAnalyticsModule.class,
          ShopModule.class,
          ShoppingContextsModule.class,
          ShoppingListManagerModule.class,
          ShoppingListModule.class,
          ShoppingListPreferenceManagerModule.class,
          SplashModule.class,
          SplashModule.DataLayerModule.class,
          SplashModule.DomainLayerModule.class,
          SplashPageModule.class,
          StateManagementModule.class,
          StorageModule.class,
          com.eldalix.app.storage.di.StorageModule.class,
          StringUtilModule.class,
          SyncContentstackModule.class,
          TargetUserDataStoreModule.class,
          TelemetryModule.class,
          ToastUtilModule.class,
          ToolsModule.class,
          TopBarModule.class,
          UseCaseModule.class,
          UtilModule.class,
          com.eldalix.app.genericscaffold.di.UtilModule.class,
          com.eldalix.app.sdui.di.UtilModule.class,
          UtilModule.AdvertisingCookieUtilModule.class,
          UtilModule.AppVersionUtilModule.class,
          UtilModule.BiometricModule.class,
          UtilModule.ContentDebuggerModule.class,
          UtilModule.CookieUtilModule.class,
          UtilModule.ExcludedBundleProductListModule.class,
          UtilModule.FileUtilModule.class,
          UtilModule.GeneralPreferencesModule.class,
          UtilModule.LaunchUtilModule.class,
          UtilModule.LocaleManagerModule.class,
          UtilModule.LocationUtilModule.class,
          UtilModule.LogFileConfigModule.class,
          UtilModule.LogonConfigProviderModule.class,
          UtilModule.LucidWorksUtilModule.class,
          UtilModule.NavigationUtilModule.class,
          UtilModule.NewBottomNavigationUtilModule.class,
          UtilModule.PermissionUtilModule.class,
          UtilModule.ShoppingListUtilModule.class,
          UtilModule.SystemConfigManagerModule.class,
          UtilModule.SystemUtilModule.class,
          UtilModule.URLUtilsModule.class,
          VolleyManagerModule.class,
          WarehouseConfigModule.class,
          WarehouseLocatorReleaseToolModule.class,
          WarehouseMainAnalyticsModule.class,
          WarehouseMainModule.class,
          WarehouseManagerModule.class,
          WarehouseSelectorModule.class,
          WarehouseServiceModule.class,
          WarehouseStringModule.class,
          WebViewModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements CostcoApplication_GeneratedInjector, HiltWrapper_VolleyManagerImpl_HiltEntryPoint, HiltWrapper_CustomRequest_HiltEntryPoint, HiltWrapper_LocatorBase_HiltEntryPoint, HiltWrapper_BiometricDialog_HiltEntryPoint, CostcoToolbar.HiltEntryPoint, HiltWrapper_CurrentHoursView_HiltEntryPoint, HiltWrapper_OfflineViewWrapper_HiltEntryPoint, HiltWrapper_FindAStoreActivity_HiltEntryPoint, HiltWrapper_WarehouseMapListAdapter_HiltEntryPoint, HiltWrapper_CostcoClusterRenderer_HiltEntryPoint, HiltWrapper_WarehouseDetailsHeaderView_HiltEntryPoint, HiltWrapper_MapFilterCell_HiltEntryPoint, HiltWrapper_AddressResultView_HiltEntryPoint, EcommWebInterface.HiltEntryPoint, HiltWrapper_MainActivity_HiltEntryPoint, MainWebViewClient.HiltEntryPoint, PharmacyReceiver_GeneratedInjector, PharmacyWebViewClient.HiltEntryPoint, HiltWrapper_OfferImageFetchJobService_HiltEntryPoint, HiltWrapper_OffersListView_HiltEntryPoint, HiltWrapper_WarehouseCoverImageAdapter_HiltEntryPoint, HiltWrapper_WarehouseOffersAdapter_HiltEntryPoint, HiltWrapper_WarehouseOffersListView_HiltEntryPoint, OfferBookNotificationReceiver_GeneratedInjector, HiltWrapper_LocalizedOfferPayloads_HiltEntryPoint, HiltWrapper_AddOrEditView_HiltEntryPoint, HiltWrapper_RenameListNameView_HiltEntryPoint, HiltWrapper_ShoppingListAdapter_HiltEntryPoint, HiltWrapper_ShoppingListAddItemView_HiltEntryPoint, HiltWrapper_ShoppingListNavigationPanel_HiltEntryPoint, HiltWrapper_OfferBookCover_HiltEntryPoint, HiltWrapper_Offer_HiltEntryPoint, HiltWrapper_ShoppingListItem_HiltEntryPoint, HiltWrapper_DismissibleEditView_HiltEntryPoint, HiltWrapper_MatchingProductItemAdapter_HiltEntryPoint, HiltWrapper_CanadaOnBoardingAdapter_HiltEntryPoint, HiltWrapper_ProvinceAdapter_HiltEntryPoint, HiltWrapper_ServicesIconsView_HiltEntryPoint, HiltWrapper_ServicesIconsView_ServicesIconsAdapter_HiltEntryPoint, HiltWrapper_WarehouseNavigationButton_HiltEntryPoint, HiltWrapper_GasPriceItemView_HiltEntryPoint, HiltWrapper_GasPriceView_HiltEntryPoint, HiltWrapper_CurrentHours_HiltEntryPoint, HiltWrapper_CurrentMultipleHours_HiltEntryPoint, HiltWrapper_HolidayHoursView_HiltEntryPoint, HiltWrapper_HourItemView_HiltEntryPoint, HiltWrapper_HourSetView_HiltEntryPoint, HiltWrapper_SpecialEventItemView_HiltEntryPoint, HiltWrapper_SpecialEventsCell_HiltEntryPoint, HiltWrapper_SpecialEventsView_EventCellAdapter_HiltEntryPoint, HiltWrapper_SpecialEventsView_HiltEntryPoint, HiltWrapper_NearbyEventItemView_HiltEntryPoint, HiltWrapper_NearbyEventsCell_HiltEntryPoint, HiltWrapper_NearbyEventsView_HiltEntryPoint, HiltWrapper_NearbyEventsView_NearbyEventAdapter_HiltEntryPoint, SpecialEventNotificationReceiver_GeneratedInjector, HiltWrapper_StandaloneGasCell_HiltEntryPoint, HiltWrapper_WarehouseAndGasComingsoonCell_HiltEntryPoint, HiltWrapper_WarehouseButtonCell_HiltEntryPoint, HiltWrapper_WarehouseComingsoonCell_HiltEntryPoint, HiltWrapper_WarehouseHoursCell_HiltEntryPoint, HiltWrapper_WarehouseLocationCell_HiltEntryPoint, HiltWrapper_WarehousePhoneCell_HiltEntryPoint, HiltWrapper_WarehouseServiceDetailCellHolder_HiltEntryPoint, HiltWrapper_WarehouseServicesCell_HiltEntryPoint, HiltWrapper_WarehouseUpcomingHolidaysCell_HiltEntryPoint, FragmentExtEntryPoint, HiltWrapper_DateRange_HiltEntryPoint, EmailOtpDialog.HiltEntryPoint, BootBroadcastReceiver_GeneratedInjector, GeofenceBroadcastReceiver_GeneratedInjector, GeofenceNotificationDismissReceiver_GeneratedInjector, InAppPasskeyReminderNotificationReceiver.InAppDependencies, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases the concrete builder to the generic ViewWithFragmentComponentBuilder without
     * creating a wrapper. Because this module lives in FragmentC, the alias resolves only there
     * and in its children. A request for the generic builder from an activity or ViewModel would
     * find no binding.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  abstract interface FragmentCBuilderModule {
    /**
     * Lets Hilt's fragment component manager request the generic FragmentComponentBuilder from
     * ActivityC and receive FragmentC's builder. Code outside this file never names FragmentC
     * directly.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  abstract interface ViewCBuilderModule {
    /**
     * Resolves ViewComponentBuilder to ViewC's builder inside ActivityC, which is the builder
     * ViewComponentBuilderEntryPoint returns when Hilt creates the component for an
     * activity-hosted view.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  abstract interface ViewModelCBuilderModule {
    /**
     * Aliases ViewModelCBuilder to the generic ViewModelComponentBuilder inside ActivityRetainedC.
     * HiltViewModelFactory asks for the generic type there whenever it builds a Hilt ViewModel.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityCBuilderModule {
    /**
     * Resolves ActivityComponentBuilder to ActivityC's builder inside ActivityRetainedC, which is
     * the builder ActivityComponentBuilderEntryPoint returns to Hilt's activity component manager.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Resolves ActivityRetainedComponentBuilder to ActivityRetainedC's builder inside SingletonC.
     * The retained component manager asks for it through SingletonC's builder entry point once per
     * activity whose retained component does not yet exist.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  abstract interface ServiceCBuilderModule {
    /**
     * Resolves ServiceComponentBuilder to ServiceC's builder inside SingletonC.
     * ServiceComponentManager uses it through the root's ServiceComponentBuilderEntryPoint to
     * build one ServiceC per injected service.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
