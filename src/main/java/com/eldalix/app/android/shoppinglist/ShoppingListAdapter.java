/*
 * Binds shopping list items to the rows of a drag-sortable list and keeps their stored order and
 * completion in step with what is shown. onBindViewHolder draws each row from the item's
 * completion and offer state, and the row's check box saves the new state and calls sortList.
 * sortList, drop, uncheckAll and removeAllChecked each change the in-memory list, write itemOrder
 * or completion back through DBFlow, and then notify the list. sortList always finishes by moving
 * completed items after incomplete ones, and isFirstCheckedItem relies on that to place the single
 * checked-items header. Savings and delete-header clicks pass through internal listeners to
 * whichever public listener is set at that moment.
 */
package com.eldalix.app.android.shoppinglist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.shoppinglist.model.Offer;
import com.eldalix.app.android.shoppinglist.model.ShoppingListDatabase;
import com.eldalix.app.android.shoppinglist.model.ShoppingListItem;
import com.eldalix.app.android.shoppinglist.model.ShoppingListItem$Table;
import com.eldalix.app.android.utils.ImageDownloader;
import com.eldalix.app.android.util.StringExt;
import com.mobeta.android.dslv.DragSortListView;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/**
 * Description: Adapter which models a list of {@link ShoppingListItem} objects.
 */
public class ShoppingListAdapter extends ListBasedAdapter<ShoppingListItem, ShoppingListAdapter.ShoppingListItemHolder> implements
    DragSortListView.DropListener {

    /**
     * Caches the row's child views once per inflated row so binding does not search the layout
     * again; rows are reused for different items, so every field may still hold state from a
     * previous bind.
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
        View checkedItemsContainer;
        TextView offerDollarsOffText;
        View swipeableContainer;
        /**
         * Background of rightText as inflated, kept so the savings state can restore it after the
         * expired-offer state has set the background to null on this same reused row.
         */
        Drawable rightTextBackground;

        public ShoppingListItemHolder(View itemView) {
            super(itemView);
            itemDragger = itemView.findViewById(R.id.list_item_shopping_list_dragger);
            title = (TextView)itemView.findViewById(R.id.list_item_shopping_list_title);
            completionCheckBox = (CheckBox)itemView.findViewById(R.id.list_item_shopping_list_completionCheckBox);
            offerTitle = (TextView)itemView.findViewById(R.id.list_item_shopping_list_offerTitle);
            offerImage = (ImageView)itemView.findViewById(R.id.list_item_shopping_list_offerImage);
            offerExpiresText = (TextView)itemView.findViewById(R.id.list_item_shopping_list_offerExpires);
            rightText = (TextView)itemView.findViewById(R.id.list_item_shopping_list_RightText);
            rightTextBackground = rightText.getBackground();
            rightDivider = itemView.findViewById(R.id.list_item_shopping_list_RightDivider);
            checkedItemsHeader = itemView.findViewById(R.id.list_item_shopping_list_checkedItemsHeader);
            deleteCheckedItemsHeader = itemView.findViewById(R.id.list_item_shopping_list_deleteCheckedItemsHeader);
            checkedItemsContainer = itemView.findViewById(R.id.list_item_shopping_list_checkedItemsContainer);
            offerDollarsOffText = (TextView) itemView.findViewById(R.id.list_item_shopping_list_dollars_off);
            swipeableContainer = itemView.findViewById(R.id.local_swipeable_container);
        }
    }

    /**
     * Fired when the "savings" is clicked on a row.
     */
    public interface OnSavingsClickListener {
        void onSavingsClicked(ShoppingListItem shoppingListItem);
    }

    /**
     * Fired when the "Delete Checked Items" string is clicked in the header of the first checked item
     */
    public interface OnDeleteCheckedItemsListener {
        void onDeleteCheckedItemsClicked();
    }

    /**
     * String keys accepted by sortList; DEFAULT and any other unmatched string fall to the stored
     * itemOrder comparison.
     */
    protected static class SortTypes {
        static final String DEFAULT = "default";
        static final String ASCENDING = "ascending";
        static final String DESCENDING = "descending";
        static final String RECENTLY_ADDED = "recently_added";
    }

    /**
     * Listener to be fired when "savings" is clicked on any {@link ShoppingListItem}
     */
    private OnSavingsClickListener onSavingsClickListener;

    /**
     * Listener to be fired when "Delete Checked Items" string is clicked on the header of the first checked {@link ShoppingListItem}
     */
    private OnDeleteCheckedItemsListener onDeleteCheckedItemsListener;

    // Listeners. Internal listeners which bubble up execution and allow for object identification
    private final OnSavingsClickListener mInternalSavingsClickListener = new OnSavingsClickListener() {
        @Override
        public void onSavingsClicked(ShoppingListItem shoppingListItem) {
            // Rows call this fixed listener, and it reads onSavingsClickListener only at click
            // time, so a listener set or replaced later takes effect without rebinding, and clicks
            // made while none is set are dropped.
            if (onSavingsClickListener != null) {
                onSavingsClickListener.onSavingsClicked(shoppingListItem);
            }
        }
    };

    private final OnDeleteCheckedItemsListener mInternalDeleteCheckedClickListener = new OnDeleteCheckedItemsListener() {
        @Override
        public void onDeleteCheckedItemsClicked() {
            // Same forwarding as the savings listener: rows bind to this object, and the public
            // delete listener is looked up only when the header is clicked.
            if (onDeleteCheckedItemsListener != null) {
                onDeleteCheckedItemsListener.onDeleteCheckedItemsClicked();
            }
        }
    };

    public void setOnSavingsClickListener(OnSavingsClickListener savingsClickListener) {
        this.onSavingsClickListener = savingsClickListener;
    }

    public void setOnDeleteCheckedItemsListener(OnDeleteCheckedItemsListener onDeleteCheckedItemsListener) {
        this.onDeleteCheckedItemsListener = onDeleteCheckedItemsListener;
    }

    @Override
    protected ShoppingListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is not consulted.
        View v = inflateView(parent, R.layout.list_item_shopping_list);
        return new ShoppingListItemHolder(v);
    }

    @Override
    protected void onBindViewHolder(ShoppingListItemHolder holder, final ShoppingListItem shoppingListItem, int position) {
        Context context = holder.itemView.getContext();
        boolean isCompleted = shoppingListItem.isCompleted();
        holder.title.setText(shoppingListItem.getName());
        // The listener is replaced before setChecked so a reused row stops writing to the item it
        // showed before; setChecked below then fires this new listener, and the comparison keeps
        // that restore from saving and re-sorting.
        holder.completionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (shoppingListItem.isCompleted() != isChecked) {
                    shoppingListItem.setCompleted(isChecked);
                    shoppingListItem.save();
                    // DEFAULT re-sorts by stored itemOrder and then moves completed items last, so
                    // the toggled item moves into or out of the checked section at the end.
                    sortList(SortTypes.DEFAULT);
                }
            }
        });
        holder.completionCheckBox.setChecked(isCompleted);

        // Completed rows turn grey and lose the drag handle, so only incomplete items offer a
        // handle to drag.
        if (shoppingListItem.isCompleted()) {
            holder.swipeableContainer.setBackgroundColor(context.getResources().getColor(R.color.SelectedCellGray));
            holder.itemDragger.setVisibility(View.INVISIBLE);

            // Only the first completed row shows the checked-items header with its delete action;
            // because sortList puts completed items last, that row starts the checked section. The
            // check scans the whole list on each bind.
            if (isFirstCheckedItem(position)) {
                holder.checkedItemsContainer.setVisibility(View.VISIBLE);
                holder.deleteCheckedItemsHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mInternalDeleteCheckedClickListener.onDeleteCheckedItemsClicked();
                    }
                });
            } else {
                holder.checkedItemsContainer.setVisibility(View.GONE);
            }
        } else {
            holder.swipeableContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.itemDragger.setVisibility(View.VISIBLE);
            holder.checkedItemsContainer.setVisibility(View.GONE);
        }

        // The offer state picks one of four layouts: VALID_OFFER shows the offer views,
        // SAVINGS_AVAILABLE a clickable savings label, EXPIRED_OFFER a red label with no click,
        // and any other state hides the right-hand text.
        final Offer associatedOffer = shoppingListItem.getAssociatedOffer();
        final ShoppingListItem.State offerState = shoppingListItem.getOfferState();

        boolean showOfferView = offerState.equals(ShoppingListItem.State.VALID_OFFER);
        ViewUtils.setVisibleOrGone(holder.offerImage, showOfferView);
        ViewUtils.setVisibleOrGone(holder.offerTitle, showOfferView);
        ViewUtils.setVisibleOrGone(holder.offerExpiresText, showOfferView);
        ViewUtils.setVisibleOrGone(holder.offerDollarsOffText, showOfferView);

        if (showOfferView) {
            // The offer views and rightText share the row's right side, so a valid offer hides the
            // label and its divider.
            holder.rightText.setVisibility(View.GONE);
            holder.rightDivider.setVisibility(View.GONE);

            holder.offerTitle.setText(associatedOffer.getProductName());
            holder.offerDollarsOffText.setText(associatedOffer.getShoppingListPrice());

            if (associatedOffer.hasCouponTimeframeMessage()) {
                holder.offerExpiresText.setText(associatedOffer.getCouponTimeframeMessage());
                holder.offerExpiresText.setVisibility(View.VISIBLE);

                // The expiry text turns red when ShoppingListManager.isWithinThreeDays is true for
                // the offer's expiry date; otherwise it uses the normal item text color.
                boolean isSoonExpiring = ShoppingListManager.isWithinThreeDays(associatedOffer.getExpiryDate());
                holder.offerExpiresText.setTextColor(context.getResources().getColor(
                    isSoonExpiring ? R.color.TextColor_Red : R.color.ShoppingList_ItemText));
            } else {
                holder.offerExpiresText.setVisibility(View.GONE);
            }

            String url = associatedOffer.getOfferImageUrl();
            // An offer with a null or empty image URL hides the image view instead of loading
            // anything into it.
            if (!StringExt.isNullOrEmpty(url)) {
                ImageDownloader.run(url, null, null, ImageDownloader.CreatorType.DEFAULT, holder.offerImage);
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
                holder.rightText.setTextColor(context.getResources().getColor(R.color.ShoppingList_ItemText));
                // Restores the inflated background, which an earlier expired-offer bind of this
                // reused row may have cleared.
                holder.rightText.setBackground(holder.rightTextBackground);
                holder.rightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mInternalSavingsClickListener.onSavingsClicked(shoppingListItem);
                    }
                });
            } else if (offerState.equals(ShoppingListItem.State.EXPIRED_OFFER)) {
                holder.rightText.setVisibility(View.VISIBLE);
                holder.rightDivider.setVisibility(View.INVISIBLE);
                holder.rightText.setText(context.getString(R.string.ShoppingList_OfferExpired));
                holder.rightText.setTextColor(context.getResources().getColor(R.color.TextColor_Red));
                // Clearing the listener stops a reused row from still sending savings clicks for
                // an item that no longer has savings.
                holder.rightText.setOnClickListener(null);
                holder.rightText.setBackground(null);
            } else {
                holder.rightText.setVisibility(View.INVISIBLE);
                holder.rightDivider.setVisibility(View.INVISIBLE);
                holder.rightText.setOnClickListener(null);
            }
        }
    }

    /**
     * Moves a dragged row from one index to another and rewrites every item's itemOrder to its new
     * index. Example: in [A, B, C, D], drop(0, 2) removes A to give [B, C, D], inserts it at 2 to
     * give [B, C, A, D], and stores orders 0 to 3 in that sequence.
     */
    @Override
    public void drop(int from, int to) {
        // Indicates that the user tried to drag the item to the bottom on top of the footers, so we fix the index to represent that.
        if (to > getCount() - 1) {
            to -= getFootersCount();
        }

        // Case where the user tried to drag something to the checked items sections
        if (get(to).isCompleted()) {
            // DON'T DO ANYTHING
        } else {
            ShoppingListItem item = remove(from);
            add(to, item);
            // The background transaction works on this copy rather than on the live list, which
            // may change again before it runs.
            final List<ShoppingListItem> orderedItems = new ArrayList<>(getItemsList());

            FlowManager.getDatabase(ShoppingListDatabase.class).beginTransactionAsync(new ITransaction() {
                @Override
                public void execute(DatabaseWrapper databaseWrapper) {
                    for (int i = 0; i < orderedItems.size(); i++) {
                        ShoppingListItem item = orderedItems.get(i);
                        item.setItemOrder(i);
                        item.save();
                    }
                }
            }).success(new Transaction.Success() {
                @Override
                public void onSuccess(Transaction transaction) {
                    // The list is notified only after every new order has been saved.
                    notifyDataSetChanged();
                }
            }).build().execute();
        }
    }

    @Override
    public List<ShoppingListItem> getItemsList() {
        return super.getItemsList();
    }

    /**
     * Empties the in-memory list and deletes every stored item whose shoppingListId equals id; the
     * delete runs asynchronously, and the list is notified right away without waiting for it.
     */
    public void clear(long id) {
        super.clear();
        SQLite.delete(ShoppingListItem.class)
            .where(ShoppingListItem$Table.shoppingListId.is(id))
            .async()
            .execute();
        notifyDataSetChanged();
    }

    /**
     * Evaluates if all the items in this list are incomplete (not checked off by the user).
     *
     * @return true if all items are incomplete
     */
    public boolean allIncomplete() {
        // An empty list counts as all incomplete and returns true; the loop stops at the first
        // completed item it finds.
        boolean allIncomplete = true;
        List<ShoppingListItem> itemsList = (List<ShoppingListItem>)getItemsList();
        for (ShoppingListItem item : itemsList) {
            if (item.isCompleted()) {
                allIncomplete = false;
                break;
            }
        }
        return allIncomplete;
    }

    /**
     * Marks all items as incomplete and re-sorts the list.
     */
    public void uncheckAll() {
        // The transaction and its callback are anonymous classes, so the adapter is captured here
        // to call sortList from the success callback; the items are copied so the background work
        // does not iterate the live list.
        final ShoppingListAdapter adapter = this;
        final List<ShoppingListItem> itemsToUncheck = new ArrayList<>(getItemsList());
        FlowManager.getDatabase(ShoppingListDatabase.class).beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                for (int i = 0; i < itemsToUncheck.size(); i++) {
                    ShoppingListItem item = itemsToUncheck.get(i);
                    item.setCompleted(false);
                    item.save();
                }
            }
        }).success(new Transaction.Success() {
            @Override
            public void onSuccess(Transaction transaction) {
                // Re-sorting by stored itemOrder after the saves returns each item to its stored
                // place among the incomplete items.
                adapter.sortList(SortTypes.DEFAULT);
            }
        }).build().execute();
    }

    /**
     * Deletes every completed item from storage and from the list, and returns them keyed by the
     * position each had before removal. Example: [A, B, C] with B and C completed returns {1: B,
     * 2: C} and leaves [A].
     */
    public TreeMap<Integer, ShoppingListItem> removeAllChecked() {
        final ShoppingListAdapter adapter = this;
        final TreeMap<Integer, ShoppingListItem> removalMap = new TreeMap<>();

        // Unlike the asynchronous transactions elsewhere, this one is executed in place, so
        // removalMap is filled before it is returned.
        FlowManager.getDatabase(ShoppingListDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                // Walking from the end keeps the indices of not-yet-visited items valid as items
                // are removed, so each key is that item's original position; the TreeMap then
                // lists the keys in ascending order.
                for (int i = adapter.size() - 1; i >= 0; i--) {
                    ShoppingListItem item = adapter.get(i);
                    if (item.isCompleted()) {
                        removalMap.put(i, item);
                        item.delete();
                        adapter.remove(i);
                    }
                }
            }
        });

        // The re-sort rewrites itemOrder as consecutive numbers for the items that remain.
        sortList(SortTypes.DEFAULT);

        return removalMap;
    }

    /**
     * Sorts the list based on the sortType provided. Valid sort types are defined in {@link com.eldalix.app.android.shoppinglist.ShoppingListAdapter.SortTypes}
     * @param sortType the type of sort that should be done when re-ordering the list
     */
    public void sortList(String sortType) {
        // beginTransaction here and endTransaction at the end bracket the sorting, the order
        // rewrite and the notify.
        beginTransaction();
        Comparator<ShoppingListItem> comparator;

        // A null sortType makes this switch throw NullPointerException; any unmatched string uses
        // the itemOrder comparator.
        switch (sortType) {
            case SortTypes.ASCENDING: {
                comparator = new Comparator<ShoppingListItem>() {
                    @Override
                    public int compare(ShoppingListItem lhs, ShoppingListItem rhs) {
                        return lhs.getName().compareToIgnoreCase(rhs.getName());
                    }

                };
                break;
            }
            case SortTypes.DESCENDING:  {
                comparator = new Comparator<ShoppingListItem>() {
                    @Override
                    public int compare(ShoppingListItem lhs, ShoppingListItem rhs) {
                        return rhs.getName().compareToIgnoreCase(lhs.getName());
                    }
                };
                break;
            }
            case SortTypes.RECENTLY_ADDED: {
                comparator = new Comparator<ShoppingListItem>() {
                    @Override
                    public int compare(ShoppingListItem lhs, ShoppingListItem rhs) {
                        // Larger timestamps sort first, so the most recently added item leads and
                        // equal timestamps keep their relative order.
                        if (lhs.getTimestamp() < rhs.getTimestamp()) return 1;
                        else if (lhs.getTimestamp() > rhs.getTimestamp()) return -1;
                        else return 0;
                    }
                };
                break;
            }
            default: {
                comparator = new Comparator<ShoppingListItem>() {
                    @Override
                    public int compare(ShoppingListItem lhs, ShoppingListItem rhs) {
                        // Ascending by stored itemOrder, the values that drop and this method
                        // write.
                        return lhs.getItemOrder() - rhs.getItemOrder();
                    }
                };
                break;
            }
        }

        // The chosen order is applied first and then stored as itemOrder 0 to n-1, so later
        // DEFAULT sorts reproduce it. Example: incomplete A with order 2, completed B with order 0
        // and incomplete C with order 1 sort to B, C, A and get orders 0, 1, 2; the pass below
        // then gives C, A, B.
        Collections.sort(getItemsList(), comparator);
        List<ShoppingListItem> itemsList = ((List<ShoppingListItem>)getItemsList());

        // First time it has sorted, so reset the ItemOrder numbers
        for (int i = 0; i < itemsList.size(); i++) {
            itemsList.get(i).setItemOrder(i);
            itemsList.get(i).save();
        }

        // Now that we reset the numbers, lets organize the items so that "complete" items go to the back
        Collections.sort(getItemsList(), new Comparator<ShoppingListItem>() {
            @Override
            public int compare(ShoppingListItem lhs, ShoppingListItem rhs) {
                boolean lhsComplete = lhs.isCompleted();
                boolean rhsComplete = rhs.isCompleted();
                if (lhsComplete && !rhsComplete) {
                    return 1;
                } else if (!lhsComplete && rhsComplete) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        notifyDataSetChanged();
        endTransaction();
    }

    /**
     * Returns true if the item at this position is the first checked item in the list
     */
    private boolean isFirstCheckedItem(int position) {
        // Returns whether position is the index of the first completed item, and false when no
        // item is completed.
        List<ShoppingListItem> itemsList= (List<ShoppingListItem>)getItemsList();
        for (int i = 0; i < itemsList.size(); i++) {
            if (itemsList.get(i).isCompleted()) {
                return i == position ? true : false;
            }
        }
        return false;
    }
}
