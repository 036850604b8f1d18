// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Inserts, saves or updates a batch of models of one table. */
public class FastStoreModelTransaction<TModel> implements ITransaction {
    private enum Mode { INSERT, SAVE, UPDATE }

    private final Builder<TModel> builder;

    FastStoreModelTransaction(Builder<TModel> builder) {
        this.builder = builder;
    }

    public static <TModel> Builder<TModel> insertBuilder(ModelAdapter<TModel> adapter) {
        return new Builder<>(adapter, Mode.INSERT);
    }

    public static <TModel> Builder<TModel> saveBuilder(ModelAdapter<TModel> adapter) {
        return new Builder<>(adapter, Mode.SAVE);
    }

    public static <TModel> Builder<TModel> updateBuilder(ModelAdapter<TModel> adapter) {
        return new Builder<>(adapter, Mode.UPDATE);
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        switch (builder.mode) {
            case INSERT:
                builder.adapter.insertAll(builder.models, databaseWrapper);
                break;
            case SAVE:
                builder.adapter.saveAll(builder.models, databaseWrapper);
                break;
            default:
                builder.adapter.updateAll(builder.models, databaseWrapper);
        }
    }

    public static final class Builder<TModel> {
        final ModelAdapter<TModel> adapter;
        final Mode mode;
        final List<TModel> models = new ArrayList<>();

        Builder(ModelAdapter<TModel> adapter, Mode mode) {
            this.adapter = adapter;
            this.mode = mode;
        }

        public Builder<TModel> add(TModel model) {
            models.add(model);
            return this;
        }

        public Builder<TModel> addAll(Collection<? extends TModel> models) {
            if (models != null) {
                this.models.addAll(models);
            }
            return this;
        }

        public FastStoreModelTransaction<TModel> build() {
            return new FastStoreModelTransaction<>(this);
        }
    }
}
