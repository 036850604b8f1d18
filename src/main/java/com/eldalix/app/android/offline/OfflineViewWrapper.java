/*
 * Fills an offline screen's texts for one of two cases and retries through a caller-supplied
 * Runnable. The constructor looks up the views, wires the retry button and registers a receiver
 * for connectivity broadcasts. That receiver runs the same Runnable whenever a broadcast arrives
 * while the network is connected. Callers must pair each construction with one unload call, since
 * the receiver stays registered on the given context until then.
 */
package com.eldalix.app.android.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.raizlabs.network.ConnectionUtils;

public class OfflineViewWrapper {
    private final Context context;
    /**
     * May be null; then the retry button stays hidden and connectivity broadcasts trigger nothing.
     */
    private final Runnable runnable;

    private final TextView title;
    private final TextView description;
    private final TextView availableFeatures;
    private final Button retryButton;

    public OfflineViewWrapper(Context context, RelativeLayout offlineView, Runnable runnable) {
        this.context = context;
        this.runnable = runnable;
        this.title = offlineView.findViewById(R.id.view_offers_no_connection_text);
        this.description = offlineView.findViewById(R.id.view_offers_no_connection_description);
        this.availableFeatures = offlineView.findViewById(R.id.view_offers_no_connection_available_description);
        this.retryButton = offlineView.findViewById(R.id.view_offers_no_connection_try_again_button);

        if (runnable == null) {
            retryButton.setVisibility(View.INVISIBLE);
        } else {
            retryButton.setOnClickListener((View view) -> runnable.run());
        }

        // connectivityReceiver is set by a field initializer, which runs before this body, so it
        // is already assigned here even though it is declared below.
        context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, so call
     * this once per wrapper.
     */
    public void unload() {
        context.unregisterReceiver(connectivityReceiver);
    }

    public void show(boolean isOfflineMode) {
        if (isOfflineMode) {
            // The retry button is hidden in offline mode; in the other case it reappears only when
            // a Runnable was given.
            retryButton.setVisibility(View.INVISIBLE);
            title.setText(R.string.WarehouseOffers_NoConnection_Offline_Title);
            description.setText(R.string.WarehouseOffers_NoConnection_Offline_Description);
            availableFeatures.setText(R.string.WarehouseOffers_NoConnection_Available_Offline_Description);
        } else {
            if (runnable != null) {
                retryButton.setVisibility(View.VISIBLE);
            }
            title.setText(R.string.WarehouseOffers_NoConnection_Service_Title);
            description.setText(R.string.WarehouseOffers_NoConnection_Service_Description);
            availableFeatures.setText(R.string.WarehouseOffers_NoConnection_Available_Service_Description);
        }
    }

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Broadcasts reporting a lost connection are ignored; only a connected network
            // triggers the retry.
            if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && ConnectionUtils.isNetworkConnected(context)) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    };
}
