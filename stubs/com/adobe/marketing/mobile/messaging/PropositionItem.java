// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: one item of a proposition.
package com.adobe.marketing.mobile.messaging;

import java.util.HashMap;
import java.util.Map;

public class PropositionItem {
    private final String itemId;
    private final Map<String, Object> itemData;

    public PropositionItem(String itemId, Map<String, Object> itemData) {
        this.itemId = itemId;
        this.itemData = itemData == null ? new HashMap<>() : new HashMap<>(itemData);
    }

    public String getItemId() { return itemId; }

    public Map<String, Object> getItemData() { return itemData; }
}
