package com.dorrotro.android.client.extension;

/**
 * Written for the SDK core that the tree lacks: a FIDO extension: its id, its data (a string,
 * often JSON) and whether an authenticator that does not know it must fail.
 */
public interface IExtension {
    String getId();

    String getData();

    void setData(String data);

    boolean isFailIfUnknown();
}
