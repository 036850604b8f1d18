/*
 * Shows the warehouse offers as a swipeable list: it builds a WarehouseOffersAdapter, binds it to
 * this view, and toggles an offer's clipped state when the adapter calls back or a swipe finishes.
 * init must run before any other method, because they all use offersAdapter, which init creates.
 * Every call to a manager getter looks it up again through the Hilt entry point. List positions
 * include header rows, so each position is shifted by the adapter's header count before indexing
 * the adapter. deinit undoes the coach-event and offer-book listeners that init registers.
 */
package com.eldalix.app.android.ui.saving.offers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.appreview.AppReviewController;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem;
import com.eldalix.app.android.util.Constants;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.common.util.UserType;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class WarehouseOffersListView extends OffersListView implements WarehouseOffersAdapter.WarehouseOfferAdapterCallback {

    private static final String TAG = WarehouseOffersListView.class.getSimpleName();
    /**
     * setCurrentDepartment leaves the scroll position alone when it gets this value.
     */
    public static final String ALL_DEPARTMENTS = "ALL";

    private WarehouseOffersAdapter offersAdapter;
    /**
     * Shopping-list item the screen was opened for; -1 means none. addToList looks it up so a new
     * clip can attach to that item.
     */
    private long itemId = -1L;

    private AnalyticsManager analyticsManager;

    /**
     * List that clip checks, adds and removes run against. Both init and setSelectedShoppingListId
     * set it.
     */
    private long selectedShoppingListId = -1L;
    private ShowAtCheckoutListener showAtCheckoutListener;
    private OnItemAddedListener onItemAddedListener;
    /**
     * Kept so that deinit can unregister the same instance that init registered.
     */
    private Delegate<OfferBookCover> offerUpdateDelegate;

    public WarehouseOffersListView(Context context) {
        super(context);
    }

    public WarehouseOffersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WarehouseOffersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AnalyticsManager getAnalyticsManager() {
        return getHiltEntryPoint().analyticsManager();
    }

    private ShoppingListManager getShoppingListManager() {
        return getHiltEntryPoint().shoppingListManager();
    }

    private AppReviewController getAppReviewController() {
        return getHiltEntryPoint().appReviewController();
    }

    private OfferManager getOfferManager() {
        return getHiltEntryPoint().offerManager();
    }

    public void reload() {
        offersAdapter.reloadDepartments();
    }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        AnalyticsManager analyticsManager();

        ShoppingListManager shoppingListManager();

        AppReviewController appReviewController();

        OfferManager offerManager();
    }

    /**
     * Resolved from the application context, so it works whatever context the view was inflated
     * with.
     */
    private HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(
                getContext().getApplicationContext(),
                HiltEntryPoint.class
        );
    }


    /**
     * Updates both this view's copy, used for clip checks, and the adapter's copy, then notifies
     * the adapter so the cells redraw their clip state for the new list.
     */
    public void setSelectedShoppingListId(final long selectedShoppingListId) {
        Log.d(TAG, "set shopping list id from spinner to " + selectedShoppingListId);
        this.selectedShoppingListId = selectedShoppingListId;
        offersAdapter.setShoppingListId(selectedShoppingListId);
        offersAdapter.notifyDataSetChanged();
    }

    /**
     * The colours are written straight into the adapter's fields; notifyDataSetChanged makes the
     * existing rows pick them up.
     */
    public void setDepartmentColors(String backgroundColor, String fontColor) {
        offersAdapter.titleFontColor = fontColor;
        offersAdapter.titleBackgroundColor = backgroundColor;
        invalidate();
        requestLayout();
        offersAdapter.notifyDataSetChanged();
    }

    /**
     * departmentId must be non-null because equals is called on it. For example, with one cover
     * header and the department at adapter index 3, the list scrolls to position 4.
     */
    public void setCurrentDepartment(final String departmentId) {

        if (!departmentId.equals(ALL_DEPARTMENTS)) {
            int position = offersAdapter.getDepartmentPosition(departmentId) + offersAdapter.getHeadersCount();
            setSelectionFromTop(position, 0);
        }
    }

    public interface OnItemAddedListener {
        void onItemAddedToList();
    }

    /**
     * The list id is worked out before the adapter is built because the adapter is constructed
     * with it. A valid shoppingListItemId overrides selectedListId.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void init(String couponBookId, long shoppingListItemId, WarehouseOffersFragment.WarehouseOffersCoverImageHolder warehouseOffersCoverImageHolder, boolean showOnlineButton, @Nullable String keyword,
                     long selectedListId, Context context,
                     final OnItemAddedListener onItemAddedListener) {
        analyticsManager = getAnalyticsManager();
        itemId = shoppingListItemId;
        selectedShoppingListId = getValidListId(shoppingListItemId, selectedListId);
        this.onItemAddedListener = onItemAddedListener;
        setDivider(null);
        setDrawSelectorOnTop(true);
        setSelector(getResources().getDrawable(R.drawable.bg_list_item_offer, null));
        // The coach-animation flag comes from OfferManager; coachEventSetListener clears it there
        // once the coach event fires.
        setNeedsCoachAnimation(getOfferManager().getNeedsCoachAnimation());
        offersAdapter = new WarehouseOffersAdapter(selectedShoppingListId, itemId, couponBookId, this, showOnlineButton, keyword);
        // With a header holder present, getHeadersCount includes it and every list position shifts
        // by one.
        if (warehouseOffersCoverImageHolder != null) {
            offersAdapter.addHeaderHolder(warehouseOffersCoverImageHolder);
        }

        UniversalConverterFactory.create(offersAdapter, this);

        setSwipingLayout(R.id.list_item_warehouse_offer_container_visibleContents);
        registerForCoachEventChanges(coachEventSetListener);

        setOnItemShouldSwipeDelegate(onItemSwipeDelegate);
        setOnItemSwipeActionListener(onSwipeActionListener);

        // Each offer-book change reloads the departments in the adapter.
        offerUpdateDelegate = offerBookCover -> offersAdapter.reloadDepartments();
        getOfferManager().getAndListenForOfferBookChange(offerUpdateDelegate);
    }

    public void deinit() {
        unregisterForCoachEventChanges(coachEventSetListener);
        // The null check lets deinit run even when init never registered a delegate.
        if (offerUpdateDelegate != null)
            getOfferManager().stopListeningForOfferBookChange(offerUpdateDelegate);
    }

    public void setShowAtCheckoutListener(ShowAtCheckoutListener listener) {
        showAtCheckoutListener = listener;
    }


    /**
     * Toggles the offer: it removes the offer from the selected list if it is already clipped
     * there, and clips it otherwise. The position is an adapter index and is ignored when it falls
     * outside the adapter count.
     */
    @Override
    public void addToList(Offer offerObj, View container, final int position) {

        if (position < 0 || position >= offersAdapter.getCount()) {
            return;
        }

        // offerObj can be null; the cell is then shown as not clipped
        boolean isRemove = false;
        if (offerObj != null) {
            isRemove = getShoppingListManager().isOfferClipped(offerObj, selectedShoppingListId);
            if (isRemove) {
                getShoppingListManager().removeClippedOffer(offerObj, selectedShoppingListId);
                // report removed coupon
                analyticsManager.reportCouponRemoveInWarehouseOffers(offerObj.getProductName().toLowerCase(Constants.getFormatLocale()));
            } else {
                ShoppingListItem clickedItem = getShoppingListManager().getListItemById(itemId);
                // A new clip attaches to the item the screen was opened for only if that item
                // exists and has no offer yet; otherwise it goes onto the selected list.
                if (clickedItem != null && !clickedItem.hasAssociatedOffer()) {
                    getShoppingListManager().addClippedOffer(offerObj, clickedItem);
                } else {
                    getShoppingListManager().addClippedOffer(offerObj, selectedShoppingListId);
                }
                // The checkout warning fires only for offers flagged as requiring a coupon, and
                // only when a listener is set.
                if (offerObj.isShowRequiresCoupon()) {
                    if (showAtCheckoutListener != null) {
                        showAtCheckoutListener.warnAboutCheckout();
                    }
                }
                analyticsManager.reportCouponClipInWarehouseOffers(offerObj.getProductName().toLowerCase(Constants.getFormatLocale()));
                if (onItemAddedListener != null) {
                    onItemAddedListener.onItemAddedToList();
                }

            }
            // A removal counts toward app review just as a clip does.
            getAppReviewController().onTaskCompleted(UserType.SHOPPING_LIST);
        }

        // After a clip, isRemove is false, so the web view gets setClipState(true) and the clipped
        // icon shows. After a removal, both flip.
        if (container != null) {
            View checkedIcon = container.findViewById(R.id.list_item_warehouse_offer_clippedIcon);
            CouponListDataWebView dataWV = container.findViewById(R.id.list_item_warehouse_offer_summaryWebView);
            if (dataWV != null) {
                dataWV.loadUrl("javascript:setClipState(" + !isRemove + ")");
            } else {
                Log.e("SellerelActivity", "WebView is null");
            }
            ViewUtils.setVisibleOrGone(checkedIcon, !isRemove);
        }
    }

    @Override
    public void goToPDP(Context context, String productPath) {
        // Does nothing for a null or empty path, and the visit is reported only when an activity
        // is started.
        if (!StringExt.isNullOrEmpty(productPath)) {
            context.startActivity(ContextExt.getBrowseIntent(context, productPath));
            analyticsManager.reportViewAtCostcoInWarehouseOffersListView();
        }
    }

    /**
     * Once the coach event has been shown, the flag is stored as false so the animation is not
     * requested again.
     */
    private final Delegate<Void> coachEventSetListener = (v) ->
            getOfferManager().setNeedsCoachAnimation(false);

    private final OnItemSwipeBehaviorDelegate onItemSwipeDelegate = new OnItemSwipeBehaviorDelegate() {
        @Override
        public boolean onItemShouldSwipe(OffersListView listView, int positionInList) {
            // Converts the list position to an adapter index. Header rows give a negative index
            // and never swipe, and only rows holding an Offer swipe.
            int adapterPosition = positionInList - offersAdapter.getHeadersCount();
            if (adapterPosition >= 0 && adapterPosition < offersAdapter.getCount()) {
                Object item = offersAdapter.get(adapterPosition);
                return item instanceof Offer;
            }
            return false;
        }

        @Override
        public boolean onItemShouldAnimateScissors(OffersListView listView, View listCell, int positionInList) {
            // The scissors animation plays only for offers not yet clipped to the selected list,
            // so a swipe that removes an offer does not play it.
            int adapterPosition = positionInList - offersAdapter.getHeadersCount();
            if (adapterPosition >= 0 && adapterPosition < offersAdapter.getCount()) {
                Object item = offersAdapter.get(adapterPosition);
                if (item instanceof Offer) {
                    Offer offer = (Offer) item;
                    return !getShoppingListManager().isOfferClipped(offer, selectedShoppingListId);
                }
            }
            return false;
        }
    };

    private final OnItemSwipeActionListener onSwipeActionListener = new OnItemSwipeActionListener() {
        @Override
        public void onSwipeCompleted(OffersListView listView, View listCell, int positionInList) {
            // index is an adapter index, which matches what addToList's bounds check compares
            // against.
            int index = positionInList - offersAdapter.getHeadersCount();
            Offer offer = (Offer) offersAdapter.get(index);
            addToList(offer, listCell, index);
        }

        @Override
        public void onSwipeCancelled(OffersListView listView, View listCell, int positionInList) {/*Unused*/}
    };

    /**
     * Returns the item's own list when an item id is given. If that item cannot be found it
     * returns -1, and with no item (-1) it returns the spinner's id. For example, item 7 on list
     * 12 gives 12 whatever the spinner holds.
     */
    long getValidListId(final long shoppingListItemId, final long shoppingListId) {
        long validListId;
        if (shoppingListItemId != -1L) {
            ShoppingListItem shoppingListItem = getShoppingListManager().getListItemById(shoppingListItemId);
            if (shoppingListItem != null) {
                validListId = shoppingListItem.getShoppingListId();
                Log.d(TAG, "select list id from item " + validListId);
            } else {
                validListId = -1L;
                Log.e(TAG, "invalid list item for id " + shoppingListItemId);
            }

        } else {
            validListId = shoppingListId;
            Log.d(TAG, "set list id from spinner to " + shoppingListId);
        }

        return validListId;
    }

}
