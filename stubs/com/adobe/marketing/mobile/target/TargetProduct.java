// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: a Target product.
package com.adobe.marketing.mobile.target;

public class TargetProduct {
    private final String id;
    private final String categoryId;

    public TargetProduct(String id, String categoryId) {
        this.id = id;
        this.categoryId = categoryId;
    }

    public String getId() { return id; }

    public String getCategoryId() { return categoryId; }

    @Override
    public String toString() { return "TargetProduct{id=" + id + ", categoryId=" + categoryId + "}"; }
}
