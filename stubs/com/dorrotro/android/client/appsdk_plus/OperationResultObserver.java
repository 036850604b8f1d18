package com.dorrotro.android.client.appsdk_plus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

/**
 * Written for the SDK core that the tree lacks: a listener that posts each finished operation
 * to a LiveData, for a screen to observe.
 */
public class OperationResultObserver implements IOperationResultListener {

    private final MutableLiveData<OperationResult> liveData = new MutableLiveData<>();

    public MutableLiveData<OperationResult> getLiveData() {
        return liveData;
    }

    @Override
    public void onComplete(OperationResultListener.ListenerOperationType type, OperationData data, HashMap<String, String> extras) {
        liveData.postValue(new OperationResult(type, true, data, null, extras));
    }

    @Override
    public void onFailure(OperationResultListener.ListenerOperationType type, RuntimeException e, HashMap<String, String> extras) {
        liveData.postValue(new OperationResult(type, false, null, e, extras));
    }

    @Override
    public void onSessionDataUpdated(SessionData data) {
    }
}
