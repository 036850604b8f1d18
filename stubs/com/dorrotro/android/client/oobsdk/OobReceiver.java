package com.dorrotro.android.client.oobsdk;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;

/**
 * Written for the out-of-band SDK that the tree lacks (from PendingAuthsController): the receiver
 * that runs an out-of-band message (a pending authentication's raw data) to its end and reports to
 * the listener. The out-of-band client is not in this app, so a message is not run: the listener
 * is told at once NOT_INSTALLED, with no additional data and operation UNKNOWN.
 */
public class OobReceiver {

    public interface ICompletionListener {
        void onComplete(ActivityProxy proxy, ResultType result, String additionalData, AppSDK2.Operation operation);
    }

    private static final OobReceiver INSTANCE = new OobReceiver();

    public static OobReceiver instance() {
        return INSTANCE;
    }

    public void processMessage(ActivityProxy proxy, String rawData, ICompletionListener listener, HashMap params) {
        if (listener != null) {
            listener.onComplete(proxy, ResultType.NOT_INSTALLED, null, AppSDK2.Operation.UNKNOWN);
        }
    }
}
