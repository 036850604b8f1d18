// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: the Experience Cloud
// identity service, with a visitor id made on this device.
package com.adobe.marketing.mobile;

import com.adobe.marketing.mobile.edge.identity.ExperienceCloudIds;

public final class Identity {
    public static final Class<? extends Extension> EXTENSION = IdentityExtension.class;

    private Identity() {
    }

    /** The URL query fragment with this device's Experience Cloud id. */
    public static void getUrlVariables(AdobeCallback<String> callback) {
        if (callback != null) {
            callback.call("adobe_mc=MCMID%3D" + ExperienceCloudIds.get() + "%7CTS%3D" + (System.currentTimeMillis() / 1000));
        }
    }

    static final class IdentityExtension extends Extension {
    }
}
