// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: a proposition for a surface.
package com.adobe.marketing.mobile.messaging;

import java.util.ArrayList;
import java.util.List;

public class Proposition {
    private final String uniqueId;
    private final String scope;
    private final List<PropositionItem> items;

    public Proposition(String uniqueId, String scope, List<PropositionItem> items) {
        this.uniqueId = uniqueId;
        this.scope = scope;
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public String getUniqueId() { return uniqueId; }

    public String getScope() { return scope; }

    public List<PropositionItem> getItems() { return items; }
}
