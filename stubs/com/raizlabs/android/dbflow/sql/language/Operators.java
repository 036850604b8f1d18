// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/** Makes Operators for the property classes (Operator's constructor is package-private). */
public final class Operators {
    private Operators() {
    }

    @SuppressWarnings("rawtypes")
    public static <T> Operator<T> of(String column, String operation, Object value, TypeConverter converter) {
        Operator<T> operator = new Operator<>(column, operation, value);
        return converter != null ? operator.converter(converter) : operator;
    }

    public static <T> Operator<T> noValue(String column, String operation) {
        return new Operator<>(column, operation, Operator.NO_VALUE);
    }
}
