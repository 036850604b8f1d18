// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty<P extends IProperty> {
    /** The quoted column name, such as `name`. */
    String getQuery();

    /** The column name without quotes, as a cursor names it. */
    String getCursorKey();

    Class<?> getTable();
}
