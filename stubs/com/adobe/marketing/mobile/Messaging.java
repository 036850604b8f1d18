// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: in-app/inbox propositions
// come from the server, so none are known here; a tapped push is recorded.
package com.adobe.marketing.mobile;

import android.content.Intent;

import com.adobe.marketing.mobile.messaging.Proposition;
import com.adobe.marketing.mobile.messaging.Surface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Messaging {
    public static final Class<? extends Extension> EXTENSION = MessagingExtension.class;
    private static volatile Intent lastResponse;

    private Messaging() {
    }

    public static void handleNotificationResponse(Intent intent, boolean applicationOpened, String customActionId) {
        lastResponse = intent;
    }

    public static Intent getLastNotificationResponse() {
        return lastResponse;
    }

    public static void updatePropositionsForSurfaces(List<Surface> surfaces, AdobeCallback<Boolean> callback) {
        if (callback != null) {
            callback.call(surfaces != null && !surfaces.isEmpty());
        }
    }

    public static void getPropositionsForSurfaces(List<Surface> surfaces, AdobeCallbackWithError<Map<Surface, List<Proposition>>> callback) {
        if (callback == null) {
            return;
        }
        if (surfaces == null || surfaces.isEmpty()) {
            callback.fail(AdobeError.UNEXPECTED_ERROR);
        } else {
            callback.call(new HashMap<>());
        }
    }

    static final class MessagingExtension extends Extension {
    }
}
