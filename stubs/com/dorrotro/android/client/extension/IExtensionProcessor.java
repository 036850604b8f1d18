package com.dorrotro.android.client.extension;

import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.Map;

/**
 * Written for the SDK core that the tree lacks: code that handles one extension id on the client:
 * it fills the extension's data when a message is built (init) and reads the server's data when
 * a response is processed (finish).
 */
public interface IExtensionProcessor {

    enum ExtensionOpType {
        init,
        finish,
        protocol
    }

    enum ExtProcParamKey {
        EXT_OP_TYPE
    }

    /** The extension id this processor handles. */
    String getExtensionId();

    void start(IExtension extension, Map<ExtProcParamKey, String> params, ActivityProxy activityProxy);

    void finish(IExtension extension, Map<ExtProcParamKey, String> params);
}
