/*
 * Binds each ShoppingList to a row of the landing screen and reorders the lists when a row is
 * dragged. Binding first clears the recycled row, then sets the drag handle and tells the fragment
 * whether swiping is allowed. It then shows the list name, up to two item names and an overflow
 * count. Dropping moves the list inside the adapter, saves every list's index as its item order in
 * an asynchronous DBFlow transaction, and refreshes the rows on success. setOnItemClickListener
 * must be called before any row is tapped, since the click handler calls the listener without a
 * null check.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListDatabase;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem;
import com.mobeta.android.dslv.DragSortListView;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the shopping lists displayed in {@link LandingListFragment}.
 */
@SuppressWarnings("WeakerAccess")
public class LandingListAdapter extends ListBasedAdapter<ShoppingList, LandingListAdapter.LandingListViewHolder> implements DragSortListView.DropListener {

    private final LandingListFragment mFragment;
    private final Context mContext;
    private final String defaultListName;
    private OnItemClickListener onItemClickListener;

    LandingListAdapter(LandingListFragment fragment) {
        mFragment = fragment;
        // The fragment must already be attached here, because its context is used at once to read
        // the default list name.
        mContext = fragment.getContext();
        defaultListName = mContext.getString(R.string.ShoppingList_DefaultListName);
    }

    @Override
    protected void onBindViewHolder(LandingListViewHolder holder, ShoppingList list, final int position) {
        // Rows are recycled, so old text and item visibility are wiped first; otherwise a list
        // with no items could still show another list's item names.
        clearViews(holder);

        if (getCount() == 1) {
            holder.mDragger.setVisibility(View.INVISIBLE);
        } else {
            holder.mDragger.setVisibility(View.VISIBLE);
        }

        // Each bind overwrites the fragment's swipe flag, so the flag reflects the most recently
        // bound row.
        mFragment.setListViewSwipeable(isListViewSwipeable(list));
        holder.mName.setText(list.getName());

        // The position is captured at bind time and handed to the listener when the row is tapped.
        holder.clickableContainer.setOnClickListener(view -> onItemClickListener.onItemClick(position));

        List<ShoppingListItem> items = list.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }

        int itemCount = items.size();

        // Show the first one or two items available
        if (itemCount == 1) {
            holder.mItem1.setText(items.get(0).getName());
            holder.mItem1.setVisibility(View.VISIBLE);
        } else {
            holder.mItem1.setText(items.get(0).getName());
            holder.mItem1.setVisibility(View.VISIBLE);

            holder.mItem2.setText(items.get(1).getName());
            holder.mItem2.setVisibility(View.VISIBLE);

            // For example, five items show the first two names and the overflow text formatted
            // with 3; with exactly two items the overflow text stays cleared.
            if (itemCount > 2) {
                String overflowText = String.format(mContext.getString(R.string.ShoppingList_ListItemOverflow), itemCount - 2);
                holder.mOverflowText.setText(overflowText);
            }
        }
    }

    private void clearViews(LandingListViewHolder holder) {
        holder.mName.setText(null);
        holder.mItem1.setText(null);
        holder.mItem2.setText(null);
        holder.mOverflowText.setText(null);
        holder.mItem1.setVisibility(View.GONE);
        holder.mItem2.setVisibility(View.GONE);
    }

    @Override
    public LandingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_landing_local_list, parent, false);
        return new LandingListViewHolder(v);
    }

    /**
     * For example, a single list with the default name and no items gives false; renaming it,
     * adding an item or adding a second list gives true.
     */
    private boolean isListViewSwipeable(ShoppingList list) {
        // Swiping is disabled only when this is the sole list, it has the default name and it has no items.
        return (getCount() > 1) || !defaultListName.equals(list.getName()) || (list.getItems() != null && !list.getItems().isEmpty());
    }

    @Override
    public void drop(int from, int to) {
        // If the item is dropped in the footer position, alter the destination accordingly.
        if (to > getCount() - 1) {
            // For example, with getCount() of 4 and one footer, a drop at index 4 becomes index 3.
            to -= getFootersCount();
        }

        // Since we know we modify the adapter directly (here) we can do the work right off of the adapter.
        if (from >= 0 && from < size()) {
            ShoppingList list = remove(from);
            add(to, list);
        }
        // The copy fixes the order that the background transaction writes, whatever later happens
        // to the adapter.
        final List<ShoppingList> orderedLists = new ArrayList<>(getItemsList());

        //noinspection unchecked
        FlowManager.getDatabase(ShoppingListDatabase.class).beginTransactionAsync(databaseWrapper -> {
                    for (int i = 0; i < orderedLists.size(); ++i) {
                        ShoppingList shoppingList = orderedLists.get(i);
                        // Each list's order becomes its index: dropping A from 0 to 2 in A, B, C
                        // saves B as 0, C as 1 and A as 2.
                        shoppingList.setItemOrder(i);
                        shoppingList.save();
                    }
                }
        ).success(transaction -> notifyDataSetChanged()).build().execute();
    }

    public void setOnItemClickListener(@NonNull OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    class LandingListViewHolder extends ViewHolder {
        LinearLayout clickableContainer;
        TextView mName;
        TextView mItem1;
        TextView mItem2;
        TextView mOverflowText;
        ImageView mDragger;

        LandingListViewHolder(View view) {
            super(view);

            clickableContainer = view.findViewById(R.id.local_list_clickable);
            mName = view.findViewById(R.id.local_list_name);
            mItem1 = view.findViewById(R.id.local_list_item1);
            mItem2 = view.findViewById(R.id.local_list_item2);
            mOverflowText = view.findViewById(R.id.local_list_overflow);
            mDragger = view.findViewById(R.id.local_list_dragger);
        }
    }
}
