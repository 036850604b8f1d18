// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

/** One column condition, such as `name`=? or `name` IS NULL; the value goes in as a parameter. */
public class Operator<T> implements SQLOperator {
    static final Object NO_VALUE = new Object();

    private final String column;
    private final String operation;
    private final Object value;
    private Collate collation;
    @SuppressWarnings("rawtypes")
    private TypeConverter typeConverter;

    Operator(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @SuppressWarnings("rawtypes")
    Operator<T> converter(TypeConverter typeConverter) {
        this.typeConverter = typeConverter;
        return this;
    }

    public String columnName() {
        return column;
    }

    public String operation() {
        return operation;
    }

    public Object value() {
        return value;
    }

    public Operator<T> collate(Collate collation) {
        this.collation = collation == Collate.NONE ? null : collation;
        return this;
    }

    @SuppressWarnings("unchecked")
    Object sqlValue() {
        Object v = value;
        if (typeConverter != null) {
            v = typeConverter.getDBValue(v);
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 1L : 0L;
        }
        if (v instanceof Enum) {
            return ((Enum<?>) v).name();
        }
        return v;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column).append(operation);
        if (value != NO_VALUE) {
            Object v = sqlValue();
            if (v == null) {
                // "= NULL" never matches in SQL: an equality with null is a NULL test
                if (operation.equals("=")) {
                    query.setLength(query.length() - 1);
                    query.append(" IS NULL");
                } else if (operation.equals("!=")) {
                    query.setLength(query.length() - 2);
                    query.append(" IS NOT NULL");
                } else {
                    query.append("NULL");
                }
            } else {
                query.append('?');
                args.add(v);
            }
        }
        if (collation != null) {
            query.append(" COLLATE ").append(collation.name());
        }
    }

    /** The assignment form used by UPDATE ... SET. */
    void appendAssignment(StringBuilder query, List<Object> args) {
        appendConditionToQuery(query, args);
    }
}
