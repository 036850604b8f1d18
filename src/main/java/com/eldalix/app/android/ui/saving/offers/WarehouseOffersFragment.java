/*
 * Shows warehouse offers for either a shopping list item or one or more offer books, in one of two
 * modes: a list view with a cover header, or, when the native coupon page flag is on, a Compose
 * view driven by NativeMvmHelper. onCreate loads the shopping lists and the selected index.
 * onCreateView inflates the binding and prepares the Compose path, and onViewCreated wires the
 * offer list, shopping list nav panel, department button and a local broadcast receiver. Between
 * onResume and onPause, OfferManager change events re-render the header through populateCoverData;
 * until onDestroyView, ShoppingListManager offer events reload the list. Compose navigation goes
 * through handleNavigation and handleBackKeyPress, and the host activity supplies the terms
 * dialog, toolbar and search routing.
 */
package com.eldalix.app.android.ui.saving.offers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eldalix.app.android.R;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.databinding.FragmentWarehouseOffersBinding;
import com.eldalix.app.android.di.feature.NativeMvmAssistedFactory;
import com.eldalix.app.android.ui.base.BaseActivity;
import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.ui.main.MainWebViewFragment;
import com.eldalix.app.android.ui.main.mainactivityhelpers.FragmentAccessibilityHelper;
import com.eldalix.app.android.ui.saving.MutableStateHolder;
import com.eldalix.app.android.ui.saving.SavingsViewModel;
import com.eldalix.app.android.ui.saving.offers.mvm.NativeMvmHelper;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListBroadcastReceiver;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListFragment;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.FragmentExtKt;
import com.eldalix.app.android.util.FragmentManagerType;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.common.inbox.NavigationSource;
import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.navheader.presentation.NavHeaderViewModel;
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.savings.presentation.ui.CouponAnalyticsImpl;
import com.eldalix.app.savings.presentation.ui.SavingsOfferFragment;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState;
import com.eldalix.app.sdui.presentation.component.couponcard.ServiceLocator;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.fragments.ActionBarDelegate;
import com.raizlabs.universaladapter.ViewHolder;

import com.eldalix.app.android.ui.base.BaseChildFragment;
import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@AndroidEntryPoint(BaseChildFragment.class)
public class WarehouseOffersFragment extends Hilt_WarehouseOffersFragment {

    /**
     * Actions the local receiver from setupBroadcastReceiver listens for; each received payload is
     * passed straight to the shopping list nav panel.
     */
    public static final String BROADCAST_ACTION_SELECT_CHANGE = "action_select_change";
    public static final String BROADCAST_ACTION_NAME_CHANGE = "action_name_change";
    private static final String TAG = WarehouseOffersFragment.class.getSimpleName();
    /**
     * Bundle keys written by the newInstance factories and read back through requireArguments, so
     * every getter below throws if the fragment was built without arguments.
     */
    private static final String ARG_KEYWORD = "WarehouseOffersFragment:Keyword";
    private static final String ARG_COUPON_BOOK_ID = "WarehouseOffersFragment:CouponBookId";
    private static final String ARG_IS_SINGLE_BOOK = "WarehouseOffersFragment:isSingleBook";
    private static final String ARG_SHOPPING_LIST_ITEM_ID = "WarehouseOffersFragment:ShoppingListItemId";
    private static final String ARG_COUPON_SALE_DATE = "WarehouseOffersFragment:CouponSaleDate";
    /**
     * Back stack tag given to openChildFragment whenever a ShoppingListFragment is opened from a
     * nav panel chip.
     */
    private static final String SHOPPING_LIST_FRAGMENT_WH_TOOLS_TAG = "shoppingListFragmentWH_TOOLS";
    /**
     * Request code for the department picker started by the floating button; onActivityResult
     * handles only this code itself and passes every other code to super.
     */
    private static final int REQUEST_SELECT_DEPARTMENT = 161;
    /**
     * Matched as substrings, not suffixes, by isValidImageFileName, so a URL such as
     * "cover.jpg?w=10" also counts as an image.
     */
    private final static String IMAGE_NAME_PNG = "png";
    private final static String IMAGE_NAME_JPG = "jpg";
    @Inject
    Router router;
    @Inject
    SystemUtil systemUtil;
    @Inject
    OfferManager offerManager;
    @Inject
    PaletteUtil paletteUtil;

    @Inject
    CompletedAppOptionsProvider completedAppOptionsProvider;

    @Inject
    GeneralPreferences generalPreferences;

    @Inject
    LocaleManager localeManager;

    @Inject
    NativeMvmAssistedFactory nativeMvmAssistedFactory;

    @Inject
    FeatureFlag featureFlag;

    @Inject
    CrossLinkHelper crossLinkHelper;
    @Inject
    SearchInterface searchInterface;
    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the fragment is created. The launcher is handed to NativeMvmHelper, and results go
     * back to SearchInterface with the host activity.
     */
    private final ActivityResultLauncher<Intent> searchActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> searchInterface.onSearchActivityResult(
                    requireActivity(),
                    result.getResultCode(),
                    result.getData()
            )
    );

    /**
     * Set only between onCreateView and onDestroyView; callbacks that can fire outside that window
     * check it for null first.
     */
    private FragmentWarehouseOffersBinding binding;
    /**
     * Assigned only on the native coupon page path and passed to the NativeMvmHelper factory.
     */
    private ComposeView composeView;

    @NonNull
    private SavingsViewModel savingsViewModel;
    private WarehouseOffersViewModel warehouseOffersViewModel;
    private NavHeaderViewModel navHeaderViewModel;
    /**
     * Time of the last accepted info button click, on the elapsedRealtime clock, used by the
     * one-second debounce in infoButtonListener.
     */
    private long mLastClickTime = 0;
    /**
     * First visible row seen by the previous landscape scroll callback; comparing it with the new
     * value gives the scroll direction.
     */
    private int previousVisibleItem = 0;
    /**
     * Department id returned by the picker and held until onResume hands it to the list; onResume
     * then clears it so it is applied once.
     */
    private String currentDepartment;
    @Inject
    ShoppingListManager shoppingListManager;
    private List<ShoppingList> shoppingLists;
    /**
     * Built in onViewCreated only when no shopping list item id is given; while it is null,
     * offerBookChangedListener skips cover population entirely.
     */
    WarehouseOffersCoverImageHolder warehouseCoverImage;
    /**
     * Index into shoppingLists taken from preferences; -1 means no selection, and onViewCreated
     * then passes -1 instead of a list id to the offer list.
     */
    private int selected = -1;
    /**
     * Shown by the nav panel when onCreate finds no list for the selected index and cannot fall
     * back to the first list.
     */
    private String selectedListName = "My New List";
    /**
     * Coupon page id for the Compose path, taken from the arguments and, when empty, from the
     * saved savings preference in onCreateView.
     */
    private String pageId;
    /**
     * Sale date for the Compose path, resolved like pageId, and passed to NativeMvmHelper when the
     * helper is created.
     */
    private String offerDate;

    @Inject
    Analytics analytics;
    @Inject
    DesignToken designToken;
    @Nullable
    private BroadcastReceiver receiver;
    private NativeSearchNavigationHelper nativeSearchNavigationHelper;
    private NativeMvmHelper nativeMvmHelper;

    /**
     * Instantiates a new Warehouse offers fragment.
     */
    public WarehouseOffersFragment() {
    }

    /**
     * Given to the offer list, which invokes it. It adds the dialog through the activity's support
     * fragment manager with commitAllowingStateLoss, so a call made after state is saved does not
     * throw.
     */
    private final ShowAtCheckoutListener showAtCheckoutListener = () -> {
        ShowAtCheckoutDialogFragment fragment = ShowAtCheckoutDialogFragment.newInstance();
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, "OfferTermsDialogFragment");
        transaction.commitAllowingStateLoss();
    };

    /**
     * Called by OfferManager while the fragment is resumed; the work is posted to the UI thread so
     * cover views are touched on the main thread whatever thread reports the change.
     */
    private final Delegate<OfferBookCover> offerBookChangedListener = new Delegate<OfferBookCover>() {
        @Override
        public void execute(OfferBookCover offerBookCover) {
            if (warehouseCoverImage != null) {
                requireActivity().runOnUiThread(() -> populateCoverData());
            }
        }
    };

    /**
     * Registered in onViewCreated and removed in onDestroyView; the null checks cover a call that
     * arrives after the view is gone. The boolean is only logged, and every notification triggers
     * a full reload.
     */
    private final Delegate<Boolean> offerAddedListener = sendRefreshCard -> {
        if (binding == null || binding.fragmentWarehouseOffersList == null) {
            return;
        }
        Log.d(TAG, "got offer added notification " + sendRefreshCard);
        binding.fragmentWarehouseOffersList.reload();
    };

    /**
     * Create a new instance of this fragment
     */
    public static WarehouseOffersFragment newInstance(long shoppingListItemId, @Nullable String keyword, String offerDate) {
        Log.d(TAG, "create with shopping list item id " + shoppingListItemId + " keyword " + keyword);
        WarehouseOffersFragment fragment = new WarehouseOffersFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_SHOPPING_LIST_ITEM_ID, shoppingListItemId);
        args.putString(ARG_COUPON_SALE_DATE, offerDate);

        if (keyword != null) {
            args.putString(ARG_KEYWORD, keyword);
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Create a new instance of this fragment
     */
    public static WarehouseOffersFragment newInstance(String couponBookId, @Nullable String keyword, String offerDate) {
        Log.d(TAG, "create with coupon book id " + couponBookId + " keyword " + keyword);
        WarehouseOffersFragment fragment = new WarehouseOffersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COUPON_BOOK_ID, couponBookId);
        args.putLong(ARG_SHOPPING_LIST_ITEM_ID, -1);
        args.putBoolean(ARG_IS_SINGLE_BOOK, true);
        args.putString(ARG_COUPON_SALE_DATE, offerDate);
        if (keyword != null) {
            args.putString(ARG_KEYWORD, keyword);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    private Function0<Unit> onBackClick(String title) {
        return () -> {
            navHeaderViewModel.reportNavHeaderL3BackEvent(title);
            handleBackPress();
            return Unit.INSTANCE;
        };
    }

    @NonNull
    private Function0<Unit> onCloseClick(String title) {
        return () -> {
            navHeaderViewModel.reportNavHeaderL3CloseEvent(title);
            handleBackPress();
            return Unit.INSTANCE;
        };
    }

    /**
     * Callback for the compose toolbar's last-tab slot; it does nothing and returns Unit.
     */
    private Function0<Unit> onLastTabSelect(){
        return  () -> Unit.INSTANCE;
    }

    /**
     * Builds fresh layout params on every call. In landscape the department card is vertically
     * centred at the right with an end margin; in portrait it is horizontally centred above the
     * nav panel with a bottom margin. Called from onViewCreated and on every configuration change.
     */
    private void changeDepartmentCardPosition() {
        int margin = (int) getResources().getDimension(R.dimen.Margin_ActionButton);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (systemUtil.isLandscapeMode()) {
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.setMargins(0, 0, margin, 0);
            params.removeRule(RelativeLayout.ABOVE);
        } else {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            params.setMargins(0, 0, 0, margin);
            params.addRule(RelativeLayout.ABOVE, binding.shoppingListNavPanel.getId());
        }
        binding.fragmentWarehouseOffersFabCard.setLayoutParams(params);
    }

    private boolean isSingleBook() {
        // False when the key is absent, which is the case for instances built by the shopping list
        // item factory.
        return requireArguments().getBoolean(ARG_IS_SINGLE_BOOK);
    }

    private long getShoppingListItemId() {
        // -1 for instances built by the coupon book factory; onViewCreated uses -1 to decide
        // whether to build the cover header and to size the list.
        return requireArguments().getLong(ARG_SHOPPING_LIST_ITEM_ID);
    }

    private String getCouponBookId() {
        // Empty string rather than null in shopping list item mode, so callers can pass it on
        // without null checks.
        return requireArguments().getString(ARG_COUPON_BOOK_ID, "");
    }

    private String getCouponSaleDate() {
        return requireArguments().getString(ARG_COUPON_SALE_DATE, "");
    }


    @Nullable
    private String getKeyword() {
        // Null when neither factory received a keyword; the Objects.equals checks elsewhere then
        // evaluate to false.
        return requireArguments().getString(ARG_KEYWORD);
    }

    /**
     * Lower-cases the name and looks for either extension anywhere in it: "COVER.JPG" passes,
     * "cover.webp" fails, and null or empty fails before any lowercasing.
     */
    private boolean isValidImageFileName(String imageFileName) {
        if (StringExt.isNullOrEmpty(imageFileName)) {
            return false;
        }

        return imageFileName.toLowerCase().contains(IMAGE_NAME_JPG) ||
                imageFileName.toLowerCase().contains(IMAGE_NAME_PNG);
    }

    /**
     * Returns without touching any view when the binding is gone or the name is not a jpg/png.
     * Otherwise it starts an async bitmap load and, right away rather than on load, shows the
     * terms container (unless the native page flag is on) and hides the cover text.
     */
    private void loadBackgroundImage(String imageFileName) {
        if (binding == null) {
            return;
        }
        if (!isValidImageFileName(imageFileName)) {
            return;
        }
        if (warehouseCoverImage.backgroundImage != null) {
            // The ImageView is captured in a local so the async callback sets the bitmap on the
            // view that existed when the request started.
            ImageView backgroundImageRef = warehouseCoverImage.backgroundImage;
            Glide.with(requireContext())
                    .asBitmap()
                    .load(imageFileName)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            backgroundImageRef.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // No op
                        }
                    });
        }
        View fragmentTerms = binding.fragmentTermsContainer;
        View coverImageText = warehouseCoverImage.coverImageTextContainer;
        if(!featureFlag.isNativeCouponPageEnabled()){
            fragmentTerms.setVisibility(View.VISIBLE);
        }
        if (coverImageText != null) {
            coverImageText.setVisibility(View.GONE);
        }
    }

    /**
     * Glide resizes the image to the foreground dimension resources and fits it centred. An empty
     * name hides the view instead, and nothing here makes it visible again.
     */
    private void loadForegroundImage(Context context, String imageFileName) {
        int desiredImageWidth = (int) (context
                .getResources()
                .getDimension(R.dimen.WarehouseOffer_ForegroundCover_ImageWidth));
        int desiredImageHeight = (int) (context.getResources()
                .getDimension(R.dimen.WarehouseOffer_ForegroundCover_ImageHeight));

        ImageView imageView = warehouseCoverImage.foregroundImage;

        if (!StringExt.isNullOrEmpty(imageFileName)) {
            Glide.with(context)
                    .load(imageFileName)
                    .override(desiredImageWidth, desiredImageHeight)
                    .fitCenter()
                    .into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the action bar only when the host activity implements ActionBarDelegate; other hosts
     * are left as they are.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // noinspection ConstantConditions
        if (getActivity() instanceof ActionBarDelegate) {
            ((ActionBarDelegate) getActivity()).showActionBar();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_DEPARTMENT) {
            if (resultCode == Activity.RESULT_OK) {
                currentDepartment = data.getStringExtra("SelectADepartmentActivity:DepartmentId");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!systemUtil.isLandscapeMode()) {
            if (!featureFlag.isNativeCouponPageEnabled()) {
                showFooterAndCard();
            }
        }
        changeDepartmentCardPosition();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        shoppingLists = shoppingListManager.fetchListByOrderSync();
        selected = generalPreferences.getSelectedIndex(shoppingLists);
        ShoppingList bySelected = shoppingListManager.fetchListByItemOrder(selected);
        if (bySelected != null) {
            selectedListName = bySelected.getName();
        } else if (shoppingLists != null && !shoppingLists.isEmpty() && selected == -1) {
            selectedListName = shoppingLists.get(0).getName();
        }
        // Both view models are scoped to this fragment, so they live as long as the fragment and
        // not the activity.
        savingsViewModel = new ViewModelProvider(this).get(SavingsViewModel.class);
        navHeaderViewModel = new ViewModelProvider(this).get(NavHeaderViewModel.class);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWarehouseOffersBinding.inflate(inflater, container, false);
        warehouseOffersViewModel = new ViewModelProvider(this).get(WarehouseOffersViewModel.class);
        if (getActivity() instanceof NativeSearchNavigationHelper) {
            nativeSearchNavigationHelper = (NativeSearchNavigationHelper) getActivity();
        }

        if (featureFlag.isNativeCouponPageEnabled()) {
            pageId = getCouponBookId();
            offerDate = getCouponSaleDate();
            composeView = binding.composeView;
            initializeCouponAnalytics();
            if (pageId.isEmpty()) {
                pageId = generalPreferences.getSavingOffersPageId();
            }
            if (offerDate.isEmpty()) {
                offerDate = generalPreferences.getSavingOffersSaleDate();
            }
            warehouseOffersViewModel.fetchCouponPageSelected(pageId);
            setupNativeMvmHelper();
            nativeMvmHelper.setNativeContent(designToken);
            nativeMvmHelper.handleClickEvents();
        }
        return binding.getRoot();
    }

    /**
     * The helper is created only once per fragment view. onDestroyView clears it, so a later
     * onCreateView builds a helper for the new compose view.
     */
    private void setupNativeMvmHelper() {
        if (nativeMvmHelper == null) {
            // The factory receives the back callback, the search launcher, a navigation callback
            // taking a URL and a redirect flag, the sale date, and a date callback. The date
            // callback casts the host to ShopNavigationEventListener and opens the home tab with
            // that date.
            nativeMvmHelper = nativeMvmAssistedFactory.create(
                    this,
                    composeView,
                    () -> {
                        handleBackKeyPress();
                        return Unit.INSTANCE;
                    },
                    searchActivityResultLauncher,
                    (term, isTerm) -> {
                        handleNavigation(term, isTerm);
                        return Unit.INSTANCE;
                    },
                    offerDate,
                    date -> {
                        ((ShopNavigationEventListener) requireActivity()).onHomeTabSelected(date, "sameday");
                        return Unit.INSTANCE;
                    });
        }
    }

    /**
     * The host is cast to MainActivity, so the cast fails at runtime under any other host. A null
     * URL or a detached fragment does nothing. A redirect loads a product listing directly;
     * otherwise the URL is resolved through CrossLinkHelper.
     */
    private void handleNavigation(String actionUrl, boolean redirect) {
        MainActivity activity = (MainActivity) getActivity();
        if (actionUrl != null && activity != null) {
            if (redirect) {
                activity.loadProductListingFragment(actionUrl, false, false, false, null, null, null, null, null, null, null, null, false, null, null, NavigationSource.OTHER, null);
            } else {
                handleNativeSearchReDirection(actionUrl);
            }
        }
    }

    /**
     * Maps each redirect state from CrossLinkHelper to a screen through the helper taken from the
     * host in onCreateView: search map or filters map to a listing, web state to a web fragment,
     * and product state to a native product page for US users or the web page elsewhere.
     */
    private void handleNativeSearchReDirection(String url) {
        CrossLinkRedirectState redirectState = crossLinkHelper.shouldRedirectNativeState(url);
        if (redirectState instanceof CrossLinkRedirectState.RedirectStateToPLP) {
            nativeSearchNavigationHelper.loadPlpFromSearchMap(
                    ((CrossLinkRedirectState.RedirectStateToPLP) redirectState).getMap(), null, NavigationSource.OTHER);
        }
        if (redirectState instanceof CrossLinkRedirectState.RedirectStateToGrsPLP) {
            nativeSearchNavigationHelper.loadPlpFromSearchMap(
                    ((CrossLinkRedirectState.RedirectStateToGrsPLP) redirectState).getFiltersMap(), null, NavigationSource.OTHER);
        }
        if (redirectState instanceof CrossLinkRedirectState.RedirectStateToWeb) {
            nativeSearchNavigationHelper.loadWebFragment(url, true, false, "", NavigationSource.OTHER);
        }
        if (redirectState instanceof CrossLinkRedirectState.RedirectStateToPDP) {
            //open NativePdp
            if (localeManager.userRegionIsUS()) {
                CrossLinkRedirectState.RedirectStateToPDP redirectMapPdp = (CrossLinkRedirectState.RedirectStateToPDP) redirectState;
                nativeSearchNavigationHelper.loadNativePdpFragment(redirectMapPdp.getProductId(),
                        false,
                        null,
                        null,
                        null);
            } else {
                // open Web Pdp
                nativeSearchNavigationHelper.loadWebFragment(url, true, false, "", NavigationSource.OTHER);
            }
        }
    }

    @Override
    public void onDestroyView() {
        binding.fragmentWarehouseOffersList.deinit();
        shoppingListManager.removeOfferEventListener(offerAddedListener);
        getLocalBroadcast().unregisterReceiver(receiver);
        binding.shoppingListNavPanel.cleanup();
        nativeMvmHelper = null;
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        offerManager.stopListeningForOfferBookChange(offerBookChangedListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        offerManager.validateIfHasExistingOfferBook();
        offerManager.getAndListenForOfferBookChange(offerBookChangedListener);
        if (offerManager.getOfferState().getCurrentState() != 80 && !StringExt.isNullOrEmpty(currentDepartment)) {
            binding.fragmentWarehouseOffersList.setCurrentDepartment(currentDepartment);
            currentDepartment = null;
        }
        // when launched with an offer book id, open all offers if several books are shown
        if (requireActivity().getIntent().hasExtra("OfferBookId")) {
            String offerIdFromNotification = requireActivity().getIntent().getStringExtra("OfferBookId");
            // The extra is removed so a later resume with the same intent does not open the
            // all-offers screen again. That screen opens only when more than one valid book exists
            // or the app options force a multi-book display.
            requireActivity().getIntent().removeExtra("OfferBookId");

            List<OfferBook> validOfferBooks = offerManager.getValidCouponBooks(getKeyword());
            if (validOfferBooks.size() > 1 || completedAppOptionsProvider.shouldForceMultipleBooksDisplay()) {
                Intent allOurIntent = ContextExt.getAllOffersIntent(requireActivity(), offerIdFromNotification);
                startActivity(allOurIntent);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A list item id from the list item factory means no cover header, so warehouseCoverImage
        // stays null and the cover population paths skip it.
        if (getShoppingListItemId() == -1) {
            // only initialize the header with cover image if shopping list id is not specified
            warehouseCoverImage = new WarehouseOffersCoverImageHolder(binding.fragmentWarehouseOffersList);
        }

        if (warehouseCoverImage != null) {
            warehouseCoverImage.offerInfoButton.setOnClickListener(infoButtonListener);
            // With a cover header, the list's padding is cleared.
            binding.fragmentWarehouseOffersList.setPadding(0, 0, 0, 0);
        }
        binding.fragmentTerms.setOnClickListener(infoButtonListener);
        shoppingListManager.addOfferEventListener(offerAddedListener);

        setupWarehouseOfferListScrollListener();
        changeDepartmentCardPosition();

        // In native mode this pops the current back stack entry before opening the list screen
        // with the book id and sale date. It uses the main container when the host implements
        // WarehouseOfferFragmentNavigationHelper, or the plain container otherwise. Without the
        // flag, the list screen is opened with only the list id and name.
        binding.shoppingListNavPanel.setOnShoppingListChipClickListener(shoppingList -> {
            if (featureFlag.isNativeCouponPageEnabled()) {
                ShoppingListFragment shoppingListFragment = ShoppingListFragment.newInstance(getCouponBookId(), getCouponSaleDate(), shoppingList.getId(), shoppingList.getName(), false);
                getParentFragmentManager().popBackStack();
                if (requireActivity() instanceof WarehouseOfferFragmentNavigationHelper) {
                    String currentTab = ((WarehouseOfferFragmentNavigationHelper) requireActivity()).getWarehouseOfferFragmentTab();
                    if (currentTab.equals("Warehouse")) {
                        FragmentExtKt.openChildFragment(this,
                                R.id.main_fragment_container,
                                shoppingListFragment,
                                getParentFragmentManager(),
                                SHOPPING_LIST_FRAGMENT_WH_TOOLS_TAG);
                    } else {
                        FragmentExtKt.openChildFragment(this,
                                R.id.main_fragment_container,
                                shoppingListFragment,
                                getParentFragmentManager(),
                                SHOPPING_LIST_FRAGMENT_WH_TOOLS_TAG);
                    }
                } else {
                    FragmentExtKt.openChildFragment(this, R.id.container, shoppingListFragment, getParentFragmentManager());
                }
                return;
            }
            ShoppingListFragment shoppingListFragment = ShoppingListFragment.newInstance(shoppingList.getId(), shoppingList.getName(), false);

            FragmentExtKt.openChildFragment(this,
                    R.id.container,
                    shoppingListFragment,
                    getParentFragmentManager(),
                    SHOPPING_LIST_FRAGMENT_WH_TOOLS_TAG);
        });

        binding.fragmentWarehouseOffersList.setShowAtCheckoutListener(showAtCheckoutListener);

        // The warehouse flag is true only for the exact keyword "warehouse". The list id comes
        // from the selected index, or -1 when nothing is selected, and saved offers are reported
        // to warehouseOffersViewModel through the last callback.
        binding.fragmentWarehouseOffersList.init(
                getCouponBookId(),
                getShoppingListItemId(),
                warehouseCoverImage,
                Objects.equals(getKeyword(), "warehouse"),
                getKeyword(),
                selected == -1 ? -1 : shoppingLists.get(selected).getId(),
                requireContext(), () -> warehouseOffersViewModel.onSavingAdded());


        // Starts the department picker with the current book, item and keyword; the chosen id
        // returns through onActivityResult.
        binding.fragmentWarehouseOffersFab.setOnClickListener(v -> {
            Intent intent = ContextExt.getSelectADepartmentIntent(v.getContext(), getCouponBookId(), getShoppingListItemId(), getKeyword());
            startActivityForResult(intent, REQUEST_SELECT_DEPARTMENT);
        });
        // In shopping list item mode the terms bar is hidden, and the list gets new wrap-content
        // params that place it below the terms container.
        if (getShoppingListItemId() != -1) {
            binding.fragmentTermsContainer.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.fragment_terms_container);
            binding.fragmentWarehouseOffersList.setLayoutParams(params);
        }
        // A nav panel selection either moves the classic list to the chosen shopping list or, in
        // native mode, refetches the coupon page for pageId.
        binding.shoppingListNavPanel.setup(
                selectedId -> {
                    if (!featureFlag.isNativeCouponPageEnabled()) {
                        binding.fragmentWarehouseOffersList.setSelectedShoppingListId(selectedId);
                        return;
                    }
                    warehouseOffersViewModel.fetchCouponPageSelected(pageId);
                }, shoppingLists, selected, featureFlag.isNativeCouponPageEnabled(), selectedListName);
        setupBroadcastReceiver();
        // The native page replaces the classic list, terms bar and department card, so all three
        // are hidden after being wired.
        if (featureFlag.isNativeCouponPageEnabled()) {
            binding.fragmentWarehouseOffersList.setVisibility(View.GONE);
            binding.fragmentTermsContainer.setVisibility(View.GONE);
            binding.fragmentWarehouseOffersFabCard.setVisibility(View.GONE);
        }

        // The review prompt is skipped while the activity is finishing.
        if (!requireActivity().isFinishing()) {
            savingsViewModel.tryToAskForReview(requireActivity(), this, FragmentManagerType.ACTIVITY_SUPPORT_FRAGMENT_MANAGER, R.id.container, "savings");
        }
        // Applies the design token typeface to the views under the root.
        Typeface typeFont = designToken.getTypographySet().getFontTypeface();
        FeatureFlagFonts featureFlagFonts = new FeatureFlagFonts();
        featureFlagFonts.defaultFonts(typeFont, view);
    }

    /**
     * Registers one receiver for both shopping list actions through the local broadcast manager,
     * so only in-app broadcasts reach it. The lambda returns null because the receiver expects a
     * value-returning function.
     */
    private void setupBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION_NAME_CHANGE);
        intentFilter.addAction(BROADCAST_ACTION_SELECT_CHANGE);
        receiver = new ShoppingListBroadcastReceiver(dto -> {
            binding.shoppingListNavPanel.shoppingListBroadcast(dto);
            return null;
        });
        getLocalBroadcast().registerReceiver(receiver, intentFilter);
    }

    private LocalBroadcastManager getLocalBroadcast() {
        // Uses getContext, which is set only while the fragment is attached, so the receiver is
        // registered and unregistered from view lifecycle methods.
        return LocalBroadcastManager.getInstance(getContext());
    }

    /**
     * Animates the footer back to translation 0, where it becomes visible at animation end, slides
     * the card back, and makes the card visible straight away.
     */
    private void showFooterAndCard() {
        startFooterViewAnimation(0, View.VISIBLE);
        startCardViewAnimation(0);
        binding.fragmentWarehouseOffersFabCard.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the footer down by its own height and hides it at animation end. The card moves right
     * by its width plus the action button margin: a 56 px card with a 16 px margin moves 72 px,
     * out of view.
     */
    private void hideFooterAndCard() {
        int margin = (int) getResources().getDimension(R.dimen.Margin_ActionButton);
        startFooterViewAnimation(binding.shoppingListNavPanel.getHeight(), View.GONE);
        startCardViewAnimation(binding.fragmentWarehouseOffersFabCard.getWidth() + margin);
    }

    private void startCardViewAnimation(int translation) {
        binding.fragmentWarehouseOffersFabCard.animate().translationX(translation).start();
    }

    /**
     * Each call sets a new listener on the nav panel's animator, so after quick scroll reversals
     * only the newest visibility is applied when the animation ends.
     */
    private void startFooterViewAnimation(int translation, int visibility) {
        if (binding != null) {
            binding.shoppingListNavPanel.animate().translationY(translation).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.shoppingListNavPanel.setVisibility(visibility);
                }
            }).start();
        }
    }

    private void setupWarehouseOfferListScrollListener() {
        binding.fragmentWarehouseOffersList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only landscape scrolling hides or shows the footer and card. If the first
                // visible row goes from 3 to 5, they hide; from 5 to 2, they show; an unchanged
                // row does nothing, and the row is stored after each landscape call.
                if (systemUtil.isLandscapeMode()) {
                    if (firstVisibleItem > previousVisibleItem) {
                        hideFooterAndCard();
                    } else if (firstVisibleItem < previousVisibleItem) {
                        showFooterAndCard();
                    }
                    previousVisibleItem = firstVisibleItem;
                }
            }
        });
    }

    /**
     * Accepts at most one click per 1000 ms: a click at 5000 ms is accepted, one at 5600 ms is
     * ignored, and one at 6000 ms is accepted. The terms dialog opens only when the host
     * implements WarehouseOffersListener.
     */
    private final View.OnClickListener infoButtonListener = v -> {
        if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000) {
            mLastClickTime = SystemClock.elapsedRealtime();
            if (getActivity() instanceof WarehouseOffersListener) {
                ((WarehouseOffersListener) getActivity()).showTermsDialog();
            }
        }
    };

    /**
     * Fills the header for the multi-book case. The browse button opens the covers activity, the
     * badge shows the count of valid books, and days remaining is hidden. Images are resolved
     * against the app's image base URL. The analytics title falls back to the first valid book's
     * title when the cover has none.
     */
    private void populateAllBooksData(OfferBookCover offerBookCover) {
        WarehouseOffersCoverImageHolder offersCoverImageHolder = warehouseCoverImage;

        Context context = offersCoverImageHolder.backgroundImage.getContext();

        View.OnClickListener coverClickListener = view -> {
            Intent intent = new Intent(view.getContext(), WarehouseOfferCoversActivity.class);
            startActivity(intent);
        };
        offersCoverImageHolder.browseByBookButton.setOnClickListener(coverClickListener);

        List<OfferBook> validCoupons = offerManager.getValidCouponBooks(getKeyword());
        offersCoverImageHolder.browseByBookBadge.setText(validCoupons.size() + "");
        offersCoverImageHolder.coverDaysRemaining.setVisibility(View.GONE);
        offersCoverImageHolder.coverTitle.setText(offerBookCover.getTitle());
        loadBackgroundImage(offerBookCover.getBackgroundImageUrl(completedAppOptionsProvider.getImageBaseUrl()));
        loadForegroundImage(context, offerBookCover.getForegroundImageUrl(completedAppOptionsProvider.getImageBaseUrl()));

        String headerTitle = offerBookCover.getTitle();
        if (StringExt.isNullOrEmpty(headerTitle) && !validCoupons.isEmpty() && validCoupons.size() >= 1) {
            headerTitle = validCoupons.get(0).getTitle();
        }

        getAnalyticsManager().reportWarehouseOffersPageLoad(headerTitle);
    }

    /**
     * Fills the header for one book: the activity title uses the tile title or a default string,
     * and the list background comes from the book's style colour. When both nav header flags are
     * on and the host is WarehouseAllOffersActivity, a compose L3 toolbar is loaded; otherwise the
     * department colours and action bar are tinted, each only when its colour is valid.
     */
    private void populateSingleBook(OfferBook offerBook) {
        if (getActivity() != null) {
            if (!StringExt.isNullOrEmpty(offerBook.getTileTitle())) {
                getActivity().setTitle(offerBook.getTileTitle());
            } else {
                getActivity().setTitle(getString(R.string.ActionBar_WarehouseOffers));
            }
        }

        WarehouseOffersCoverImageHolder offersCoverImageHolder = warehouseCoverImage;
        Context context = offersCoverImageHolder.itemView.getContext();
        offersCoverImageHolder.coverTitle.setText(offerBook.getTitle());

        String styleBackgroundColor = offerBook.getStyleBackgroundColor(requireContext(), localeManager.userRegionIsCA());
        String styleFontColor = offerBook.getStyleFontColor(requireContext());

        binding.fragmentWarehouseOffersList.setBackgroundColor(Color.parseColor(styleBackgroundColor));
        if (featureFlag.isIANavHeaderFeatureFlagOn() && featureFlag.isNewBottomNavigationFlagOn()) {
            if (requireActivity() instanceof WarehouseAllOffersActivity) {
                WarehouseAllOffersActivity warehouseAllOffersActivity = (WarehouseAllOffersActivity) requireActivity();
                navHeaderViewModel.reportNavHeaderL3PageLoadEvent(offerBook.getTileTitle());
                warehouseAllOffersActivity.loadComposeToolbar(MutableStateHolder.INSTANCE.setHeaderState(HeaderStateEnum.L3), MutableStateHolder.INSTANCE.setTitleState(offerBook.getTileTitle()),
                        onBackClick(offerBook.getTileTitle()), onCloseClick(offerBook.getTileTitle()), null, onLastTabSelect());
            }
        } else {
            if (paletteUtil.isValidColor(styleBackgroundColor)) {
                if (paletteUtil.isValidColor(styleFontColor)) {
                    binding.fragmentWarehouseOffersList.setDepartmentColors(styleBackgroundColor, styleFontColor);
                }
                setupActionbarColor(styleBackgroundColor);
            }
        }

        // Days remaining is shown unless the book hides its expiration message, and the same text
        // is also written to the terms bar's days view.
        ViewUtils.setVisibleOrGone(offersCoverImageHolder.coverDaysRemaining, !offerBook.isHideExpirationMessage());
        offersCoverImageHolder.coverDaysRemaining.setText(offerManager.getOfferBookDaysRemainingString(context, offerBook));
        offersCoverImageHolder.browseByBookContainer.setVisibility(View.GONE);
        binding.fragmentDays.setText(offerManager.getOfferBookDaysRemainingString(context, offerBook));

        String backgroundImage = offerBook.getBackgroundImageUrl(completedAppOptionsProvider.getImageBaseUrl());
        // The keyword "online" selects the book's online background image instead of the regular
        // one.
        if (Objects.equals(getKeyword(), "online")) {
            backgroundImage = offerBook.getBackgroundImageOnlineUrl(completedAppOptionsProvider.getImageBaseUrl());
        }
        loadBackgroundImage(backgroundImage);

        String foregroundImage = offerBook.getForegroundImageUrl(completedAppOptionsProvider.getImageBaseUrl());
        loadForegroundImage(context, foregroundImage);

        // These colours are parsed only after PaletteUtil accepts the string, unlike the list
        // background set above.
        if (paletteUtil.isValidColor(styleBackgroundColor)) {
            offersCoverImageHolder.coverImageTextContainer.setBackgroundColor(Color.parseColor(styleBackgroundColor));
            binding.fragmentTermsContainer.setBackgroundColor(Color.parseColor(styleBackgroundColor));
        }

        if (paletteUtil.isValidColor(styleFontColor)) {
            offersCoverImageHolder.coverDaysRemaining.setTextColor(Color.parseColor(styleFontColor));
            offersCoverImageHolder.offerInfoButton.setTextColor(Color.parseColor(styleFontColor));
            binding.fragmentDays.setTextColor(Color.parseColor(styleFontColor));
            binding.fragmentTerms.setTextColor(Color.parseColor(styleFontColor));
        }
        getAnalyticsManager().reportWarehouseOfferPageLoad(offerBook.getTitle());
    }

    /**
     * The status bar gets the toolbar shade that PaletteUtil derives from the bar colour; hosts
     * that are not BaseActivity are left untinted.
     */
    private void setupActionbarColor(String colorString) {
        int barColor = Color.parseColor(colorString);
        int statusBarColor = paletteUtil.getToolbarShade(barColor);
        if (requireActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) requireActivity();
            activity.setStatusBarColor(statusBarColor);
            activity.getToolBarHelper().setBackgroundColor(barColor);
        }
    }

    @Override
    public void handleBackPress() {
        savingsViewModel.cancelReviewFlow();
        requireActivity().finish();
    }

    /**
     * Callbacks implemented by the hosting activity.
     */
    public interface WarehouseOffersListener {
        /**
         * dismiss the current fragment
         */
        void dismissOffersList();

        /**
         * show the terms dialog
         */
        void showTermsDialog();
    }

    /**
     * UI holder for the header
     */
    class WarehouseOffersCoverImageHolder extends ViewHolder {
        ImageView backgroundImage;
        ImageView foregroundImage;

        TextView coverTitle;
        TextView coverDaysRemaining;
        TextView coverDetailHeader;
        TextView coverDetailBody;
        TextView offerInfoButton;

        View browseByBookContainer;
        View browseByBookButton;
        TextView browseByBookBadge;

        RelativeLayout coverImageTextContainer;

        /**
         * Instantiates a new Warehouse offers cover image holder.
         *
         * @param parent the parent
         */
        public WarehouseOffersCoverImageHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_warehouse_offers_cover_image_fragment, parent, false));

            backgroundImage = itemView.findViewById(R.id.view_warehouse_offers_cover_image_mainImage);
            foregroundImage = itemView.findViewById(R.id.view_warehouse_offers_cover_image_foregroundImage);

            coverTitle = itemView.findViewById(R.id.view_warehouse_offers_cover_image_title);
            coverDaysRemaining = itemView.findViewById(R.id.view_warehouse_offers_cover_image_daysRemaining);
            coverDetailHeader = itemView.findViewById(R.id.view_warehouse_offers_cover_image_savingsInsideText);
            coverDetailBody = itemView.findViewById(R.id.view_warehouse_offers_cover_image_offersValidText);
            offerInfoButton = itemView.findViewById(R.id.view_warehouse_offers_cover_image_infoButton);

            browseByBookContainer = itemView.findViewById(R.id.view_warehouse_offers_cover_image_browseByBookContainer);
            browseByBookButton = itemView.findViewById(R.id.view_warehouse_offers_cover_image_browseByBookButton);
            browseByBookBadge = itemView.findViewById(R.id.view_warehouse_offers_cover_image_browseByBookBadge);

            coverImageTextContainer = itemView.findViewById(R.id.view_warehouse_offers_cover_image_textContainer);
        }
    }

    /**
     * Populate cover data.
     */
    public void populateCoverData() {
        WarehouseOffersCoverImageHolder offersCoverImageHolder = warehouseCoverImage;
        boolean showDetailViews = true;

        String coverDetailHeaderText = "";
        String coverDetailBodyText = "";


        if (isSingleBook()) {
            OfferBook offerBook = new Select()
                    .from(OfferBook.class)
                    .where(OfferBook_Table.id.eq(getCouponBookId()))
                    .querySingle();

            if (offerBook != null) {
                populateSingleBook(offerBook);

                coverDetailHeaderText = offerBook.getLowerHeader();
                coverDetailBodyText = offerBook.getLowerDetail();
            }
        } else {
            List<OfferBook> validCoupons = offerManager.getValidCouponBooks(getKeyword());

            if (validCoupons.size() > 1 || completedAppOptionsProvider.shouldForceMultipleBooksDisplay()) { //We use the cover info
                OfferBookCover offerBookCover = offerManager.getCurrentOffers();

                populateAllBooksData(offerBookCover);

                coverDetailHeaderText = offerBookCover.getLowerHeader();
                coverDetailBodyText = null;
            } else if (validCoupons.size() == 1) { //We use the single book info
                OfferBook coupon = validCoupons.get(0);

                populateSingleBook(coupon);

                coverDetailHeaderText = coupon.getLowerHeader();
                coverDetailBodyText = coupon.getLowerDetail();
            }
        }

        if (coverDetailHeaderText != null) {
            offersCoverImageHolder.coverDetailHeader.setText(coverDetailHeaderText);
        }

        ViewUtils.setVisibleOrGone(offersCoverImageHolder.coverDetailHeader, coverDetailHeaderText != null);

        if (coverDetailBodyText != null) {
            offersCoverImageHolder.coverDetailBody.setText(coverDetailBodyText);
        }

        ViewUtils.setVisibleOrGone(offersCoverImageHolder.coverDetailBody, coverDetailBodyText != null && showDetailViews);
    }

    /**
     * Registers an analytics adapter in the shared ServiceLocator so coupon card components report
     * through this fragment's Analytics instance; each call replaces the registration for later
     * cards.
     */
    private void initializeCouponAnalytics() {
        CouponAnalyticsImpl couponAnalytics = new CouponAnalyticsImpl(analytics);
        ServiceLocator.INSTANCE.registerCouponAnalytics(couponAnalytics);
    }

    /**
     * Walks every fragment in the manager and keeps the last one whose class name starts with the
     * app's package prefix and is not this fragment. Returns null when none matches.
     */
    private Fragment getPreviousAppFragment(FragmentManager fragmentManager, Fragment currentFragment) {
        Fragment previousFragment = null;

        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null) {
                if (fragment.getClass().getName().startsWith("com.eldalix") && fragment != currentFragment) {
                    previousFragment = fragment;
                }
            }
        }

        return previousFragment;
    }

    /**
     * Adds the fragment to this fragment's child container and back stack. When state is already
     * saved it commits with state loss allowed, because a plain commit would throw. A detached
     * fragment ignores the call.
     */
    public void loadFragment(Fragment fragment, Boolean animateEntry) {
        if (isAdded()) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            if (animateEntry) {
                fragmentTransaction.setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_right,
                        R.anim.slide_in_right, R.anim.slide_out_right);
            }
            if (!isStateSaved()) {
                fragmentTransaction.add(binding.offerFragmentView.getId(), fragment)
                        .addToBackStack(null)
                        .commit();
            } else {
                fragmentTransaction.add(binding.offerFragmentView.getId(), fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Reports page load analytics for the screen being returned to, then adjusts the previous
     * fragment's accessibility before the router pops the back stack.
     */
    private void handleBackKeyPress() {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        Fragment previousAppFragment = getPreviousAppFragment(fragmentManager, this);

        if (previousAppFragment != null) {
            if (previousAppFragment instanceof MainWebViewFragment) {
                ((MainWebViewFragment) previousAppFragment).reportHomepageAnalytics();
            } else if (previousAppFragment instanceof SavingsOfferFragment) {
                ((SavingsOfferFragment) previousAppFragment).reportSavingsPageLoadAnalytics();
            }
        }
        FragmentAccessibilityHelper.INSTANCE.togglePreviousFragmentAccessibility(false, fragmentManager);
        router.popBackStack(fragmentManager, true);
    }

    /**
     * Enabling shows only the compose view and leaves the nav panel as it is; disabling hides
     * both.
     */
    public void setWarehouseOffersViewsVisibility(boolean enabled) {
        if (enabled) {
            binding.composeView.setVisibility(View.VISIBLE);
            return;
        }

        binding.composeView.setVisibility(View.GONE);
        binding.shoppingListNavPanel.setVisibility(View.GONE);
    }
}
