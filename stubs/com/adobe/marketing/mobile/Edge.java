// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: events are kept in
// this process (the latest 100) and the completion callback gets no handles.
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Edge {
    public static final Class<? extends Extension> EXTENSION = EdgeExtension.class;
    private static final List<ExperienceEvent> SENT = new ArrayList<>();

    private Edge() {
    }

    public static void sendEvent(ExperienceEvent event, EdgeCallback callback) {
        if (event == null) {
            return;
        }
        synchronized (SENT) {
            SENT.add(event);
            if (SENT.size() > 100) {
                SENT.remove(0);
            }
        }
        if (callback != null) {
            callback.onComplete(Collections.emptyList());
        }
    }

    public static List<ExperienceEvent> getSentEvents() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }

    static final class EdgeExtension extends Extension {
    }
}
