/*
 * Runs a unit of search work once and reports its list result. Subclasses implement performWork,
 * which must end by calling setResult. Cancelling only blocks dispatch; onResult still runs.
 */
package com.eldalix.app.android.findastore.search;

import java.util.List;

public abstract class BaseSearchTask<T> implements Runnable {

    private List<T> mResult;
    private boolean isCanceled;

    BaseSearchTask() {
    }

    public void start() {
        if (!isCanceled()) {
            performWork();
        } else {
            // A task canceled before it runs still records a null result but dispatches nothing.
            setResult(null);
        }
    }

    @Override
    public void run() {
        start();
    }

    protected abstract void performWork();

    public void cancel() {
        synchronized (this) {
            isCanceled = true;
        }
    }

    protected void setResult(List<T> result) {
        mResult = result;
        onResult(result);
        if (!isCanceled()) {
            dispatchResult(result);
        }
    }

    protected void onResult(List<T> result) {

    }

    protected abstract void dispatchResult(List<T> result);

    protected boolean isCanceled() {
        synchronized (this) {
            return isCanceled;
        }
    }

    public List<T> getResult() {
        return mResult;
    }

}
