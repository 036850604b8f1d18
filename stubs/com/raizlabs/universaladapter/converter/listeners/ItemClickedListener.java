package com.raizlabs.universaladapter.converter.listeners;

import com.raizlabs.universaladapter.ViewHolder;
import com.raizlabs.universaladapter.converter.UniversalAdapter;

/**
 * Stand-in for Raizlabs UniversalAdapter's row click listener.
 */
public interface ItemClickedListener<Item, Holder extends ViewHolder> {

    void onItemClicked(UniversalAdapter<Item, Holder> adapter, Item item, Holder holder, int position);
}
