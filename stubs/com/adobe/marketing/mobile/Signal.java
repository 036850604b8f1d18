// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: the signal extension.
package com.adobe.marketing.mobile;

public final class Signal {
    public static final Class<? extends Extension> EXTENSION = SignalExtension.class;

    private Signal() {
    }

    static final class SignalExtension extends Extension {
    }
}
