// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: Target offers come from
// the server, so each request gets its default content.
package com.adobe.marketing.mobile;

import com.adobe.marketing.mobile.target.TargetParameters;
import com.adobe.marketing.mobile.target.TargetRequest;

import java.util.List;
import java.util.UUID;

public final class Target {
    public static final Class<? extends Extension> EXTENSION = TargetExtension.class;
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private Target() {
    }

    public static void getSessionId(AdobeCallback<String> callback) {
        if (callback != null) {
            callback.call(SESSION_ID);
        }
    }

    public static void clearPrefetchCache() {
    }

    public static void retrieveLocationContent(List<TargetRequest> requests, TargetParameters parameters) {
        if (requests == null) {
            return;
        }
        for (TargetRequest request : requests) {
            if (request != null && request.getContentWithDataCallback() != null) {
                request.getContentWithDataCallback().call(request.getDefaultContent(), null);
            }
        }
    }

    static final class TargetExtension extends Extension {
    }
}
