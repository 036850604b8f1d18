/*
 * Gson model of a nested properties object carrying an image and a warehouse address. Its JSON
 * keys repeat top-level keys of AutoSuggestedView, whose getters read only their own fields, so
 * callers choose which source to use.
 */
package com.eldalix.app.android.ui.search.autopredict;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchProperties {

    @SerializedName("FullImage")
    @Expose
    private String fullImage;
    @SerializedName("WarehouseAddress")
    @Expose
    private String WarehouseAddress;

    public String getFullImage() {
        return fullImage;
    }

    public String getWarehouseAddress() {
        return WarehouseAddress;
    }

    public void setFullImage(String fullImage) {
        this.fullImage = fullImage;
    }

    public void setWarehouseAddress(String warehouseAddress) {
        this.WarehouseAddress = warehouseAddress;
    }

}
