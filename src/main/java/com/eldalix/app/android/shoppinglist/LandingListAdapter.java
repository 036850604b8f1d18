/*
 * Backs the landing screen's drag-sortable list of shopping lists. Each row shows the list name, a
 * preview of up to two items and an overflow count, and tapping a row opens that list. Binding
 * also tells the fragment whether swiping is allowed. Dropping a dragged row moves it in the
 * adapter, writes every list's new position to the database in one background transaction and
 * refreshes the rows when that succeeds.
 */
package com.eldalix.app.android.shoppinglist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.shoppinglist.model.ShoppingListDatabase;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem;
import com.mobeta.android.dslv.DragSortListView;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LandingListAdapter extends ListBasedAdapter<ShoppingList, LandingListAdapter.LandingListViewHolder> implements DragSortListView.DropListener
{
    private final Context mContext;
    private final LandingListFragment mFragment;
    private final String defaultListName;

    /**
     * The fragment must be attached when this runs, since its context is read at once to load the
     * default list name.
     */
    LandingListAdapter(LandingListFragment fragment)
    {
        mFragment = fragment;
        mContext = fragment.getContext();
        defaultListName = mContext.getString(R.string.ShoppingList_DefaultListName);
    }

    @Override
    public LandingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.list_item_landing_local_list, parent, false);

        return new LandingListViewHolder(itemView);
    }

    @Override protected void onBindViewHolder(LandingListViewHolder holder, final ShoppingList localList, int position)
    {
        // Rows are recycled, so text and item visibility are reset before each bind.
        clearViews(holder);
        // With a single list there is nothing to reorder, so the drag handle is hidden. INVISIBLE
        // keeps its space, so the row layout does not shift.
        if (getCount() == 1)
        {
            holder.mDragger.setVisibility(View.INVISIBLE);
        } else
        {
            holder.mDragger.setVisibility(View.VISIBLE);
        }

        // Called on every bind, so the row bound last decides the list-wide swipe setting.
        mFragment.setListViewSwipeable(isListViewSwipeable(localList));

        holder.mName.setText(localList.getName());
        holder.clickableContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                Intent intent = ShoppingListActivity.getLaunchIntent(mContext, localList.getId(), localList.getName(), false);
                mContext.startActivity(intent);
            }
        });

        List<ShoppingListItem> items = localList.getItems();

        if (items != null && !items.isEmpty())
        {
            int size = items.size();

            // One item shows only the first preview line. Two or more show the first two, and
            // beyond two the overflow text counts the rest: 5 items show two names and a count of
            // 3.
            switch (size)
            {
                case 1:
                    holder.mItem1.setText(items.get(0).getName());
                    holder.mItem1.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.mItem1.setText(items.get(0).getName());
                    holder.mItem1.setVisibility(View.VISIBLE);
                    holder.mItem2.setText(items.get(1).getName());
                    holder.mItem2.setVisibility(View.VISIBLE);

                    if (size > 2)
                    {
                        // The overflow line's visibility is never changed; it is only emptied in
                        // clearViews, so with two or fewer items it shows no text.
                        holder.mOverflowText.setText(String.format(mContext.getString(R.string.ShoppingList_ListItemOverflow), size - 2));
                    }
                    break;
            }
        }
    }

    private boolean isListViewSwipeable(ShoppingList localList)
    {
        // Swipe is off only when there is a single list that has the default name and no items.
        return getCount() > 1 || !defaultListName.equals(localList.getName()) || (localList.getItems() != null && !localList.getItems().isEmpty());
    }

    private void clearViews(LandingListViewHolder holder)
    {
        holder.mName.setText(null);
        holder.mItem1.setText(null);
        holder.mItem2.setText(null);
        holder.mOverflowText.setText(null);
        holder.mItem1.setVisibility(View.GONE);
        holder.mItem2.setVisibility(View.GONE);
    }

    class LandingListViewHolder extends ViewHolder
    {
        LinearLayout clickableContainer;
        TextView mName;
        TextView mItem1;
        TextView mItem2;
        TextView mOverflowText;
        ImageView mDragger;

        LandingListViewHolder(View view)
        {
            super(view);

            clickableContainer = (LinearLayout) view.findViewById(R.id.local_list_clickable);
            mName = (TextView) view.findViewById(R.id.local_list_name);
            mItem1 = (TextView) view.findViewById(R.id.local_list_item1);
            mItem2 = (TextView) view.findViewById(R.id.local_list_item2);
            mOverflowText = (TextView) view.findViewById(R.id.local_list_overflow);
            mDragger = (ImageView) view.findViewById(R.id.local_list_dragger);
        }
    }

    /**
     * A drop past the last row is pulled back by the footer count. Example: with getCount() 3 and
     * one footer, a drop at 3 becomes 2.
     */
    @Override public void drop(int from, int to)
    {
        if (to > getCount() - 1)
        {
            to = to - getFootersCount();
        }

        // Remove then add shifts the rows between from and to by one place. Every list is then
        // renumbered in display order: [A, B, C] with B dropped at 0 becomes [B, A, C], saved as
        // 0, 1, 2.
        ShoppingList itemToMove = remove(from);
        add(to, itemToMove);

        // Copied here so the background transaction works on a snapshot rather than on the adapter
        // itself.
        final List<ShoppingList> orderedLists = new ArrayList<>();
        for (int i = 0; i < size(); i++)
        {
            orderedLists.add(get(i));
        }

        FlowManager.getDatabase(ShoppingListDatabase.class).beginTransactionAsync(new ITransaction()
        {
            @Override public void execute(DatabaseWrapper databaseWrapper)
            {
                for (int i = 0; i < orderedLists.size(); i++)
                {
                    ShoppingList item = orderedLists.get(i);
                    item.setItemOrder(i);
                    item.save();
                }
            }
        }).success(new Transaction.Success()
        {
            @Override public void onSuccess(Transaction transaction)
            {
                notifyDataSetChanged();
            }
        }).build().execute();
    }
}
