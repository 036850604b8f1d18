// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.runtime;

import android.content.ContentProvider;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * DBFlow 3's base of a content provider over a database; the older X$Table classes hand it their
 * column names through PropertyConverter.
 */
public abstract class BaseContentProvider extends ContentProvider {

    /** Turns a column name into the table's property. */
    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
