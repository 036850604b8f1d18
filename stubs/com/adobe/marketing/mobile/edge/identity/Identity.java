// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: the Edge identity
// extension, holding the identity map in this process.
package com.adobe.marketing.mobile.edge.identity;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Extension;

public final class Identity {
    public static final Class<? extends Extension> EXTENSION = EdgeIdentityExtension.class;
    private static final IdentityMap MAP = new IdentityMap();

    private Identity() {
    }

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        if (callback != null) {
            callback.call(ExperienceCloudIds.get());
        }
    }

    public static void getUrlVariables(AdobeCallback<String> callback) {
        com.adobe.marketing.mobile.Identity.getUrlVariables(callback);
    }

    public static void getIdentities(AdobeCallback<IdentityMap> callback) {
        IdentityMap copy;
        synchronized (MAP) {
            copy = MAP.copy();
        }
        if (callback != null) {
            callback.call(copy);
        }
    }

    public static void updateIdentities(IdentityMap identityMap) {
        if (identityMap == null) {
            return;
        }
        synchronized (MAP) {
            for (String ns : identityMap.getNamespaces()) {
                for (IdentityItem item : identityMap.getIdentityItemsForNamespace(ns)) {
                    MAP.addItem(item, ns);
                }
            }
        }
    }

    public static void removeIdentity(IdentityItem item, String namespace) {
        synchronized (MAP) {
            MAP.removeItem(item, namespace);
        }
    }

    public static void resetIdentities() {
        synchronized (MAP) {
            for (String ns : MAP.getNamespaces()) {
                for (IdentityItem item : MAP.getIdentityItemsForNamespace(ns)) {
                    MAP.removeItem(item, ns);
                }
            }
        }
    }

    static final class EdgeIdentityExtension extends Extension {
    }
}
