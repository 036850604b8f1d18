package com.dorrotro.android.client.extension;

import android.content.Context;

import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.Map;

/**
 * Stand-in for the SDK's Play Integrity extension processor (written from
 * Fido2IntentHelperActivity), which asks Google Play for an integrity verdict over the nonce the
 * generator gives and puts it in the "dorrotro.play.integrity" extension. The Play Integrity
 * library is not part of this build: no verdict is made, and finish takes the requested extension
 * out of the list, so that the request's own data is never returned as a verdict.
 */
public class PlayIntegrity {
    public static final String EXTENSION_ID = "dorrotro.play.integrity";

    public interface INonceGenerator {
        String generateNonce();
    }

    private final Context context;
    private final INonceGenerator nonceGenerator;

    public PlayIntegrity(Context context, INonceGenerator nonceGenerator) {
        this.context = context;
        this.nonceGenerator = nonceGenerator;
    }

    public void start(IExtensionList extensions, Map params, ActivityProxy activityProxy) {
    }

    public void finish(IExtensionList extensions, Map params) {
        extensions.removeExtension(EXTENSION_ID);
    }
}
