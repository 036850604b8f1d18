// Replacement for the pharmacy web library's (com.sellerel.mscriptslibrary) connectivity receiver, which
// no registry serves: SellerelActivity registers it for CONNECTIVITY_ACTION and is told the new state.
package com.sellerel.mscriptslibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sellerel.mscriptslibrary.utils.NetworkConnection;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface OnReceiveListener {
        void onReceive(Boolean isConnected);
    }

    private OnReceiveListener onReceiveListener;

    public void setOnReceiveListener(OnReceiveListener listener) {
        onReceiveListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (onReceiveListener != null) {
            onReceiveListener.onReceive(NetworkConnection.getStatus(context));
        }
    }
}
