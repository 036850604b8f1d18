package com.dorrotro.android.client.appsdk.common;

import android.content.Intent;
import android.os.Bundle;

import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.TryFidoActivity;

/**
 * Written for the SDK core that the tree lacks (from Fido2AppSDKProxy): the prompts that ask
 * whether to try a passkey on this device or on another one (hybrid). Unless the app sets a
 * factory, they are the SDK's TryFidoActivity; openUI is true when the user chose to try.
 */
public abstract class TryFidoUiFactory {

    public interface ITryFidoUi {
        Boolean openUI(ActivityProxy activityProxy);
    }

    private static volatile TryFidoUiFactory instance;

    public static TryFidoUiFactory getInstance() {
        TryFidoUiFactory current = instance;
        return current != null ? current : DEFAULT;
    }

    public static void setInstance(TryFidoUiFactory factory) {
        instance = factory;
    }

    public abstract ITryFidoUi createTryFidoUiInstance();

    public abstract ITryFidoUi createTryHybridUiInstance();

    private static ITryFidoUi tryFidoActivity(boolean hybrid) {
        return activityProxy -> {
            Intent intent = activityProxy.createIntent(TryFidoActivity.class);
            intent.putExtra(TryFidoActivity.KEY_IS_HYBRID_MODE, hybrid);
            return activityProxy.startActivityForResult(intent, (Bundle) null) == Outcome.SUCCESS;
        };
    }

    private static final TryFidoUiFactory DEFAULT = new TryFidoUiFactory() {
        @Override
        public ITryFidoUi createTryFidoUiInstance() {
            return tryFidoActivity(false);
        }

        @Override
        public ITryFidoUi createTryHybridUiInstance() {
            return tryFidoActivity(true);
        }
    };
}
