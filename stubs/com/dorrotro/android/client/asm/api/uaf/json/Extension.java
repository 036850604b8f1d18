package com.dorrotro.android.client.asm.api.uaf.json;

/**
 * Stand-in for the UAF protocol's extension entry, which the tree lacks (written from
 * ExceptionEncoder): an id, its data and whether an unknown extension must fail the operation.
 */
public class Extension {
    public String id;
    public String data;
    public boolean fail_if_unknown;

    public Extension() {
    }

    public Extension(String id, String data, boolean failIfUnknown) {
        this.id = id;
        this.data = data;
        this.fail_if_unknown = failIfUnknown;
    }
}
