package com.raizlabs.universaladapter;

import com.raizlabs.android.coreutils.util.observable.lists.ListObserver;
import com.raizlabs.android.coreutils.util.observable.lists.SimpleListObserver;
import com.raizlabs.universaladapter.converter.UniversalAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Raizlabs UniversalAdapter's list adapter: the items live in a list; every change
 * notifies the views showing the adapter.
 */
public abstract class ListBasedAdapter<Item, Holder extends ViewHolder> extends UniversalAdapter<Item, Holder>
        implements Iterable<Item> {

    private final List<Item> items = new ArrayList<>();
    private final SimpleListObserver<Item> listObserver = new SimpleListObserver<>();

    {
        // Every change of the items reaches the list observer's listeners too.
        addDataSetObserver(listObserver::notifyGenericChange);
    }

    public ListBasedAdapter() {
    }

    public ListBasedAdapter(List<Item> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    public void loadItemList(List<? extends Item> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<Item> getItemsList() {
        return items;
    }

    @Override
    public Item get(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean contains(Object item) {
        return items.contains(item);
    }

    public int indexOf(Object item) {
        return items.indexOf(item);
    }

    public void add(Item item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int position, Item item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends Item> collection) {
        items.addAll(collection);
        notifyDataSetChanged();
    }

    public Item set(int position, Item item) {
        Item old = items.set(position, item);
        notifyDataSetChanged();
        return old;
    }

    public Item remove(int position) {
        Item removed = items.remove(position);
        notifyDataSetChanged();
        return removed;
    }

    public boolean remove(Object item) {
        boolean removed = items.remove(item);
        if (removed) {
            notifyDataSetChanged();
        }
        return removed;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public Iterator<Item> iterator() {
        return items.iterator();
    }

    public ListObserver<Item> getListObserver() {
        return listObserver;
    }
}
