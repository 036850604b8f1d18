/*
 * Shows the landing screen of local shopping lists. The screen is a drag-and-swipe list with
 * optional online-list rows, section headers, a footer spacer and an inline panel for creating a
 * new list. Lists are fetched asynchronously from the shopping list manager on every resume and
 * whenever a child screen posts a data-changed fragment result, and the callback hands the rows to
 * the adapter. Swiping a row removes it from the adapter at once, and a confirmation dialog then
 * either deletes it from storage or puts it back in the same position. Toolbar, action bar and
 * options menu switch between the normal title and an add-list mode, while feature flags choose
 * which fragment hosts child screens and which header is shown. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.MutableState;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.eldalix.app.android.R;
import com.eldalix.app.android.databinding.FragmentLandingListBinding;
import com.eldalix.app.android.ui.customview.CostcoToolbarKt;
import com.eldalix.app.android.ui.customview.SwipeAndDragListView;
import com.eldalix.app.android.ui.saving.MutableStateHolder;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.ui.saving.shoppinglist.types.DismissibleEditView;
import com.eldalix.app.android.ui.saving.shoppinglist.types.LandingListViewModel;
import com.eldalix.app.android.util.FragmentExtKt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.common.account.ScreenShotManager;
import com.eldalix.app.common.util.SystemUtil;
import com.eldalix.app.navheader.presentation.NavHeaderViewModel;
import com.eldalix.app.navheader.presentation.components.SecondaryHeaderKt;
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.dialogfonts.DialogFonts;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;
import com.raizlabs.android.coreutils.util.observable.lists.ObservableListWrapper;
import com.raizlabs.android.dbflow.StringUtils;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;
import com.raizlabs.widget.utils.ViewUtility;

import com.eldalix.app.android.ui.base.BaseChildFragment;
import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@AndroidEntryPoint(BaseChildFragment.class)
public class LandingListFragment extends Hilt_LandingListFragment {

    /**
     * Key of the fragment result listened for in onCreate; the bundle carries a boolean under
     * ShoppingListFragment.RESULT_CODE_KEY_DATA_CHANGED, and only true triggers a reload.
     */
    protected static final String RESULT_CODE_LANDING_LIST_DATA_CHANGED = "RESULT_CODE_LANDING_LIST_DATA_CHANGED";
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_PAGE_TYPE = "arg_page_type";
    /**
     * Null after onDestroyView; hideAddOrEditView and handleBackPress check for this, while the
     * other view methods assume a live view.
     */
    private FragmentLandingListBinding binding;
    @Inject CookieUtil cookieUtil;
    @Inject FeatureFlag featureFlag;
    @Inject LocaleManager localeManager;
    @Inject SearchInterface searchInterface;
    @Inject DesignToken designToken;
    @Inject ScreenShotManager screenShotManager;
    @Inject ShoppingListManager shoppingListManager;
    private NavHeaderViewModel navHeaderViewModel;
    private LandingListAdapter mListAdapter;
    private LandingListViewModel landingListViewModel;
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created; it is handed to the compose header so search results reach
     * searchInterface.
     */
    private final ActivityResultLauncher<Intent> searchActivityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                searchInterface.onSearchActivityResult(requireActivity(), result.getResultCode(), result.getData());
            });
    /**
     * Id of the ViewGroup this fragment's view was inflated into; 0 means no container was seen,
     * and getContainerView then falls back to a flag-dependent id.
     */
    private int containerId = 0;

    /**
     * Runs on the main looper and is handed to the add/edit panel in onViewCreated; message codes
     * other than 100 are ignored.
     */
    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 100: close the add/edit view
                case 100:
                    LandingListFragment.this.hideAddOrEditView();
                    return;
            }
        }
    };

    /**
     * Result callback of fetchListByOrderAsync; it is skipped when the fragment is no longer
     * attached to an activity, otherwise the rows are wrapped in an observable list for the
     * adapter.
     */
    private final QueryTransaction.QueryResultListCallback<ShoppingList> shoppingListReceiver = (transaction, tResult) -> {
        if (getActivity() != null) {
            ObservableListWrapper<ShoppingList> list = new ObservableListWrapper<>(tResult);
            mListAdapter.loadItemList(list);
        }
    };

    /**
     * Swipe-to-dismiss handler; the row at the swiped position goes through the delete
     * confirmation flow.
     */
    private final SwipeAndDragListView.OnDismissCallback dismissCallback = (listView, position) -> {
        showDeleteConfirmationDialog(position);
        return null;
    };

    /**
     * Keeps at least one list: when the adapter is empty it creates, saves and adds a
     * default-named list with order 0. Runs after a confirmed delete, so deleting the last list
     * leaves a fresh default.
     */
    private void addDefaultListIfNeeded() {
        if (mListAdapter.isEmpty()) {
            ShoppingList defaultList = new ShoppingList(requireContext().getString(R.string.ShoppingList_DefaultListName));
            defaultList.setItemOrder(0);
            defaultList.save();
            mListAdapter.add(defaultList);
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts add mode for a new list. The list gets an item order equal to the current count, so
     * with 3 lists it gets order 3 and sorts last. The add button stays hidden until
     * hideAddOrEditView shows it.
     */
    private void addNewList(){
        binding.landingAddLocalListButton.setVisibility(View.GONE);
        final ShoppingList list = new ShoppingList();
        list.setItemOrder(mListAdapter.size());

        // updateActivityActionBar runs as an argument here, before edit, switching the action bar
        // to the close icon and add title; the previous title it returns is passed to the panel.
        binding.landingAddOrEditView.edit(
                list,
                DismissibleEditView.EditState.DONE_AND_DISMISS,
                updateActivityActionBar(),
                requireContext().getString(R.string.ShoppingList_AddListTitle),
                requireContext().getString(R.string.ShoppingList_HintAddList),
                requireContext().getString(R.string.ShoppingList_ButtonNext),
                () -> {
                    // On completion the new list opens in ShoppingListFragment with true as the
                    // third argument; with the new bottom navigation this fragment hosts it,
                    // otherwise its parent fragment does.
                    final Fragment fragment =
                            ShoppingListFragment.newInstance(list.getId(), list.getName(), true);
                    if (featureFlag.isNewBottomNavigationFlagOn()) {
                        FragmentExtKt.openChildFragment(
                                this,
                                getContainerView(),
                                fragment,
                                requireActivity().getSupportFragmentManager());
                    } else {
                        FragmentExtKt.openChildFragment(
                                requireParentFragment(),
                                getContainerView(),
                                fragment,
                                requireActivity().getSupportFragmentManager());
                    }
                }
        );
    }

    /**
     * A nonzero captured containerId wins; otherwise the flag picks the account container or the
     * menu tab child container.
     */
    private int getContainerView() {
        final int accountMainContainerId =
                featureFlag.isNewBottomNavigationFlagOn()
                        ? R.id.account_fragment_container_view
                        : R.id.menu_tab_child_fragment_container;
        return containerId != 0 ? containerId : accountMainContainerId;
    }

    /**
     * Leaves add mode by showing the add button, restoring the titled toolbar with the back icon,
     * hiding the keyboard and animating the panel out. The null check makes a late handler message
     * after onDestroyView do nothing.
     */
    private void hideAddOrEditView() {
        if (binding == null) {
            return;
        }
        binding.landingAddLocalListButton.setVisibility(View.VISIBLE);
        if (getArguments() != null) {
            CostcoToolbarKt.setDefaultToolBar(
                    requireView().findViewById(R.id.just_webview_toolbar),
                    getArguments().getString(ARG_TITLE),
                    R.drawable.ic_action_back,
                    getString(R.string.Navigate_Up),
                    v -> handleBackPress());
        }
        ViewUtility.hideKeyboard(getActivity());
        // After the exit animation, and only while still added, the options menu is invalidated so
        // onPrepareOptionsMenu hides the menu button again, and the back arrow is restored.
        binding.landingAddOrEditView.exitAnimate(hide -> {
            if (this.isAdded()) {
                AppCompatActivity activity = (AppCompatActivity) requireActivity();
                activity.invalidateOptionsMenu();
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
                }
            }
        });
    }

    /**
     * The title is shown in the toolbar or compose header, and the page type is read in onCreate
     * for load analytics.
     */
    public static LandingListFragment newInstance(String title, String pageType) {
        final LandingListFragment fragment = new LandingListFragment();
        final Bundle arguments = new Bundle();
        arguments.putString(ARG_TITLE, title);
        arguments.putString(ARG_PAGE_TYPE, pageType);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Wraps handleBackPress as a Kotlin Function0 for the compose header.
     */
    private Function0<Unit> onBackClick() {
        return () -> {
            handleBackPress();
            return Unit.INSTANCE;
        };
    }

    /**
     * The compose header's close action does nothing here.
     */
    private Function0<Unit> onCloseClick() { return () -> Unit.INSTANCE; }

    /**
     * Region "CA" picks the Canada title and any other region the US title; a null or empty url
     * still adds no row, because setupOnlineList returns early.
     */
    private void setDotComListItem(String url) {
        if ("CA".equals(localeManager.getRegion())) {
            setupOnlineList(R.string.ShoppingList_DotcomTitle_CA, url);
        } else {
            setupOnlineList(R.string.ShoppingList_DotcomTitle_US, url);
        }
    }

    /**
     * The footer is empty space one list-item height plus the action-button margin tall, so the
     * last rows can scroll beyond that distance.
     */
    private void setupListViewFooter() {
        Space footer = new Space(getContext());
        int spaceBetweenAddListButtonAndEndOfTheScreen = getResources().getDimensionPixelOffset(R.dimen.portal_list_item_height) + getResources().getDimensionPixelOffset(R.dimen.Margin_ActionButton);
        footer.setMinimumHeight(spaceBetweenAddListButtonAndEndOfTheScreen);
        binding.landingListView.addFooterView(footer);
    }

    private void setupListViewHeaders() {
        // Each online url becomes null when the view model reports a native implementation, which
        // suppresses its row.
        String dotcomUrl = landingListViewModel.getIsUsesNativeImplementationFromOnlineShoppingListUrl()
                ? null
                : landingListViewModel.getNavigationItemUrlFromOnlineShoppingListUrl();
        String bizUrl = landingListViewModel.getIsUsesNativeImplementationFromBusinessShoppingListUrl()
                ? null
                : landingListViewModel.getNavigationItemUrlFromBusinessShoppingListUrl();

        // The online section header appears only if at least one online url remains; ListView
        // shows headers in the order they are added: online header, dotcom row, business row, then
        // the local header, which is always added.
        if (StringUtils.isNotNullOrEmpty(dotcomUrl) || StringUtils.isNotNullOrEmpty(bizUrl)) {
            setupSectionHeader(R.string.ShoppingList_OnlineHeader, R.string.ShoppingList_OnlineListInfo_Description, v -> showAboutListDialog(R.string.ShoppingList_InfoAboutTitle_Online, R.string.ShoppingList_InfoAboutMessage_Online));
        }

        setDotComListItem(dotcomUrl);
        setupOnlineList(R.string.ShoppingList_BusinessTitle, bizUrl);

        setupSectionHeader(R.string.ShoppingList_LocalHeader, R.string.ShoppingList_WarehouseListInfo_Description, v -> showAboutListDialog(R.string.ShoppingList_InfoAboutTitle_Local, R.string.ShoppingList_InfoAboutMessage_Local));
    }

    private void setupOnlineList(int titleResourceId, String url) {
        // Null or empty urls add no row; otherwise the inflated row opens its url in a child web
        // view when clicked.
        if (!StringUtils.isNotNullOrEmpty(url)) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_landing_online, binding.landingListView, false);
        ((TextView) view.findViewById(R.id.landing_list_online_title)).setText(titleResourceId);
        view.setOnClickListener(v -> startChildWebView(url));
        binding.landingListView.addHeaderView(view);
    }

    /**
     * The info icon gets the description string as its content description and the click listener,
     * and the title view uses the title string as both text and content description.
     */
    private void setupSectionHeader(int titleResourceId, int contentResourceId, @NonNull View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_landing_header, binding.landingListView, false);
        ImageView iconView = view.findViewById(R.id.landing_list_header_info);
        iconView.setContentDescription(getString(contentResourceId));
        iconView.setOnClickListener(onClickListener);
        TextView titleView = view.findViewById(R.id.landing_list_header_title);
        titleView.setContentDescription(getString(titleResourceId));
        titleView.setText(titleResourceId);
        binding.landingListView.addHeaderView(view);
    }

    /**
     * Shows a dialog with a single Done button whose listener is empty; pressing it only dismisses
     * the dialog, as AlertDialog buttons do by default.
     */
    private void showAboutListDialog(int title, int content) {
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(getString(content));
        DialogInterface.OnClickListener positive = (dialog, which) -> {
        };

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ShoppingList_ButtonDone), positive);
        alertDialog.show();
    }

    /**
     * The row is removed from the adapter before the dialog opens. Confirm deletes it from storage
     * and re-adds a default list if none remain. Cancel, back or an outside touch puts it back, so
     * a swiped row 2 of 4 returns to position 2. Pressing the negative button dismisses rather
     * than cancels the dialog, so the reinsert runs only once.
     */
    private void showDeleteConfirmationDialog(int position) {
        final ShoppingList shoppingList = mListAdapter.remove(position);
        mListAdapter.notifyDataSetChanged();
        final AlertDialog dialog = new DialogFonts(getContext()).getAlertDialog(getString(R.string.ShoppingList_DeleteDialogMessage)).create();
        dialog.setTitle(R.string.ShoppingList_DeleteDialogTitle);
        DialogInterface.OnClickListener onClickListener = (dialogInterface, which) -> {
            shoppingList.delete();
            addDefaultListIfNeeded();
        };
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ShoppingList_DeleteDialogConfirm), onClickListener);
        DialogInterface.OnClickListener onCancelClickListener = (dialogInterface, w) -> {
            mListAdapter.add(position, shoppingList);
            mListAdapter.notifyDataSetChanged();
        };
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.ShoppingList_DeleteDialogCancel), onCancelClickListener);
        dialog.setOnCancelListener(dialogInterface -> onCancelClickListener.onClick(dialogInterface, DialogInterface.BUTTON_NEGATIVE));
        dialog.show();
    }

    private void startChildWebView(String url) {
        // The three branches differ in the host fragment (this or the parent fragment), whether
        // the tag is passed, and one boolean argument that is true only with the new bottom
        // navigation.
        if (featureFlag.isNewBottomNavigationFlagOn()) {
            if (featureFlag.isWarehouseIOHFlagOn()) {
                FragmentExtKt.startChildWebViewWithUrl(
                        this,
                        getContainerView(),
                        url,
                        getString(R.string.ActionBar_LandingList),
                        true,
                        null,
                        requireActivity().getSupportFragmentManager(),
                        true,
                        false,
                        getTag() != null ? getTag() : null);
            } else {
                FragmentExtKt.startChildWebViewWithUrl(
                        this,
                        getContainerView(),
                        url,
                        getString(R.string.ActionBar_LandingList),
                        true,
                        null,
                        requireActivity().getSupportFragmentManager(),
                        true,
                        false);
            }
        } else {
            FragmentExtKt.startChildWebViewWithUrl(
                    requireParentFragment(),
                    getContainerView(),
                    url,
                    getString(R.string.ActionBar_LandingList),
                    true,
                    null,
                    requireActivity().getSupportFragmentManager(),
                    false,
                    false);
        }
    }

    /**
     * Puts the action bar into add-list mode and returns its previous title: "" when it had none,
     * or null when there is no action bar. Invalidating the menu lets onPrepareOptionsMenu hand
     * the menu to the panel.
     */
    @Nullable
    private String updateActivityActionBar() {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        final ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar == null) {
            return null;
        }
        String previousToolBarTitle = "";
        if (supportActionBar.getTitle() != null) {
            previousToolBarTitle = supportActionBar.getTitle().toString();
        }
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_action_close);
        supportActionBar.setTitle(requireContext().getString(R.string.ShoppingList_AddListTitle));
        activity.invalidateOptionsMenu();
        return previousToolBarTitle;
    }

    @Override
    public void handleBackPress() {
        // Back first closes an open add panel; otherwise screenshot blocking is applied from
        // QR-code visibility and the secure-screenshot flag before the normal back handling.
        if (binding != null && binding.landingAddOrEditView.isShown()) {
            hideAddOrEditView();
        } else {
            if (isAdded()) {
                SystemUtil.INSTANCE.blockScreenshot(requireActivity(), screenShotManager.isQRCodeVisible(), featureFlag.isSecureScreenshotFlagDisabled());
            }
            super.handleBackPress();
        }
    }

    public void loadComposeToolbar(
            MutableState<HeaderStateEnum> headerStateEnum,
            MutableState<String> titleState,
            Function0<Unit> backClick,
            Function0<Unit> closeClick,
            @Nullable
            String pageType) {
        // Renders the compose secondary header into navHeader, so this needs a live binding.
        SecondaryHeaderKt.loadSecondaryHeader(
                binding.navHeader,
                backClick,
                closeClick,
                titleState,
                headerStateEnum,
                pageType,
                searchActivityResultLauncher,
                featureFlag.isMagnifyingIconFlagOn(),
                designToken);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses this fragment as lifecycle owner, so results are delivered only while it is at
        // least started.
        getParentFragmentManager().setFragmentResultListener(RESULT_CODE_LANDING_LIST_DATA_CHANGED, this, (resultKey, result) -> {
            boolean dataChanged = result.getBoolean(ShoppingListFragment.RESULT_CODE_KEY_DATA_CHANGED);
            if (dataChanged) {
                shoppingListManager.fetchListByOrderAsync(shoppingListReceiver);
            }
        });
        mListAdapter = new LandingListAdapter(this);
        // Tapping an existing list opens ShoppingListFragment with false as the third argument
        // through the parent fragment manager; a null row is ignored, and the IOH flag adds the
        // tag.
        mListAdapter.setOnItemClickListener(position -> {
            final ShoppingList shoppingList = mListAdapter.get(position);
            if (shoppingList != null) {
                final Fragment fragment =
                        ShoppingListFragment.newInstance(
                                shoppingList.getId(), shoppingList.getName(), false);
                if (featureFlag.isWarehouseIOHFlagOn()) {
                    FragmentExtKt.openChildFragment(
                            this,
                            getContainerView(),
                            fragment,
                            getParentFragmentManager(),
                            getTag() != null ? getTag() : null);
                } else {
                    FragmentExtKt.openChildFragment(
                            this, getContainerView(), fragment, getParentFragmentManager());
                }
            }
        });
        setHasOptionsMenu(true);
        landingListViewModel =
                new ViewModelProvider(this).get(LandingListViewModel.class);
        // Activity-scoped, so this instance is shared with the hosting activity.
        navHeaderViewModel = new ViewModelProvider(requireActivity()).get(NavHeaderViewModel.class);
        if (getArguments() != null) {
            // A missing page type falls back to "Default NameType"; only an exact "Account" counts
            // as the account tab.
            String pageType = getArguments().getString(ARG_PAGE_TYPE, "Default NameType");
            final boolean isAccountTab = pageType.equals("Account");
            landingListViewModel.reportLandingPageLoadAnalytics(pageType, isAccountTab);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Always inflated; onPrepareOptionsMenu hides the button outside add mode.
        inflater.inflate(R.menu.button, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved for getContainerView; a null container keeps the previous value.
        if (container != null) {
            containerId = container.getId();
        }
        binding = FragmentLandingListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy, since the fragment instance can outlive its view.
        binding = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The menu button acts as Done only while the add panel is shown.
        if (menuItem.getItemId() == R.id.menu_shopping_list_button) {
            if (binding.landingAddOrEditView.isShown()) {
                binding.landingAddOrEditView.onDoneEditing();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.menu_shopping_list_button);
        // While the panel is shown it configures the menu itself; otherwise the shopping list
        // button is hidden.
        if (binding.landingAddOrEditView.isShown()) {
            binding.landingAddOrEditView.setupMenu(menu);
        } else if (menuItem != null) {
            menuItem.setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a child screen shows current lists and order.
        shoppingListManager.fetchListByOrderAsync(shoppingListReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Headers are added before the footer so the online rows and local header come ahead of
        // the lists.
        setupListViewHeaders();
        setupListViewFooter();

        if (isAdded()) {
            SystemUtil.INSTANCE.enableScreenshot(requireActivity());
        }

        // The adapter also acts as drop listener and receives drag reorders.
        UniversalConverterFactory.create(mListAdapter, binding.landingListView);
        binding.landingListView.setDropListener(mListAdapter);
        binding.landingListView.setDismissCallback(dismissCallback);


        // Rows swipe from the start edge with a single undo popup; the drag handle and swipe
        // container ids refer to views in the row layout.
        setListViewSwipeable(true);
        binding.landingListView.setUndoStyle(SwipeAndDragListView.UndoStyle.SINGLE_POPUP);
        binding.landingListView.setSwipeDirection(SwipeAndDragListView.SwipeDirection.START);
        binding.landingListView.getDragSortController().setDragHandleId(R.id.local_list_dragger);
        binding.landingListView.setSwipingLayout(R.id.local_swipeable_container);
        // The panel gets the list view, the adapter and the handler whose message 100 closes it.
        binding.landingAddOrEditView.setup(binding.landingListView, mListAdapter, mHandler, true, null);

        ((AppCompatActivity) requireActivity()).setSupportActionBar(view.findViewById(R.id.just_webview_toolbar));
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The add button switches the toolbar to the Create List title with a close icon that
        // hides the panel, then starts add mode.
        binding.landingAddLocalListButton.setOnClickListener(v -> {
            CostcoToolbarKt.setDefaultToolBar(view.findViewById(R.id.just_webview_toolbar),
                    getString(R.string.CreateList),
                    R.drawable.ic_close, getString(R.string.Close), sv -> hideAddOrEditView());
            addNewList();
        });
        // With arguments, the view model flag picks the compose header (L2 state, title argument,
        // page type "Account") or the classic toolbar; without arguments neither visibility is
        // changed.
        if (getArguments() != null) {
            if (landingListViewModel.isNewBottomNavigationAndIANavHeaderFlagOn()) {
                binding.justWebviewToolbar.setVisibility(View.GONE);
                binding.navHeader.setVisibility(View.VISIBLE);
                loadComposeToolbar(
                        MutableStateHolder.INSTANCE.setHeaderState(HeaderStateEnum.L2),
                        MutableStateHolder.INSTANCE.setTitleState(getArguments().getString(ARG_TITLE)),
                        onBackClick(),
                        onCloseClick(),
                        "Account");
            } else {
                binding.justWebviewToolbar.setVisibility(View.VISIBLE);
                binding.navHeader.setVisibility(View.GONE);
                CostcoToolbarKt.setDefaultToolBar(
                        view.findViewById(R.id.just_webview_toolbar),
                        getArguments().getString(ARG_TITLE),
                        R.drawable.ic_action_back,
                        getString(R.string.Navigate_Up),
                        v -> handleBackPress());
            }
        }
    }

    /**
     * Turns swipe-to-dismiss on or off for the list view.
     */
    public void setListViewSwipeable(boolean swipeable) {
        if (swipeable) {
            binding.landingListView.enableSwipeToDismiss();
        } else {
            binding.landingListView.disableSwipeToDismiss();
        }
    }
}
