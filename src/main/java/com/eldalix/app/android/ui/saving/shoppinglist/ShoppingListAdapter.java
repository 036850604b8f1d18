/*
 * Backs a draggable, checkable shopping list: it binds each ShoppingListItem to a row that shows
 * its offer state, and it writes completion and order changes to the DBFlow database. Each row's
 * look comes from the item's completion flag, its offer state and the whole list, because the
 * first checked item also carries the "delete checked" header and every row's accessibility text
 * counts the checked items. Each change goes through sortList, which orders by the chosen
 * comparator, saves that order as itemOrder, then moves checked items after unchecked ones.
 * Dragging, bulk delete and uncheck-all change the in-memory list and save each item's new state.
 * Hosts get events through listener setters, and each bind reads its singletons from a Hilt entry
 * point.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.eldalix.app.android.R;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListDatabase;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem_Table;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.mobeta.android.dslv.DragSortListView;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ShoppingListAdapter extends ListBasedAdapter<ShoppingListItem, ShoppingListAdapter.ShoppingListItemHolder> implements DragSortListView.DropListener {
    /**
     * Log tag taken from the class's simple name, used by the exception handler in drop.
     */
    private static final String TAG = ShoppingListAdapter.class.getSimpleName();

    @Override
    protected ShoppingListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(parent, R.layout.list_item_shopping_list);
        return new ShoppingListItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(ShoppingListItemHolder holder, final ShoppingListItem model, int position) {
        Context context = holder.itemView.getContext();
        holder.title.setText(model.getName());
        // The listener is attached before setChecked below, so binding a recycled row fires it
        // with the model's own value; the inequality guard turns that call into a no-op and only a
        // real user toggle saves, re-sorts and notifies.
        holder.completionCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (model.isCompleted() != isChecked) {
                model.setCompleted(isChecked);
                model.save();

                sortList(SortTypes.DEFAULT);

                onShoppingListTaskCompletedListener.onShoppingListTaskCompleted();
            }
        });

        // With the native coupon page flag on, the row itself stops taking focus and is marked
        // important for accessibility.
        if (getFeatureFlag(holder.getContext()).isNativeCouponPageEnabled()) {
            holder.itemView.setFocusable(false);
            holder.itemView.setFocusableInTouchMode(false);
            holder.itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        holder.completionCheckBox.setChecked(model.isCompleted());
        if (model.isCompleted()) {
            holder.swipeableContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.SelectedCellGray));

            holder.itemDragger.setVisibility(View.INVISIBLE);

            // Because sortList puts checked items after unchecked ones, only the first checked row
            // shows the checked-items header and delete control, which appears once above the
            // checked group.
            if (isFirstCheckedItem(position)) {
                holder.checkedItemsContainer.setVisibility(View.VISIBLE);
                holder.deleteCheckedItemsHeader.setOnClickListener(v -> mInternalDeleteCheckedClickListener.onDeleteCheckedItemsClicked());
            } else {
                holder.checkedItemsContainer.setVisibility(View.GONE);
            }
        } else {
            holder.swipeableContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

            holder.itemDragger.setVisibility(View.VISIBLE);

            holder.checkedItemsContainer.setVisibility(View.GONE);
        }

        final Offer associatedOffer = model.getAssociatedOffer();
        // The offer state picks one of four layouts: a valid offer shows the offer views;
        // savings-available shows a clickable SAVINGS label; expired shows a red notice; any other
        // state hides the right-hand text.
        final ShoppingListItem.State offerState = model.getOfferState(context);
        final boolean hasValidOffer = offerState.equals(ShoppingListItem.State.VALID_OFFER);

        ViewUtils.setVisibleOrGone(holder.offerImage, hasValidOffer);
        ViewUtils.setVisibleOrGone(holder.offerTitle, hasValidOffer);
        ViewUtils.setVisibleOrGone(holder.offerExpiresText, hasValidOffer);
        ViewUtils.setVisibleOrGone(holder.offerDollarsOffText, hasValidOffer);

        if (hasValidOffer) {
            holder.rightText.setVisibility(View.GONE);
            holder.rightDivider.setVisibility(View.GONE);

            holder.offerTitle.setText(associatedOffer.getProductName());

            holder.offerDollarsOffText.setText(associatedOffer.getShoppingListPrice());

            if (associatedOffer.hasCouponTimeframeMessage()) {
                holder.offerExpiresText.setText(associatedOffer.getCouponTimeframeMessage());
                holder.offerExpiresText.setVisibility(View.VISIBLE);
                // The expiry text turns red when the manager reports the offer's expiry date is
                // within three days, and uses the normal item text colour otherwise.
                boolean isWithinThreeDays = getShoppingListManager(context).isWithinThreeDays(associatedOffer.getExpiryDate(context));
                holder.offerExpiresText.setTextColor(ContextCompat.getColor(context, isWithinThreeDays ? R.color.TextColor_Red : R.color.ShoppingList_ItemText));
            } else {
                holder.offerExpiresText.setVisibility(View.GONE);
            }

            // The image URL is built from the configured image base URL; a null or empty result
            // hides the image view instead of starting a Glide load.
            String imageUrl = associatedOffer.getOfferImageUrl(getCompletedAppOptionsProvider(holder.getContext()).getImageBaseUrl());
            if (!StringExt.isNullOrEmpty(imageUrl)) {
                Glide.with(context).load(imageUrl).into(holder.offerImage);
            } else {
                holder.offerImage.setVisibility(View.GONE);
            }
        } else {
            holder.offerExpiresText.setVisibility(View.GONE);
            holder.offerDollarsOffText.setVisibility(View.GONE);

            if (offerState.equals(ShoppingListItem.State.SAVINGS_AVAILABLE)) {
                holder.rightText.setVisibility(View.VISIBLE);
                holder.rightDivider.setVisibility(View.VISIBLE);

                holder.rightText.setText(context.getString(R.string.ShoppingList_Savings).toUpperCase());
                holder.rightText.setTextColor(ContextCompat.getColor(context, R.color.ShoppingList_ItemText));

                // The click goes to the internal wrapper, not straight to the host listener, so a
                // listener set after binding is still used and a null one is ignored.
                holder.rightText.setOnClickListener(v -> mInternalSavingsClickListener.onSavingsClicked(model));
            } else if (offerState.equals(ShoppingListItem.State.EXPIRED_OFFER)) {
                holder.rightText.setVisibility(View.VISIBLE);
                holder.rightDivider.setVisibility(View.INVISIBLE);
                holder.rightText.setText(context.getString(R.string.ShoppingList_OfferExpired));
                holder.rightText.setTextColor(ContextCompat.getColor(context, R.color.TextColor_Red));
                holder.rightText.setOnClickListener(null);
                holder.rightText.setBackground(null);
            } else {
                // INVISIBLE rather than GONE keeps the space of the text and divider, so item
                // titles line up with rows that do show them.
                holder.rightText.setVisibility(View.INVISIBLE);
                holder.rightDivider.setVisibility(View.INVISIBLE);
                holder.rightText.setOnClickListener(null);
            }
        }

        // Font Usage
        FeatureFlagFonts fonts = new FeatureFlagFonts();
        Typeface typeface = getDesignToken(context).getTypographySet().getFontTypeface();
        fonts.defaultFonts(typeface, holder.itemView);
        fonts.defaultFonts(typeface, holder.checkedItemsHeader);
        fonts.defaultFonts(typeface, holder.deleteCheckedItemText);

        // Every bind counts checked items across the whole list, so the delete control's spoken
        // label always has the current count, e.g. three completed items give the count-3 string
        // and zero gives the no-items string.
        List<ShoppingListItem> itemsList = getItemsList();
        int numItemsChecked = 0;
        for (ShoppingListItem item : itemsList) {
            if (item.isCompleted()) {
                numItemsChecked++;
            }
        }

        if (numItemsChecked > 0) {
            holder.deleteCheckedItemText.setContentDescription(
                    context.getString(R.string.delete_checked_items_with_count, numItemsChecked)
            );
        } else {
            holder.deleteCheckedItemText.setContentDescription(context.getString(R.string.no_items_selected));
        }
    }

    private DesignToken getDesignToken(@NonNull Context context) {
        // Each call looks up the entry point from the application context, so the adapter needs no
        // injected fields and works with any context that belongs to the app.
        return getHiltEntryPoint(context).designToken();
    }

    private CompletedAppOptionsProvider getCompletedAppOptionsProvider(@NonNull Context context) {
        return getHiltEntryPoint(context).completedAppOptionsProvider();
    }

    private ShoppingListManager getShoppingListManager(@NonNull Context context) {
        return getHiltEntryPoint(context).shoppingListManager();
    }

    private FeatureFlag getFeatureFlag(@NonNull Context context) {
        return getHiltEntryPoint(context).featureFlag();
    }

    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }

    /**
     * Finds each row subview once when the row is inflated, so binds do not repeat findViewById;
     * the fields are package-visible for onBindViewHolder.
     */
    static class ShoppingListItemHolder extends ViewHolder {
        View itemDragger;
        TextView title;
        CheckBox completionCheckBox;
        TextView offerTitle;
        ImageView offerImage;
        TextView offerExpiresText;
        TextView rightText;
        View rightDivider;
        View checkedItemsHeader;
        View deleteCheckedItemsHeader;
        TextView deleteCheckedItemText;
        View checkedItemsContainer;
        TextView offerDollarsOffText;
        View swipeableContainer;

        public ShoppingListItemHolder(View itemView) {
            super(itemView);

            itemDragger = itemView.findViewById(R.id.list_item_shopping_list_dragger);
            title = itemView.findViewById(R.id.list_item_shopping_list_title);
            completionCheckBox = itemView.findViewById(R.id.list_item_shopping_list_completionCheckBox);
            offerTitle = itemView.findViewById(R.id.list_item_shopping_list_offerTitle);
            offerImage = itemView.findViewById(R.id.list_item_shopping_list_offerImage);
            offerExpiresText = itemView.findViewById(R.id.list_item_shopping_list_offerExpires);
            rightText = itemView.findViewById(R.id.list_item_shopping_list_RightText);
            rightDivider = itemView.findViewById(R.id.list_item_shopping_list_RightDivider);
            checkedItemsHeader = itemView.findViewById(R.id.list_item_shopping_list_checkedItemsHeader);
            deleteCheckedItemsHeader = itemView.findViewById(R.id.list_item_shopping_list_deleteCheckedItemsHeader);
            deleteCheckedItemText = itemView.findViewById(R.id.listItem_shopping_list_delete_checked_item_text);
            checkedItemsContainer = itemView.findViewById(R.id.list_item_shopping_list_checkedItemsContainer);
            offerDollarsOffText = itemView.findViewById(R.id.list_item_shopping_list_dollars_off);
            swipeableContainer = itemView.findViewById(R.id.local_swipeable_container);
        }
    }

    /**
     * Returns true only when position is the index of the first completed item; it stops at that
     * first match, and with no completed items it returns false.
     */
    private boolean isFirstCheckedItem(int position) {
        boolean isFirstCheckedItem = false;
        List<ShoppingListItem> itemsList = getItemsList();
        for (int i = 0; i < itemsList.size(); i++) {
            if (itemsList.get(i).isCompleted()) {
                return i == position;
            }
        }
        return isFirstCheckedItem;
    }

    /**
     * The in-memory list is emptied and the host notified at once, while the rows for this list id
     * are deleted from the database asynchronously, so the table may still hold them for a short
     * while after this returns.
     */
    public void clear(long listId) {
        super.clear();

        if (onShoppingListTaskDeletedListener != null) {
            onShoppingListTaskDeletedListener.onShoppingListDeleted();
        }

        SQLite.delete(ShoppingListItem.class)
                .where(ShoppingListItem_Table.shoppingListId.is(listId))
                .async()
                .execute();

        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list as well as for one where no item is completed.
     */
    public boolean allIncomplete() {
        List<ShoppingListItem> itemsList = getItemsList();
        for (ShoppingListItem item : itemsList) {
            if (item.isCompleted()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void drop(int from, int to) {
        /**
         * 'to' may point past the list items into the footers, so subtract
         * the footers count
         */
        if (to > getCount() - 1) {
            // For example, with 10 items, 2 footers and a count of 12, a 'to' of 12 becomes 10,
            // which then fails the size check below, so the drop is ignored.
            to -= getFootersCount();
        }

        try {
            /**
             * Only allow the move if its 'to' location is within the actual list
             * size, not within the region of headers/footers in universal array
             */
            if ((from >= 0 && from < size()) && (to >= 0 && to < size() && get(to) != null)) {

                /**
                 * only allow item capable of dragging be moved. 'to' item cannot
                 * be checked off item (from item can be checked off)
                 */
                if (!(get(to).isCompleted())) {
                    add(to, remove(from));
                    // The reordered list is copied before the async transaction so the background
                    // loop walks a fixed snapshot even if the adapter list changes meanwhile.
                    final List<ShoppingListItem> orderedItems = new ArrayList<>(getItemsList());

                    FlowManager.getDatabase(ShoppingListDatabase.class)
                            .beginTransactionAsync(databaseWrapper -> {
                                for (int i = 0; i < orderedItems.size(); i++) {
                                    ShoppingListItem item = orderedItems.get(i);
                                    // Each item's itemOrder is set to its new index, so a later
                                    // DEFAULT sort gives back the order the user dragged.
                                    item.setItemOrder(i);
                                    item.save();
                                }
                            })
                            .success(transaction -> {
                                notifyDataSetChanged();
                                onShoppingListTaskCompletedListener.onShoppingListTaskCompleted();
                            })
                            .build()
                            .execute();
                }
            }
        } catch (Exception e) {
            // Any exception from the move or the transaction setup is logged and swallowed,
            // leaving the list as it was at that point.
            Log.e(TAG, "Exception in ShoppingLisadapter: ", e);
        }
    }

    /**
     * Callback fired when the SAVINGS label of an item with savings available is tapped.
     */
    public interface OnSavingsClickListener {
        void onSavingsClicked(ShoppingListItem item);
    }

    /**
     * Callback fired when the delete-checked-items header on the first checked row is tapped.
     */
    public interface OnDeleteCheckedItemsListener {
        void onDeleteCheckedItemsClicked();
    }

    /**
     * Callback fired after a checkbox toggle is saved and re-sorted, and after a drag reorder is
     * saved.
     */
    public interface OnShoppingListTaskCompletedListener {
        void onShoppingListTaskCompleted();
    }

    /**
     * Callback fired from clear(long) after the in-memory list is emptied.
     */
    public interface OnShoppingListDeletedListener {
        void onShoppingListDeleted();
    }

    @Override
    public List<ShoppingListItem> getItemsList() {
        // sortList sorts this list in place and then reads it again, so it relies on this
        // returning the adapter's live backing list.
        return super.getItemsList();
    }

    /**
     * Deletes every completed item from the database and the adapter in one synchronous
     * transaction and returns the removed items keyed by their positions before removal.
     */
    public Map<Integer, ShoppingListItem> removeAllChecked() {
        final Map<Integer, ShoppingListItem> deletedItemMap = new ArrayMap<>();

        FlowManager.getDatabase(ShoppingListDatabase.class)
                .executeTransaction(databaseWrapper -> {
                    // The loop walks backwards so that remove(i) only shifts indices already
                    // visited; each map key is therefore the item's original position, e.g.
                    // checked items at 4 and 7 give keys 7 then 4.
                    for (int i = size() - 1; i >= 0; i--) {
                        ShoppingListItem item = get(i);

                        if (item.isCompleted()) {
                            deletedItemMap.put(i, item);

                            item.delete();

                            remove(i);
                        }
                    }
                });

        // Re-sorting saves fresh itemOrder values so the stored order has no gaps where deleted
        // items were.
        sortList(SortTypes.DEFAULT);

        return deletedItemMap;
    }

    public void setOnDeleteCheckedItemsListener(OnDeleteCheckedItemsListener listener) {
        onDeleteCheckedItemsListener = listener;
    }

    public void setOnSavingsClickListener(OnSavingsClickListener listener) {
        onSavingsClickListener = listener;
    }

    public void setOnShoppingListDeletedListener(OnShoppingListDeletedListener listener) {
        onShoppingListTaskDeletedListener = listener;
    }

    public void setOnShoppingListTaskCompletedListener(OnShoppingListTaskCompletedListener listener) {
        onShoppingListTaskCompletedListener = listener;
    }

    /**
     * Sorts in two passes inside the adapter's begin/end transaction pair: first by the chosen
     * comparator, whose order is saved as itemOrder, then by completion alone; any unknown sort
     * string uses the DEFAULT comparator.
     */
    public void sortList(String sortType) {
        beginTransaction();

		Comparator<ShoppingListItem>	comp;

		switch	(sortType) {
			case	SortTypes.DESCENDING:
					comp = (item1, item2) -> item2.getName().compareToIgnoreCase(item1.getName());
					break;
			case	SortTypes.ASCENDING:
					comp = (item1, item2) -> item1.getName().compareToIgnoreCase(item2.getName());
					break;
			case	SortTypes.RECENTLY_ADDED:
					comp = (item1, item2) -> Long.compare(item2.getTimestamp(), item1.getTimestamp());
					break;
			default:
					// DEFAULT keeps the order already stored in itemOrder, as written by drag
					// drops and earlier sorts.
					comp = (item1, item2) -> item1.getItemOrder() - item2.getItemOrder();
					break;
		}

        Collections.sort(getItemsList(), comp);

        List<ShoppingListItem> itemsList = getItemsList();
        // itemOrder is saved here, before checked items are moved, so the stored order follows the
        // comparator and not the displayed order: A(checked), B, C by DEFAULT saves 0, 1, 2 but
        // shows B, C, A.
        for (int i = 0; i < itemsList.size(); i++) {
            itemsList.get(i).setItemOrder(i);
            itemsList.get(i).save();
        }

        // Checked items go after unchecked ones, keeping the order within each group
        Collections.sort(getItemsList(), (item1, item2) -> {
			boolean	isChecked1 = item1.isCompleted();
			boolean	isChecked2 = item2.isCompleted();
			
			int	result;

			if	(isChecked1 && !isChecked2) {
				result = 1;
			} else if	(!isChecked1 && isChecked2) {
				result = -1;
			} else {
				result = 0;
			}

			return	result;
		});

        notifyDataSetChanged();

        endTransaction();
    }

    /**
     * Clears the completed flag on a snapshot of all items in a background transaction and runs a
     * DEFAULT sort only after it succeeds, so the rows update after the saves are done.
     */
    public void uncheckAll() {
        final List<ShoppingListItem> itemsToUncheck = new ArrayList<>(getItemsList());
        FlowManager.getDatabase(ShoppingListDatabase.class)
                .beginTransactionAsync(databaseWrapper -> {
                    for (int i = 0; i < itemsToUncheck.size(); i++) {
                        ShoppingListItem item = itemsToUncheck.get(i);
                        item.setCompleted(false);
                        item.save();
                    }
                })
                .success(transaction -> sortList(SortTypes.DEFAULT))
                .build()
                .execute();
    }

	/**
	 * Hilt entry point into the singleton component; it lets this adapter, which is created
	 * outside injection, fetch its four collaborators on demand.
	 */
	@EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        DesignToken designToken();
        CompletedAppOptionsProvider completedAppOptionsProvider();
        ShoppingListManager shoppingListManager();
        FeatureFlag featureFlag();
    }

    /**
     * Keys accepted by sortList; they are compared as strings in its switch.
     */
    protected static class SortTypes {
        static final String ASCENDING = "ascending";
        static final String DESCENDING = "descending";
        static final String DEFAULT = "default";
        static final String RECENTLY_ADDED = "recently_added";
    }

    private OnSavingsClickListener onSavingsClickListener;
    /**
     * Wrapper that row click lambdas capture; it forwards to whatever host listener is set at
     * click time and does nothing if none is.
     */
    private final OnSavingsClickListener mInternalSavingsClickListener = new OnSavingsClickListener() {
        @Override
        public void onSavingsClicked(ShoppingListItem item) {
            if (onSavingsClickListener != null) {
                onSavingsClickListener.onSavingsClicked(item);
            }
        }
    };

    private OnDeleteCheckedItemsListener onDeleteCheckedItemsListener;
    /**
     * Same forwarding wrapper for the delete-checked header, so rows bound before the host sets
     * its listener still reach it.
     */
    private final OnDeleteCheckedItemsListener mInternalDeleteCheckedClickListener = new OnDeleteCheckedItemsListener() {
        @Override
        public void onDeleteCheckedItemsClicked() {
            if (onDeleteCheckedItemsListener != null) {
                onDeleteCheckedItemsListener.onDeleteCheckedItemsClicked();
            }
        }
    };

    /**
     * Unlike the other two callbacks, these fields are read directly by the adapter rather than
     * through a wrapper; clear checks the deleted listener for null before calling it.
     */
    private OnShoppingListTaskCompletedListener onShoppingListTaskCompletedListener;
    private OnShoppingListDeletedListener onShoppingListTaskDeletedListener;
}
