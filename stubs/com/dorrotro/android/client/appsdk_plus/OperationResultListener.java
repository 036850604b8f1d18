package com.dorrotro.android.client.appsdk_plus;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Written for the SDK core that the tree lacks: hands each finished operation (or a new session)
 * on to every listener added with addInstance.
 */
public class OperationResultListener implements IOperationResultListener {

    public enum ListenerOperationType { REG, AUTH, TRANSACT, DELETE_REG, RENAME_REG, LIST_REG }

    private static final List<IOperationResultListener> listeners = new CopyOnWriteArrayList<>();
    private static final OperationResultListener INSTANCE = new OperationResultListener();

    private OperationResultListener() {}

    public static OperationResultListener getInstance(Context context) {
        return INSTANCE;
    }

    public static void addInstance(IOperationResultListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeInstance(IOperationResultListener listener) {
        if (listener != null) listeners.remove(listener);
    }

    @Override
    public void onComplete(ListenerOperationType type, IOperationResultListener.OperationData data, HashMap<String, String> extras) {
        for (IOperationResultListener listener : listeners) listener.onComplete(type, data, extras);
    }

    @Override
    public void onFailure(ListenerOperationType type, RuntimeException e, HashMap<String, String> extras) {
        for (IOperationResultListener listener : listeners) listener.onFailure(type, e, extras);
    }

    @Override
    public void onSessionDataUpdated(SessionData data) {
        for (IOperationResultListener listener : listeners) listener.onSessionDataUpdated(data);
    }
}
