/*
 * Shows a warehouse's offers as a swipeable list, grouped by department with an optional cover
 * header, where swiping an offer row clips it to or removes it from a shopping list and tapping a
 * row opens its detail screen. init must run before any other method, because it resolves the
 * target list, builds the WarehouseOffersAdapter and installs the click, swipe, coach and
 * offer-book listeners. deinit removes the registrations that init made. itemId and
 * selectedShoppingListId are shared by the adapter, the click handler and the swipe handlers, and
 * setSelectedShoppingListId updates the field and the adapter together.
 */
package com.eldalix.app.android.offers;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import android.util.AttributeSet;
import android.view.View;

import com.eldalix.app.android.Constants;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.shoppinglist.model.Offer;
import com.eldalix.app.android.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.shoppinglist.model.ShoppingListItem;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.universaladapter.ViewHolder;
import com.raizlabs.universaladapter.converter.UniversalAdapter;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;
import com.raizlabs.universaladapter.converter.listeners.ItemClickedListener;

import java.util.HashMap;

public class WarehouseOffersListView extends OffersListView {

    private static final String TAG = WarehouseOffersListView.class.getSimpleName();

    /**
     * Sentinel department name for which setCurrentDepartment leaves the scroll position
     * unchanged.
     */
    public static final String ALL_DEPARTMENTS = "ALL";

    private WarehouseOffersAdapter offersAdapter;

    /**
     * -1 means no list has been resolved; init sets it through getValidListId and
     * setSelectedShoppingListId replaces it later.
     */
    private long selectedShoppingListId = -1;
    /**
     * -1 means the screen was not opened for a particular shopping list item.
     */
    private long itemId = -1;

    private ShowAtCheckoutListener showAtCheckoutListener;

    /**
     * Registered in init and unregistered in deinit; when the coach event fires it clears the
     * shared flag, so views initialized later read false from getNeedsCoachAnimation.
     */
    private Delegate<Void> coachEventSetListener = new Delegate<Void>() {
        @Override
        public void execute(Void value) {
            OfferManager.getInstance().setNeedsCoachAnimation(false);
        }
    };

    private final ItemClickedListener<Object, ViewHolder> itemClickedListener = new ItemClickedListener<Object, ViewHolder>() {
        @Override
        public void onItemClicked(UniversalAdapter<Object, ViewHolder> adapter, Object item, ViewHolder viewHolder, int index) {
            // Only Offer rows open a detail screen; clicks on any other item are ignored.
            if (item instanceof Offer) {
                Context context = viewHolder.itemView.getContext();
                Offer offer = (Offer) item;
                WarehouseOffersAdapter.WarehouseOfferHolder holder = (WarehouseOffersAdapter.WarehouseOfferHolder) viewHolder.itemView.getTag(R.id.com_raizlabs_viewholderTagID);
                // The cast assumes the list is hosted in an Activity, which the scene transition
                // needs.
                Activity activity = ((Activity) context);
                // The offer image is the shared element, and the detail screen has to use the same
                // transition name for the animation to line up.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        holder.offerImage, "warhouse_offers_image_transition");
                // The detail screen receives the current item and list ids, so it acts on the same
                // list this view shows.
                ActivityCompat.startActivity(activity,
                        WarehouseOfferDetailActivity.newInstance(context, offer.getId(), itemId, selectedShoppingListId),
                        options.toBundle());
            }
        }
    };

    /**
     * Created in init; deinit checks it for null so that deinit can run even if init never did.
     */
    private Delegate<OfferBookCover> offerUpdateDelegate;

    private OnItemSwipeBehaviorDelegate onItemSwipeDelegate = new OnItemSwipeBehaviorDelegate() {
        @Override
        public boolean onItemShouldSwipe(OffersListView view, int index) {
            // Swipe indices count header rows, so the header count is subtracted: with the cover
            // header present, index 3 maps to adapter item 2, and index 0, the header itself,
            // gives -1 and is rejected.
            int adjustedIndex = index - offersAdapter.getHeadersCount();
            if (adjustedIndex < 0 || adjustedIndex >= offersAdapter.getCount()) {
                return false;
            }
            boolean swipe;
            Object item = offersAdapter.get(adjustedIndex);
            // Only offers swipe; department headings and other adapter items stay put.
            swipe = item instanceof Offer;

            return swipe;
        }

        @Override
        public boolean onItemShouldAnimateScissors(OffersListView view, View parentView, int index) {
            int adjustedIndex = index - offersAdapter.getHeadersCount();
            if (adjustedIndex < 0 || adjustedIndex >= offersAdapter.getCount()) {
                return false;
            }
            boolean animateScissors;
            Object item = offersAdapter.get(adjustedIndex);
            animateScissors = false;
            if (item instanceof Offer) {
                Offer offer = (Offer) item;
                // The scissors animation plays only when the swipe is about to clip the offer, not
                // when it removes an already clipped one.
                animateScissors = !ShoppingListManager.getInstance().isOfferClipped(offer, selectedShoppingListId);
            }

            return animateScissors;
        }
    };
    private OnItemSwipeActionListener onSwipeActionListener = new OnItemSwipeActionListener() {
        @Override
        public void onSwipeCompleted(OffersListView listView, View swipedOutView, int index) {
            int adjustedIndex = index - offersAdapter.getHeadersCount();
            if (adjustedIndex < 0 || adjustedIndex >= offersAdapter.getCount()) {
                return;
            }
            // Holds the offer's state before this swipe and stays false when the row is not an
            // offer.
            boolean clipped = false;
            Object item = offersAdapter.get(adjustedIndex);
            Offer offer;
            if (item instanceof Offer) {
                offer = (Offer) item;
                // A swipe toggles the state: a clipped offer is removed from the selected list and
                // an unclipped one is added.
                clipped = ShoppingListManager.getInstance().isOfferClipped(offer, selectedShoppingListId);
                if (clipped) {
                    ShoppingListManager.getInstance().removeClippedOffer(offer, selectedShoppingListId);
                    HashMap<String, Object> params = AnalyticsManager.getInstance().param("coupontitle", offer.getProductName().toLowerCase(Constants.getFormatLocale()));
                    AnalyticsManager.getInstance().trackCustomAction("couponremove", params);
                } else {

                    // add clipped offer to shopping list
                    ShoppingListItem listItem = ShoppingListManager.getInstance().getListItemById(itemId);
                    // When the screen was opened for a list item that has no offer yet, the offer
                    // is attached to that item; otherwise it is added to the selected list as a
                    // whole.
                    if (listItem != null && !listItem.hasAssociatedOffer()) {
                        ShoppingListManager.getInstance().addClippedOffer(offer, listItem);
                    } else {
                        ShoppingListManager.getInstance().addClippedOffer(offer, selectedShoppingListId);
                    }

                    // The checkout warning appears only when clipping, and only if a listener has
                    // been set.
                    if (offer.isShowRequiresCoupon() && showAtCheckoutListener != null) {
                        showAtCheckoutListener.warnAboutCheckout();
                    }

                    HashMap<String, Object> params = AnalyticsManager.getInstance().param("coupontitle", offer.getProductName().toLowerCase(Constants.getFormatLocale()));
                    AnalyticsManager.getInstance().trackCustomAction("couponclip", params);
                }

            }
            // Because clipped is the state before the swipe, !clipped shows the icon after a clip
            // and hides it after a removal.
            if (swipedOutView != null) {
                ViewUtils.setVisibleOrGone(swipedOutView.findViewById(R.id.list_item_warehouse_offer_clippedIcon),
                        !clipped);
            }
        }

        @Override
        public void onSwipeCancelled(OffersListView view, View swipedOutView, int index) {

        }
    };

    public WarehouseOffersListView(Context context) {
        super(context);
    }

    public WarehouseOffersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WarehouseOffersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(String department, long itemId, @Nullable WarehouseOffersFragment.WarehouseOffersCoverImageHolder offerBookCoverHolder, boolean showClippedOnly, @Nullable String subDepartment, long shoppingListId) {

        // Stored before the list id is resolved, because the adapter and both swipe handlers read
        // it.
        this.itemId = itemId;
        // set the list id if we have it
        selectedShoppingListId = getValidListId(this.itemId, shoppingListId);


        setDivider(null);
        setDrawSelectorOnTop(true);
        setSelector(getResources().getDrawable(R.drawable.bg_list_item_offer, null));

        setNeedsCoachAnimation(OfferManager.getInstance().getNeedsCoachAnimation());

        // Built after the list id is resolved, because the adapter takes that id at construction.
        offersAdapter = new WarehouseOffersAdapter(selectedShoppingListId, this.itemId, department, this, showClippedOnly, subDepartment);

        // The optional cover becomes the header whose count the swipe handlers subtract and
        // setCurrentDepartment adds.
        if (offerBookCoverHolder != null) {
            offersAdapter.addHeaderHolder(offerBookCoverHolder);
        }

        UniversalConverterFactory.create(offersAdapter, this);
        offersAdapter.setItemClickedListener(itemClickedListener);

        setSwipingLayout(R.id.list_item_warehouse_offer_container_visibleContents);

        registerForCoachEventChanges(coachEventSetListener);

        setOnItemShouldSwipeDelegate(onItemSwipeDelegate);
        setOnItemSwipeActionListener(onSwipeActionListener);

        // Every offer book change reloads the adapter's departments.
        offerUpdateDelegate = new Delegate<OfferBookCover>() {
            @Override
            public void execute(OfferBookCover value) {
                offersAdapter.reloadDepartments();
            }
        };

        OfferManager.getInstance().getAndListenForOfferBookChange(offerUpdateDelegate);
    }

    /**
     * A valid itemId wins over the passed id: itemId -1 with id 42 gives 42; itemId 7 whose item
     * belongs to list 3 gives 3 and ignores id; itemId 7 with no such item logs an error and gives
     * -1.
     */
    static long getValidListId(long itemId, long id) {
        long shoppingListId = -1;
        if (itemId != -1) {
            ShoppingListItem listItem = ShoppingListManager.getInstance().getListItemById(itemId);
            if (listItem == null) {
                Logger.e(TAG, "invalid list item for id " + itemId);
            } else {
                shoppingListId = listItem.getShoppingListId();
                Logger.d(TAG, "select list id from item " + shoppingListId);
            }
        } else {
            Logger.d(TAG, "set list id from spinner to " + id);
            shoppingListId = id;
        }
        return shoppingListId;
    }

    /**
     * Requires init to have run, because offersAdapter is null before then.
     */
    public void reload() {
        offersAdapter.reloadDepartments();
    }

    public void setCurrentDepartment(String department) {
        if (!department.equals(ALL_DEPARTMENTS)) {
            // Department positions are adapter positions, so the header count is added to get a
            // list position: with one header and a department at 5, the list scrolls row 6 to the
            // top.
            setSelectionFromTop(offersAdapter.getDepartmentPosition(department) + offersAdapter.getHeadersCount(), 0);
        }
    }

    /**
     * Removes the listeners that init registered, including the offer book listener held by the
     * shared OfferManager.
     */
    public void deinit() {
        unregisterForCoachEventChanges(coachEventSetListener);
        if (offerUpdateDelegate != null) {
            OfferManager.getInstance().stopListeningForOfferBookChange(offerUpdateDelegate);
        }
    }

    /**
     * Updates the field read by the click and swipe handlers and the adapter's copy, then
     * refreshes the rows so their clipped state reflects the new list.
     */
    public void setSelectedShoppingListId(long selectedShoppingListId) {
        Logger.d(TAG, "set shopping list id from spinner to " + selectedShoppingListId);
        this.selectedShoppingListId = selectedShoppingListId;
        offersAdapter.setShoppingListId(selectedShoppingListId);
        offersAdapter.notifyDataSetChanged();
    }

    public void setShowAtCheckoutListener(ShowAtCheckoutListener showAtCheckoutListener) {
        this.showAtCheckoutListener = showAtCheckoutListener;
    }
}
