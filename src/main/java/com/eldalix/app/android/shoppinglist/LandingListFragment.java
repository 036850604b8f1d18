/*
 * Shows the user's shopping lists in a list that supports swipe-to-delete and drag-to-reorder,
 * with optional web-list rows and section headers above the lists and a spacer row below them.
 * onViewCreated adds the header and footer rows, binds the adapter, and wires up the drag handle,
 * the swipe callback and the inline add/edit view. onResume reloads the lists asynchronously in
 * their saved order and gives them to the adapter. Swiping a row removes it and asks for
 * confirmation. The floating button opens the inline editor for a new list and then opens that
 * list in ShoppingListActivity. Messages sent to mHandler close the editor.
 */
package com.eldalix.app.android.shoppinglist;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.widget.Space;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.config.AppFeatureControl;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.ui.saving.shoppinglist.AddOrEditView;
import com.eldalix.app.android.ui.saving.shoppinglist.types.DismissibleEditView;
import com.eldalix.app.android.ui.customview.SwipeAndDragListView;
import com.raizlabs.android.coreutils.util.observable.lists.ObservableList;
import com.raizlabs.android.coreutils.util.observable.lists.ObservableListWrapper;
import com.raizlabs.android.dbflow.StringUtils;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;
import com.raizlabs.widget.utils.ViewUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandingListFragment extends BaseFragment<LandingListFragment.ViewHolder> {

    /**
     * The only message code mHandler acts on. Any other what value is passed to the superclass and
     * ignored here.
     */
    private static final int MESSAGE_HIDE_ADDVIEW = 100;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_HIDE_ADDVIEW) {
                hideAddOrEditView();
            }
        }
    };

    private LandingListAdapter mListAdapter;

    /**
     * Receives the result of the fetch started in onResume. The result can arrive after the
     * fragment has been detached, so nothing is done when getActivity() is null. Each result
     * replaces the adapter's whole list and is reported as a pageload action with the list count;
     * for example, three lists send shoppinglistnum 3.
     */
    private final QueryTransaction.QueryResultListCallback<ShoppingList> shoppingListReceiver = new QueryTransaction.QueryResultListCallback<ShoppingList>() {
        @Override
        public void onListQueryResult(QueryTransaction transaction, @Nullable List<ShoppingList> tResult) {
            if (getActivity() != null) {
                final ObservableList<ShoppingList> shoppingLists = new ObservableListWrapper<>(tResult);
                mListAdapter.loadItemList(shoppingLists);

                final Map<String, Object> customData = new HashMap<>();
                customData.put("shoppinglistnum", shoppingLists.size());
                AnalyticsManager.getInstance().trackCustomAction("pageload", customData);
            }
        }
    };

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    public static LandingListFragment newInstance() {
        return new LandingListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built once per fragment instance, before any view exists.
        // setHasOptionsMenu lets onCreateOptionsMenu add the editor's button.
        mListAdapter = new LandingListAdapter(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Header and footer rows are added before the adapter is bound to the list view on the
        // next lines.
        setupListViewHeaders();
        setupListViewFooter();

        UniversalConverterFactory.create(mListAdapter, getViewHolder().mListView);
        // The adapter receives drop events, so reordering by drag is applied by the adapter.
        getViewHolder().mListView.setDropListener(mListAdapter);
        // A swipe goes to dismissCallback, which opens the delete confirmation instead of deleting
        // at once.
        getViewHolder().mListView.setDismissCallback(dismissCallback);
        setListViewSwipeable(true);
        getViewHolder().mListView.setUndoStyle(SwipeAndDragListView.UndoStyle.SINGLE_POPUP);
        getViewHolder().mListView.setSwipeDirection(SwipeAndDragListView.SwipeDirection.START);
        // Only a view with this id inside a row starts a drag, and only the swipeable container
        // moves on a swipe.
        getViewHolder().mListView.getDragSortController().setDragHandleId(R.id.local_list_dragger);
        getViewHolder().mListView.setSwipingLayout(R.id.local_swipeable_container);

        // Gives the editor the list view, the adapter and mHandler. mHandler is how
        // MESSAGE_HIDE_ADDVIEW reaches hideAddOrEditView.
        getViewHolder().addOrEditItemView.setup(
                getViewHolder().mListView, mListAdapter, mHandler, true, null);

        getViewHolder().addItemFloatingButton.setOnClickListener(v -> addNewList());
    }

    /**
     * While the inline editor is open, back closes it and consumes the event. Otherwise the base
     * class handles back as usual.
     */
    @Override
    public boolean onBackPressed() {
        if (getViewHolder().addOrEditItemView.isShown()) {
            hideAddOrEditView();
            return true;
        }

        return super.onBackPressed();
    }

    public void setListViewSwipeable(final boolean isSwipeable) {
        if (isSwipeable) {
            getViewHolder().mListView.enableSwipeToDismiss();
        } else {
            getViewHolder().mListView.disableSwipeToDismiss();
        }
    }

    /**
     * Undoes what addNewList changed: the floating button is shown again, the keyboard is hidden,
     * and the editor animates out with a callback that does nothing.
     */
    private void hideAddOrEditView() {
        getViewHolder().addItemFloatingButton.setVisibility(View.VISIBLE);
        ViewUtility.hideKeyboard(getActivity());
        if (getViewHolder() != null && getViewHolder().addOrEditItemView != null) {
            getViewHolder().addOrEditItemView.exitAnimate(originalTitle -> { });
        }
    }

    /**
     * The new list's order is the current adapter size, which puts it after every existing list;
     * with four lists it gets order 4. The button stays hidden until hideAddOrEditView runs.
     */
    private void addNewList() {
        getViewHolder().addItemFloatingButton.setVisibility(View.GONE);
        final ShoppingList shoppingList = new ShoppingList();
        shoppingList.setItemOrder(mListAdapter.size());
        getViewHolder().addOrEditItemView.edit(shoppingList, DismissibleEditView.EditState.DONE_AND_DISMISS,
                String.valueOf(getActivity().getTitle()),
                getContext().getString(R.string.ShoppingList_AddListTitle),
                getContext().getString(R.string.ShoppingList_HintAddList),
                getContext().getString(R.string.ShoppingList_ButtonNext),
                new Runnable() {
                    @Override
                    public void run() {
                        // The Runnable reads the list's id and name when it runs, not when it is
                        // created, so it uses the values the list has after the editor finishes.
                        // The true flag asks ShoppingListActivity to open the list ready to add an
                        // item.
                        Intent launchIntent = ShoppingListActivity.getLaunchIntent(getContext(),
                                shoppingList.getId(), shoppingList.getName(), true);
                        getContext().startActivity(launchIntent);
                    }
                });
    }

    /**
     * Returns null instead of an Undoable. The dialog's cancel paths restore the row.
     */
    private final SwipeAndDragListView.OnDismissCallback dismissCallback =
            new SwipeAndDragListView.OnDismissCallback() {
                @Override
                public SwipeAndDragListView.Undoable onDismiss(SwipeAndDragListView listView, final int position) {
                    showDeleteConfirmationDialog(position);
                    return null;
                }
            };

    /**
     * Inflates a header row against the list view for its layout params without attaching it, then
     * adds it with addHeaderView. Headers appear in the order these calls are made. The title and
     * info icon get content descriptions for accessibility, and tapping the icon runs listener.
     */
    private void setupSectionHeader(int titleResId, int descriptionResId, @NonNull View.OnClickListener listener) {
        final View listHeader = LayoutInflater.from(getContext())
                .inflate(R.layout.list_item_landing_header, getViewHolder().mListView, false);

        final ImageView infoButton = ((ImageView) listHeader.findViewById(R.id.landing_list_header_info));
        infoButton.setContentDescription(getString(descriptionResId));
        infoButton.setOnClickListener(listener);

        final TextView headerTitle = ((TextView) listHeader.findViewById(R.id.landing_list_header_title));
        headerTitle.setContentDescription(getString(titleResId));
        headerTitle.setText(titleResId);

        getViewHolder().mListView.addHeaderView(listHeader);
    }

    /**
     * Adds the header rows in this order: the online section header (only if either URL is
     * non-empty), the region web-list row, the business row, and then the local section header,
     * which is always added. A URL stays null when there is no feature control or when its key
     * uses the native implementation, and setupOnlineList adds no row for a null URL. For example,
     * an online URL with no business URL gives: online header, one web row, local header.
     */
    private void setupListViewHeaders() {

        String onlineListUrl = null;
        String businessListUrl = null;

        final AppFeatureControl userAppFeatureControl = ConfigManager.getInstance().getCurrentAppConfig()
                .getUserAppFeatureControl();
        if(userAppFeatureControl != null) {
            if (!userAppFeatureControl.usesNativeImplementation("onlineShoppingListUrl")) {
                onlineListUrl = userAppFeatureControl.getNavigationItemUrl("onlineShoppingListUrl");
            }

            if (!userAppFeatureControl.usesNativeImplementation("businessShoppingListUrl")) {
                businessListUrl = userAppFeatureControl.getNavigationItemUrl("businessShoppingListUrl");
            }
        }

        if (StringUtils.isNotNullOrEmpty(onlineListUrl) || StringUtils.isNotNullOrEmpty(businessListUrl)) {
            setupSectionHeader(R.string.ShoppingList_OnlineHeader,
                    R.string.ShoppingList_OnlineListInfo_Description, (view) -> showAboutListDialog(R.string.ShoppingList_InfoAboutTitle_Online, R.string.ShoppingList_InfoAboutMessage_Online));
        }

        setDotComListItem(onlineListUrl);

        setupOnlineList(R.string.ShoppingList_BusinessTitle, businessListUrl);

        LandingListFragment.this.setupSectionHeader(R.string.ShoppingList_LocalHeader,
                R.string.ShoppingList_WarehouseListInfo_Description, (view) ->
                        showAboutListDialog(R.string.ShoppingList_InfoAboutTitle_Local, R.string.ShoppingList_InfoAboutMessage_Local));
    }

    /**
     * Picks the row title by exact, case-sensitive region code. A null region or any other code
     * falls through to the US title, because "GB".equals(null) is false.
     */
    private void setDotComListItem(final String url) {

        final String country = LocaleManager.get().getRegion();
        if ("GB".equals(country)) {
            setupOnlineList(R.string.ShoppingList_DotcomTitle_UK, url);
        } else if ("CA".equals(country)) {
            setupOnlineList(R.string.ShoppingList_DotcomTitle_CA, url);
        } else {
            setupOnlineList(R.string.ShoppingList_DotcomTitle_US, url);
        }
    }

    /**
     * Adds nothing for a null or empty URL. Otherwise it adds a header row that opens the URL
     * through MainActivity's browse intent.
     */
    private void setupOnlineList(@StringRes int titleResId, final String url) {
        if (!StringUtils.isNotNullOrEmpty(url)) {
            return;
        }

        final View onlineListItem = LayoutInflater.from(getContext())
                .inflate(R.layout.list_item_landing_online, getViewHolder().mListView, false);
        ((TextView) onlineListItem.findViewById(R.id.landing_list_online_title)).setText(titleResId);
        onlineListItem.setOnClickListener((view) -> startActivity(MainActivity.getBrowseIntent(getContext(), url)));
        getViewHolder().mListView.addHeaderView(onlineListItem);
    }

    /**
     * The spacer's height is one row height plus the action button margin, so the last list can
     * scroll clear of the floating button.
     */
    private void setupListViewFooter() {
        final Space spaceFooter = new Space(getContext());
        spaceFooter.setMinimumHeight(
                getResources().getDimensionPixelOffset(R.dimen.portal_list_item_height)
                + getResources().getDimensionPixelOffset(R.dimen.Margin_ActionButton));
        getViewHolder().mListView.addFooterView(spaceFooter);
    }

    /**
     * Information dialog whose only button just closes it.
     */
    private void showAboutListDialog(@StringRes int titleRes, @StringRes int messageRes) {
        AlertDialog aboutListDialog = new AlertDialog.Builder(getContext()).create();
        aboutListDialog.setTitle(titleRes);
        aboutListDialog.setMessage(getString(messageRes));
        aboutListDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ShoppingList_ButtonDone), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /* Don't do anything. */
            }
        });
        aboutListDialog.show();
    }

    private void showDeleteConfirmationDialog(final int position) {
        // The row is removed from the adapter at once. The database record is deleted only on
        // confirm, and cancel, or closing the dialog without either button, puts it back at the
        // same position.
        final ShoppingList deletedShoppingList = mListAdapter.remove(position);
        mListAdapter.notifyDataSetChanged();
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setTitle(R.string.ShoppingList_DeleteDialogTitle);
        dialog.setMessage(getString(R.string.ShoppingList_DeleteDialogMessage));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ShoppingList_DeleteDialogConfirm),
                (dialogInterface, i) -> {
                    // The row has already left the adapter, so addDefaultListIfNeeded sees the
                    // count after removal.
                    deletedShoppingList.delete();
                    addDefaultListIfNeeded();
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.ShoppingList_DeleteDialogCancel), (dialogInterface, i) -> {
            mListAdapter.add(position, deletedShoppingList);
            mListAdapter.notifyDataSetChanged();
        });
        dialog.setOnCancelListener(dialogInterface -> {
            mListAdapter.add(position, deletedShoppingList);
            mListAdapter.notifyDataSetChanged();
        });
        dialog.show();
    }

    /**
     * Runs after a confirmed delete. If no lists remain, it saves a list with the default name and
     * order 0 and shows it, so the screen is never left empty after a deletion.
     */
    private void addDefaultListIfNeeded() {
        if(mListAdapter.isEmpty()) {
            final ShoppingList defaultList = new ShoppingList(getContext().getString(R.string.ShoppingList_DefaultListName));
            defaultList.setItemOrder(0);
            defaultList.save();
            mListAdapter.add(defaultList);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so lists created or renamed in ShoppingListActivity appear when
        // the user comes back.
        ShoppingListManager.getInstance().fetchListByOrderAsync(shoppingListReceiver);
    }

    /**
     * The button menu is inflated only while the editor is shown, and the editor is given the menu
     * to set it up.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if(getViewHolder().addOrEditItemView.isShown()) {
            inflater.inflate(R.menu.button, menu);
            getViewHolder().addOrEditItemView.setupMenu(menu);
        }
    }

    /**
     * The button finishes the edit only while the editor is open. Every item still goes on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_shopping_list_button) {
            if(getViewHolder().addOrEditItemView.isShown()) {
                getViewHolder().addOrEditItemView.onDoneEditing();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    class ViewHolder implements CostcoViewHolder {

        @NonNull
        FloatingActionButton addItemFloatingButton;

        @NonNull
        SwipeAndDragListView mListView;

        @NonNull
        AddOrEditView<ShoppingList, LandingListAdapter.LandingListViewHolder, LandingListAdapter> addOrEditItemView;

        @Override
        public void createHolder(@NonNull View rootView) {
            mListView = (SwipeAndDragListView) rootView.findViewById(R.id.landing_list_view);
            addItemFloatingButton = (FloatingActionButton) rootView.findViewById(R.id.landing_add_local_list_button);
            addOrEditItemView = (AddOrEditView) rootView.findViewById(R.id.landing_add_or_edit_view);
        }

        @LayoutRes
        @Override
        public int getLayoutResId() {
            return R.layout.fragment_landing_list;
        }
    }
}
