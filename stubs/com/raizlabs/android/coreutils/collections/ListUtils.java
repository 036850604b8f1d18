package com.raizlabs.android.coreutils.collections;

import com.raizlabs.android.coreutils.functions.Predicate;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Replacement for Raizlabs CoreUtils' ListUtils (no registry serves it): the list helpers the app calls.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Removes, in place, every item of the list that the predicate does not accept. */
    public static <T> void filter(List<T> list, Predicate<T> predicate) {
        if (list == null || predicate == null) {
            return;
        }
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (!predicate.evaluate(iterator.next())) {
                iterator.remove();
            }
        }
    }
}
