// Stand-in for the Raizlabs AndroidParser library, which no registry serves: the members the app calls.
package com.raizlabs.android.parser;

import java.util.List;

/** Reads values from one kind of data: objects of type O, arrays of type A. */
public interface Parser<O, A> {
    /** The value at key, or defaultValue when it is missing; a missing required key throws ParseException. */
    Object getValue(O item, String key, Object defaultValue, boolean required);

    /** The value at key, or defaultValue when it is missing (not required). */
    default Object getValue(O item, String key, Object defaultValue) {
        return getValue(item, key, defaultValue, false);
    }

    <ReturnType> ReturnType getObject(Class<ReturnType> typeClass, A array, int index);

    List<String> keys(O item);

    int count(A array);
}
