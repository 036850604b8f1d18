package com.raizlabs.android.coreutils.util.observable.lists;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for Raizlabs CoreUtils' ObservableListWrapper (no registry serves it): a list over the given items
 * (an empty one for null). The app hands it to ListBasedAdapter.loadItemList, whose list observer reports changes.
 */
public class ObservableListWrapper<T> extends AbstractList<T> implements ObservableList<T> {

    private final List<T> items;

    public ObservableListWrapper(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public T set(int index, T element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, T element) {
        items.add(index, element);
    }

    @Override
    public T remove(int index) {
        return items.remove(index);
    }
}
