package com.dorrotro.android.client.appsdk.adaptive;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the adaptive SDK's base of method UIs, which the tree lacks (written from its
 * subclasses FidoOOBAuthMethodUI and ExternalAuthMethodUI): the SDK's worker thread asks for the
 * method's data (getInitData / getUpdateData) and waits until the UI part reports it with
 * onUICompleted, possibly from another thread.
 */
public abstract class MethodUI implements IMethodUI {
    private final LinkedBlockingQueue<OperationState> completed = new LinkedBlockingQueue<>(1);

    protected abstract void getInitDataUI(List<AdaptiveMethod> availableMethods);

    protected abstract void getUpdateDataUI(AdaptiveMethod updatedMethod);

    /** Reports the method's data (set on the method itself) and the state of the operation. */
    protected void onUICompleted(AdaptiveMethod method, OperationState state) {
        completed.clear();
        completed.offer(state);
    }

    @Override
    public OperationState getInitData(List<AdaptiveMethod> availableMethods, AdaptiveMethod method, OperationType operationType) {
        completed.clear();
        getInitDataUI(availableMethods);
        return awaitCompletion();
    }

    @Override
    public OperationState getUpdateData(AdaptiveMethod updatedMethod) {
        completed.clear();
        getUpdateDataUI(updatedMethod);
        return awaitCompletion();
    }

    @Override
    public void finish(AdaptiveMethod updatedMethod) {
    }

    private OperationState awaitCompletion() {
        try {
            return completed.take();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return OperationState.OP_CANCEL;
        }
    }
}
