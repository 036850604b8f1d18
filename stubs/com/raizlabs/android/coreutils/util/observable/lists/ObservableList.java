package com.raizlabs.android.coreutils.util.observable.lists;

import java.util.List;

/**
 * Replacement for Raizlabs CoreUtils' ObservableList (no registry serves it): a list whose changes an
 * observer can follow. ObservableListWrapper is the implementation the app makes; the older shopping-list
 * landing screen holds its lists by this type.
 */
public interface ObservableList<T> extends List<T> {
}
