package com.dorrotro.android.client.extension;

import java.util.List;

/**
 * Written for the SDK core that the tree lacks: the extensions a caller or the server adds to an
 * operation.
 */
public interface IExtensionList {
    void addExtension(String id, String data, boolean failIfUnknown);

    IExtension getExtension(String id);

    void removeExtension(String id);

    List<? extends IExtension> getExtensions();
}
