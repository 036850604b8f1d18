// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.Operators;

/** A column of a table; its methods make the conditions of a query. */
public class Property<T> extends BaseProperty<Property<T>> {
    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = QueryBuilder.stripQuotes(columnName);
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getCursorKey() {
        return columnName;
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    @Override
    public String toString() {
        return getQuery();
    }

    /** The converter that turns a value into the stored value, or null. */
    @SuppressWarnings("rawtypes")
    protected TypeConverter converter() {
        return null;
    }

    private Operator<T> op(String operation, Object value) {
        return Operators.of(getQuery(), operation, value, converter());
    }

    public Operator<T> eq(T value) {
        return op("=", value);
    }

    public Operator<T> is(T value) {
        return op("=", value);
    }

    public Operator<T> notEq(T value) {
        return op("!=", value);
    }

    public Operator<T> isNot(T value) {
        return op("!=", value);
    }

    public Operator<T> greaterThan(T value) {
        return op(">", value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return op(">=", value);
    }

    public Operator<T> lessThan(T value) {
        return op("<", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return op("<=", value);
    }

    public Operator<T> like(String value) {
        return Operators.of(getQuery(), " LIKE ", value, null);
    }

    public Operator<T> notLike(String value) {
        return Operators.of(getQuery(), " NOT LIKE ", value, null);
    }

    public Operator<T> glob(String value) {
        return Operators.of(getQuery(), " GLOB ", value, null);
    }

    public Operator<T> isNull() {
        return Operators.noValue(getQuery(), " IS NULL");
    }

    public Operator<T> isNotNull() {
        return Operators.noValue(getQuery(), " IS NOT NULL");
    }

    /** For UPDATE ... SET: the column becomes itself joined with the value (+ for numbers, || for text). */
    public Operator<T> concatenate(Object value) {
        String joiner = value instanceof Number ? " + " : " || ";
        return Operators.of(getQuery(), "=" + getQuery() + joiner, value, null);
    }
}
