// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: Adobe Analytics; hits go
// nowhere, so the queue is always empty.
package com.adobe.marketing.mobile;

public final class Analytics {
    public static final Class<? extends Extension> EXTENSION = AnalyticsExtension.class;

    private Analytics() {
    }

    public static void getQueueSize(AdobeCallback<Long> callback) {
        if (callback != null) {
            callback.call(0L);
        }
    }

    static final class AnalyticsExtension extends Extension {
    }
}
