// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.List;

/** A query run on the database's transaction thread; its callbacks come on the main thread. */
public class AsyncQuery<T> {
    private final Where<T> query;
    private QueryTransaction.QueryResultListCallback<T> listCallback;
    private QueryTransaction.QueryResultSingleCallback<T> singleCallback;

    AsyncQuery(Where<T> query) {
        this.query = query;
    }

    public AsyncQuery<T> queryListResultCallback(QueryTransaction.QueryResultListCallback<T> callback) {
        this.listCallback = callback;
        return this;
    }

    public AsyncQuery<T> querySingleResultCallback(QueryTransaction.QueryResultSingleCallback<T> callback) {
        this.singleCallback = callback;
        return this;
    }

    public void execute() {
        final QueryTransaction<T> transaction = new QueryTransaction<>();
        FlowManager.getDatabaseForTable(query.table).beginTransactionAsync(wrapper -> {
            if (listCallback != null || singleCallback != null) {
                final List<T> list = query.queryList(wrapper);
                Transaction.postOnMain(() -> {
                    if (listCallback != null) {
                        listCallback.onListQueryResult(transaction, list);
                    }
                    if (singleCallback != null) {
                        singleCallback.onSingleQueryResult(transaction, list.isEmpty() ? null : list.get(0));
                    }
                });
            } else {
                query.execute(wrapper);
            }
        }).build().execute();
    }
}
