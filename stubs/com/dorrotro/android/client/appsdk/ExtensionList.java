package com.dorrotro.android.client.appsdk;

import com.dorrotro.android.client.extension.IExtensionList;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Written for the SDK core that the tree lacks: the extensions of one operation, one per id
 * (adding an id again replaces it), in the order they were added.
 */
public class ExtensionList implements IExtensionList {
    private final List<Extension> extensions = new ArrayList<>();

    public ExtensionList() {
    }

    public ExtensionList(List<Extension> extensions) {
        for (Extension extension : extensions) {
            if (extension != null) {
                put(extension);
            }
        }
    }

    /** From the JSON array of {"id", "data", "fail_if_unknown"} objects the server sends. */
    public ExtensionList(JsonArray array) {
        Gson gson = new Gson();
        for (JsonElement element : array) {
            Extension extension = gson.fromJson(element, Extension.class);
            if (extension != null && extension.id != null) {
                put(extension);
            }
        }
    }

    @Override
    public void addExtension(String id, String data, boolean failIfUnknown) {
        put(new Extension(id, data, failIfUnknown));
    }

    @Override
    public Extension getExtension(String id) {
        for (Extension extension : extensions) {
            if (extension.id.equals(id)) {
                return extension;
            }
        }
        return null;
    }

    @Override
    public void removeExtension(String id) {
        Iterator<Extension> it = extensions.iterator();
        while (it.hasNext()) {
            if (it.next().id.equals(id)) {
                it.remove();
            }
        }
    }

    @Override
    public List<Extension> getExtensions() {
        return extensions;
    }

    private void put(Extension extension) {
        removeExtension(extension.id);
        extensions.add(extension);
    }
}
