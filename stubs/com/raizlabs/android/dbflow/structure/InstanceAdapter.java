// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.structure;

/** Makes new instances of a model class. */
public abstract class InstanceAdapter<TModel> {
    public abstract TModel newInstance();

    public abstract Class<TModel> getModelClass();
}
