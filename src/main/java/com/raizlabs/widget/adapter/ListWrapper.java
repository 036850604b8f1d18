/*
 * A List that forwards to an inner list which may be null or swapped at any time, treating null as
 * empty. Queries and removals answer as for an empty list when there is no inner list, while adds,
 * iterators, toArray, set and subList first install a new ArrayList so they act on real storage.
 * setData keeps the given list itself, so changes reach the caller's list.
 */
package com.raizlabs.widget.adapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ListWrapper<ItemType> implements List<ItemType> {

    /**
     * Null until setData or a creating call; every method except get and getItem checks for that.
     */
    private List<ItemType> mData;

    public ListWrapper() {
    }

    public ListWrapper(List<ItemType> data) {
        setData(data);
    }

    @Override
    public void add(int location, ItemType object) {
        if (mData == null) {
            mData = new ArrayList<ItemType>();
        }
        // On a freshly created ArrayList only location 0 is valid; any other location throws
        // IndexOutOfBoundsException.
        mData.add(location, object);
    }

    @Override
    public boolean addAll(int location, Collection<? extends ItemType> collection) {
        if (mData == null) {
            mData = new ArrayList<ItemType>();
        }
        return mData.addAll(location, collection);
    }

    @Override
    public ListIterator<ItemType> listIterator() {
        // Creating a list here, rather than returning an empty iterator, lets adds made through
        // the iterator land in mData.
        if (mData == null) {
            mData = new ArrayList<ItemType>();
        }
        return mData.listIterator();
    }

    @Override
    public ItemType remove(int location) {
        if (mData != null) {
            return mData.remove(location);
        } else {
            // With no list there is nothing to remove, so null comes back instead of an
            // IndexOutOfBoundsException.
            return null;
        }
    }

    @Override
    public Object[] toArray() {
        if (mData == null) {
            mData = new ArrayList<ItemType>();
        }
        return mData.toArray();
    }

    @Override
    public boolean add(ItemType object) {
        if (mData == null) {
            mData = new ArrayList<ItemType>();
        }
        return mData.add(object);
    }

    @Override
    public boolean addAll(Collection<? extends ItemType> collection) {
        if (mData == null) {
            mData = new ArrayList<ItemType>();
        }
        return mData.addAll(collection);
    }

    @Override
    public ListIterator<ItemType> listIterator(int location) {
        if (mData == null) {
            mData = new ArrayList<ItemType>();
        }
        return mData.listIterator(location);
    }

    @Override
    public boolean remove(Object object) {
        if (mData != null) {
            return mData.remove(object);
        }
        return false;
    }

    @Override
    public <T> T[] toArray(T[] array) {
        if (mData == null) {
            mData = new ArrayList<ItemType>();
        }
        return mData.toArray(array);
    }

    @Override
    public void clear() {
        if (mData != null) {
            mData.clear();
        }
    }

    @Override
    public boolean contains(Object object) {
        if (mData != null) {
            return mData.contains(object);
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        if (mData != null) {
            return mData.containsAll(collection);
        }
        // With no data, only an empty collection is contained.
        return collection.isEmpty();
    }

    @Override
    public ItemType get(int location) {
        // No null check: with no list set this throws NullPointerException rather than
        // IndexOutOfBoundsException.
        return mData.get(location);
    }

    public int getCount() {
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    public ItemType getItem(int position) {
        return get(position);
    }

    @Override
    public int indexOf(Object object) {
        if (mData != null) {
            return mData.indexOf(object);
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        return (mData == null || mData.isEmpty());
    }

    @Override
    public Iterator<ItemType> iterator() {
        if (mData == null) {
            mData = new ArrayList<ItemType>();
        }
        return mData.iterator();
    }

    @Override
    public int lastIndexOf(Object object) {
        if (mData != null) {
            return mData.lastIndexOf(object);
        }
        return -1;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        if (mData != null) {
            return mData.removeAll(collection);
        }
        return false;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        if (mData != null) {
            return mData.retainAll(collection);
        }
        // retainAll on an empty list removes nothing, so false matches what an empty list would
        // return.
        return false;
    }

    @Override
    public ItemType set(int location, ItemType object) {
        if (mData == null) {
            // On the freshly created empty list any location throws IndexOutOfBoundsException, as
            // on any empty list.
            mData = new ArrayList<ItemType>();
        }
        return mData.set(location, object);
    }

    public void setData(List<ItemType> data) {
        // Keeps the reference, not a copy; null returns the wrapper to its empty state, and an
        // unmodifiable list makes the mutators throw.
        this.mData = data;
    }

    @Override
    public int size() {
        return getCount();
    }

    @Override
    public List<ItemType> subList(int start, int end) {
        // A sublist is a view backed by mData, so mData must exist for edits through that view to
        // reach this wrapper's data.
        if (mData == null) {
            mData = new ArrayList<ItemType>();
        }
        return mData.subList(start, end);
    }
}
