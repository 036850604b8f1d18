// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * DBFlow 3's base of every column property (the older X$Table classes name their columns by it);
 * Property extends it.
 */
public abstract class BaseProperty<P extends BaseProperty> implements IProperty<P> {
}
