/*
 * Fills a supplied layout with either a no-internet message or a service-error message, and reruns
 * a supplied action when connectivity changes. The constructor finds the four child views, wires
 * the retry button to the action or hides it when there is none, and registers a network callback
 * through NetworkUtil. Each callback event posts to the UI thread of the context, which is cast to
 * Activity, so the context must be one. It then runs the action only if the current connection
 * state agrees with the event. show switches between the two message sets, and unload unregisters
 * the same callback, which otherwise stays registered.
 */
package com.eldalix.app.android.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.ui.util.NetworkUtil;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class OfflineViewWrapper {
    private final Context context;
    /**
     * May be null: the retry button is then never shown and network events run nothing.
     */
    private final Runnable runnable;
    private final ConnectivityManager.NetworkCallback networkCallback;
    private final TextView title;
    private final TextView description;
    private final TextView availableFeatures;
    private final Button retryButton;

    public OfflineViewWrapper(Context context, RelativeLayout mainLayout, Runnable runnable) {
        this.context = context;
        this.runnable = runnable;
        title = mainLayout.findViewById(R.id.view_offers_no_connection_text);
        description = mainLayout.findViewById(R.id.view_offers_no_connection_description);
        availableFeatures = mainLayout.findViewById(R.id.view_offers_no_connection_available_description);
        retryButton = mainLayout.findViewById(R.id.view_offers_no_connection_try_again_button);

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (runnable == null) {
            retryButton.setVisibility(View.INVISIBLE);
        } else {
            retryButton.setOnClickListener(v -> runnable.run());
        }

        networkCallback = getNetworkUtils().setNetworkChangeListener(new NetworkUtil.NetworkChangeListener() {
            @Override
            public void onAvailable(Network network) {
                ((Activity) context).runOnUiThread(() -> {
                    // The connection is checked again when the posted task runs, so the action
                    // runs only if the device is still connected.
                    if (getNetworkUtils().isNetworkConnected() && runnable != null) {
                        ((Activity) context).runOnUiThread(runnable);
                    }
                });
            }

            @Override
            public void onLost(Network network) {
                ((Activity) context).runOnUiThread(() -> {
                   // Mirrors onAvailable: the action runs only if the device is still disconnected
                   // when the posted task executes.
                   if (!getNetworkUtils().isNetworkConnected() && runnable != null) {
                       ((Activity) context).runOnUiThread(runnable);
                   }
                });
            }
        });
        getNetworkUtils().listenToNetworkChange(networkCallback);
    }

    private HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }

    /**
     * Package-private and final; like the other lookup, it goes through the singleton component on
     * every call.
     */
    final NetworkUtil getNetworkUtils() {
        return getHiltEntryPoint().networkUtils();
    }

    /**
     * In the no-internet case the retry button is always hidden; in the service case it is shown
     * only when there is an action to run.
     */
    public void show(boolean noInternet) {
        if (noInternet) {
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

    public void unload() {
        // Must receive the same callback instance that listenToNetworkChange registered in the
        // constructor.
        getNetworkUtils().stopListeningToNetworkChange(networkCallback);
    }

    @InstallIn(SingletonComponent.class)
    @EntryPoint
    interface HiltEntryPoint {
        NetworkUtil networkUtils();
    }
}
