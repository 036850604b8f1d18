// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: the offers for one scope.
package com.adobe.marketing.mobile.optimize;

import java.util.ArrayList;
import java.util.List;

public class OptimizeProposition {
    private final String id;
    private final String scope;
    private final List<Offer> offers;

    public OptimizeProposition(String id, String scope, List<Offer> offers) {
        this.id = id;
        this.scope = scope;
        this.offers = offers == null ? new ArrayList<>() : new ArrayList<>(offers);
    }

    public String getId() { return id; }

    public String getScope() { return scope; }

    public List<Offer> getOffers() { return offers; }
}
