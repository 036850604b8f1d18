// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/** The FROM part of a query; where() and the other methods go on to its Where. */
public class From<T> extends Where<T> {
    From(Kind kind, Class<T> table, IProperty[] columns, List<SQLOperator> sets) {
        super(kind, table, columns, sets);
    }

    public Where<T> where(SQLOperator... conditions) {
        andAll(conditions);
        return this;
    }

    public Class<T> getTable() {
        return table;
    }
}
