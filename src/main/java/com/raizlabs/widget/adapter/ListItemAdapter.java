/*
 * A BaseAdapter that is also a List: every List call is forwarded to a ListWrapper field, so the
 * adapter's rows are exactly the wrapped list's items and an unset list counts as empty. getCount
 * reads the wrapper's size, getItem reads get, and item ids are row positions. None of the
 * mutators here call notifyDataSetChanged, so whoever changes the data has to notify the adapter.
 */
package com.raizlabs.widget.adapter;

import android.widget.BaseAdapter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * An adapter for dealing with a list of ListItemType
 */
public abstract class ListItemAdapter<ItemType> extends BaseAdapter implements List<ItemType> {

    /**
     * Created with the adapter so it is never null; only the list it wraps may be null, which
     * ListWrapper treats as empty.
     */
    private ListWrapper<ItemType> mData = new ListWrapper<ItemType>();

    protected ListItemAdapter() {
    }

    /**
     * Wraps the given list itself rather than a copy, so changes made through the adapter also
     * change the caller's list; a null list leaves the adapter empty.
     */
    public ListItemAdapter(List<ItemType> dataSet) {
        setData(dataSet);
    }

    @Override
    public void add(int location, ItemType object) {
        mData.add(location, object);
    }

    @Override
    public boolean addAll(int location, Collection<? extends ItemType> collection) {
        return mData.addAll(location, collection);
    }

    @Override
    public ListIterator<ItemType> listIterator() {
        return mData.listIterator();
    }

    @Override
    public ItemType remove(int location) {
        return mData.remove(location);
    }

    @Override
    public Object[] toArray() {
        return mData.toArray();
    }

    @Override
    public boolean add(ItemType object) {
        return mData.add(object);
    }

    @Override
    public boolean addAll(Collection<? extends ItemType> collection) {
        return mData.addAll(collection);
    }

    @Override
    public ListIterator<ItemType> listIterator(int location) {
        return mData.listIterator(location);
    }

    @Override
    public boolean remove(Object object) {
        return mData.remove(object);
    }

    @Override
    public <T> T[] toArray(T[] array) {
        return mData.toArray(array);
    }

    @Override
    public void clear() {
        mData.clear();
    }

    @Override
    public boolean contains(Object object) {
        return mData.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return mData.containsAll(collection);
    }

    @Override
    public ItemType get(int location) {
        // Unlike most calls here, get fails with a NullPointerException when no list has been set,
        // because ListWrapper.get does not check for null.
        return mData.get(location);
    }

    @Override
    public int getCount() {
        return mData.getCount();
    }

    /**
     * Returns the live wrapper, not a snapshot; edits through it change this adapter's data.
     */
    public ListWrapper<ItemType> getData() {
        return mData;
    }

    @Override
    public ItemType getItem(int position) {
        return get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed before them.
        return position;
    }

    @Override
    public int indexOf(Object object) {
        return mData.indexOf(object);
    }

    @Override
    public boolean isEmpty() {
        return mData.isEmpty();
    }

    @Override
    public Iterator<ItemType> iterator() {
        return mData.iterator();
    }

    @Override
    public int lastIndexOf(Object object) {
        return mData.lastIndexOf(object);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        return mData.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        return mData.retainAll(collection);
    }

    @Override
    public ItemType set(int location, ItemType object) {
        return mData.set(location, object);
    }

    public void setData(List<ItemType> data) {
        mData.setData(data);
    }

    @Override
    public int size() {
        return mData.size();
    }

    @Override
    public List<ItemType> subList(int start, int end) {
        return mData.subList(start, end);
    }
}
