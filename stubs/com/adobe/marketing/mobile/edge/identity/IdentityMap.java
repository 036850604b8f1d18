// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: identities by namespace.
package com.adobe.marketing.mobile.edge.identity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IdentityMap {
    private final Map<String, List<IdentityItem>> items = new LinkedHashMap<>();

    /** Adds the item to the namespace; an item with the same id replaces the earlier one. */
    public void addItem(IdentityItem item, String namespace) {
        if (item == null || namespace == null || namespace.isEmpty()) {
            return;
        }
        List<IdentityItem> list = items.computeIfAbsent(namespace, k -> new ArrayList<>());
        int at = list.indexOf(item);
        if (at >= 0) {
            list.set(at, item);
        } else {
            list.add(item);
        }
    }

    public void removeItem(IdentityItem item, String namespace) {
        List<IdentityItem> list = namespace == null ? null : items.get(namespace);
        if (list != null && item != null) {
            list.remove(item);
            if (list.isEmpty()) {
                items.remove(namespace);
            }
        }
    }

    public List<IdentityItem> getIdentityItemsForNamespace(String namespace) {
        List<IdentityItem> list = namespace == null ? null : items.get(namespace);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public List<String> getNamespaces() {
        return new ArrayList<>(items.keySet());
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    IdentityMap copy() {
        IdentityMap copy = new IdentityMap();
        for (Map.Entry<String, List<IdentityItem>> e : items.entrySet()) {
            copy.items.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        return copy;
    }
}
