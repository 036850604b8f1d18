package com.eldalix.app.android.ui.findastore.search;

import java.util.List;

/**
 * <b>Description</b>
 * <p>
 * Base implementation of a query task, supports thread start, result callback, and cancelation.
 */
public abstract class BaseSearchTask<T> implements Runnable {

    /**
     * Guarded by this task's monitor; mResult is not.
     */
    private boolean mCanceled;
    private List<T> mResult;

    BaseSearchTask() {
    }

    public void cancel() {
        synchronized (this) {
            mCanceled = true;
        }
    }

    /**
     * Send the result back to the source of the search
     * @param result Result To dispatch
     */
    protected abstract void dispatchResult(List<T> result);

    /**
     * Null until setResult runs, and null after a cancel before start or after a failed search.
     */
    public List<T> getResult() {
        return mResult;
    }

    protected boolean isCanceled() {
        synchronized (this) {
            return mCanceled;
        }
    }

    @Override
    public void run() {
        start();
    }

    /**
     * Performs the work for the search, called by the implementing class
     * at the appropriate time.
     */
    protected abstract void performWork();

    /**
     * Called with result when done performing query, result may be null.
     * Should be used to notify the implementer rather than dispatch to the
     * source of the search.
     * @param result The result of the search
     */
    protected void onResult(List<T> result) {

    }

    protected void setResult(List<T> result) {
        mResult = result;
        onResult(mResult);
        // onResult always runs, even when canceled; only the dispatch is suppressed.
        if (!isCanceled()) {
            dispatchResult(result);
        }
    }

    /**
     * Performs the search if the task has not been canceled
     */
    public void start() {
        if (!isCanceled()) {
            performWork();
        } else {
            // A task canceled before it starts reports a null result to onResult and dispatches
            // nothing.
            setResult(null);
        }
    }

}
