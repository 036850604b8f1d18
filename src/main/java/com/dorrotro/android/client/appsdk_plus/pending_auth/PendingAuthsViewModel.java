/*
 * Holds the state the pending-auths screen observes and receives the results reported through
 * IPendingAuthsLiveData. Each callback wraps its arguments and posts them to one of three
 * MutableLiveData fields. Because postValue accepts any thread, results can arrive from the
 * refresh task's background work. The controller reference is null until setController is called.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorrotro.android.client.appsdk.ResultType;

import java.util.List;

public class PendingAuthsViewModel extends ViewModel implements IPendingAuthsLiveData {
    private final MutableLiveData<PendingAuthResult> pendingAuthsLiveData;
    private final MutableLiveData<Pair<ResultType, String>> approveCompletedLiveData;
    private final MutableLiveData<Pair<ResultType, String>> rejectCompletedLiveData;
    private PendingAuthsController controller;

    /**
     * Bundles a loaded list with its outcome. From the refresh task, success carries a null
     * message, and failure carries an empty list with the exception's message.
     */
    public static class PendingAuthResult {
        public final List<PendingAuth> pendingAuths;
        public final ResultType resultType;
        public final String message;

        PendingAuthResult(List<PendingAuth> pendingAuths, ResultType type, String message) {
            this.pendingAuths = pendingAuths;
            this.resultType = type;
            this.message = message;
        }
    }

    public PendingAuthsViewModel() {
        pendingAuthsLiveData = new MutableLiveData<>();
        approveCompletedLiveData = new MutableLiveData<>();
        rejectCompletedLiveData = new MutableLiveData<>();
        controller = null;
    }

    public MutableLiveData<Pair<ResultType, String>> getApproveCompletedLiveData() {
        return approveCompletedLiveData;
    }

    public PendingAuthsController getController() {
        return controller;
    }

    public MutableLiveData<PendingAuthResult> getPendingAuthsLiveData() {
        return pendingAuthsLiveData;
    }

    public MutableLiveData<Pair<ResultType, String>> getRejectCompletedLiveData() {
        return rejectCompletedLiveData;
    }

    @Override
    public void onApproveCompleted(ResultType resultType, String message) {
        // With postValue, if several results are posted before the main thread runs, only the last
        // one is delivered to observers.
        this.approveCompletedLiveData.postValue(new Pair(resultType, message));
    }

    @Override
    public void onRejectCompleted(ResultType resultType, String message) {
        this.rejectCompletedLiveData.postValue(new Pair(resultType, message));
    }

    public void setController(PendingAuthsController controller) {
        this.controller = controller;
    }

    @Override
    public void setPendingAuths(List<PendingAuth> pendingAuths, ResultType resultType, String errorMessage) {
        // The list, the result type and the message travel together as one value, so the observer
        // sees them consistently. The same last-value-wins rule applies here.
        this.pendingAuthsLiveData.postValue(new PendingAuthResult(pendingAuths, resultType, errorMessage));
    }
}
