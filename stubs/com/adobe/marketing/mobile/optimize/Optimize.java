// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: Optimize decisions come
// from the server, so every requested scope gets no offers.
package com.adobe.marketing.mobile.optimize;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Extension;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Optimize {
    public static final Class<? extends Extension> EXTENSION = OptimizeExtension.class;

    private Optimize() {
    }

    public static void clearCachedPropositions() {
    }

    public static void updatePropositions(List<DecisionScope> decisionScopes, Map<String, Object> xdm,
                                          Map<String, Object> data,
                                          AdobeCallback<Map<DecisionScope, OptimizeProposition>> callback) {
        if (callback == null) {
            return;
        }
        if (decisionScopes == null || decisionScopes.isEmpty()) {
            if (callback instanceof AdobeCallbackWithOptimizeError) {
                ((AdobeCallbackWithOptimizeError<?>) callback).fail(new AEPOptimizeError("Invalid decision scopes", 400));
            }
            return;
        }
        callback.call(new HashMap<>());
    }

    static final class OptimizeExtension extends Extension {
    }
}
