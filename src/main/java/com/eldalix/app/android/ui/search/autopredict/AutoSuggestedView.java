/*
 * Gson model of one autocomplete suggestion. Its getters do not always return the raw field: the
 * label is chosen by suggestion type, the image prefers the travel image, the type falls back to
 * an empty string, and three nullable booleans are merged into one flag. The travel fields and the
 * three booleans have no setters, so only deserialization fills them, and they can override what
 * the setters write.
 */
package com.eldalix.app.android.ui.search.autopredict;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoSuggestedView {

    /**
     * Type values for which getLabel shows the search term instead of the label. Matching is
     * case-sensitive, so "brand" falls through to the default branch.
     */
    private static final String TYPE_BRAND = "Brand";
    private static final String TYPE_POPULAR_SEARCH = "PopularSearch";
    private static final String TYPE_SHADOW_DIMENSION = "ShadowDimension";

    @SerializedName("baseUrl")
    @Expose
    private String baseUrl;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("deptId")
    @Expose
    private String deptId;
    @SerializedName("FullImage")
    @Expose
    private String fullImage;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("identifierId")
    @Expose
    private String identifierId;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("properties")
    @Expose
    private SearchProperties mSearchProperties;
    @SerializedName("productCount")
    @Expose
    private String productCount;
    @SerializedName("refinementId")
    @Expose
    private String refinementId;
    @SerializedName("term")
    @Expose
    private String term;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("WarehouseAddress")
    @Expose
    private String warehouseAddress;
    @SerializedName("pharmacy_drug_id")
    @Expose
    private String pharmacyDrugId;
    /**
     * When these travel fields are present they change the results of getFullImage, getLabel and
     * isTravelTile.
     */
    @SerializedName("travel_pageURL")
    @Expose
    @Nullable
    private String travelPageUrl;
    @SerializedName("travel_imageURL")
    @Expose
    @Nullable
    private String travelImageUrl;
    @SerializedName("travel_description")
    @Expose
    @Nullable
    private String travelDescription;
    @SerializedName("item_fsa_eligible")
    @Nullable
    private Boolean isFsaEligible;
    @SerializedName("item_chdi_eligible")
    @Nullable
    private Boolean isChdEligible;
    @SerializedName("leads_to_fsa_chdi")
    @Nullable
    private Boolean leadsToChdOrFsa;

    /**
     * Treats null as false, which avoids a NullPointerException from unboxing when the key was
     * absent.
     */
    private boolean isChdEligible() {
        return isChdEligible != null ? isChdEligible : false;
    }

    private boolean isFsaEligible() {
        return isFsaEligible != null ? isFsaEligible : false;
    }

    private boolean leadsToChdOrFsa() {
        return leadsToChdOrFsa != null ? leadsToChdOrFsa : false;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getDeptId() {
        return deptId;
    }

    /**
     * A non-null travel image always wins. If both are set, the travel image is returned and
     * setFullImage has no visible effect.
     */
    public String getFullImage() {
        return travelImageUrl != null ? travelImageUrl : fullImage;
    }

    public String getId() {
        return id;
    }

    public String getIdentifierId() {
        return identifierId;
    }

    /**
     * getType never returns null, so this switch cannot throw on a missing type. For example, type
     * "Brand" with term "tv" and label "TV Brand" returns "tv", while any other type returns
     * travelDescription if it is set, otherwise label.
     */
    public String getLabel() {
        switch (getType()) {
            case TYPE_SHADOW_DIMENSION:
            case TYPE_POPULAR_SEARCH:
            case TYPE_BRAND:
                return term;
            default:
                return travelDescription != null ? travelDescription : label;
        }
    }

    public String getPharmacyDrugId() {
        return pharmacyDrugId;
    }

    public String getProductCount() {
        return productCount;
    }

    public String getRefinementId() {
        return refinementId;
    }

    public SearchProperties getSearchProperties() {
        return mSearchProperties;
    }

    public String getTerm() {
        return term;
    }

    @Nullable
    public String getTravelPageUrl() {
        return travelPageUrl;
    }

    /**
     * Substitutes an empty string for null so that the switch in getLabel stays safe. An empty
     * type takes the default label path.
     */
    public String getType() {
        return type != null ? type : "";
    }

    public String getValue() {
        return value;
    }

    public String getWarehouseAddress() {
        return warehouseAddress;
    }

    /**
     * True if any of the three flags is true. Absent flags count as false, so a suggestion with
     * none of the keys returns false.
     */
    public boolean isChdOrFsa() {
        return isFsaEligible() || isChdEligible() || leadsToChdOrFsa();
    }

    /**
     * Needs both the description and the page URL. The travel image is not checked.
     */
    public boolean isTravelTile() {
        return travelDescription != null && travelPageUrl != null;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setFullImage(String fullImage) {
        this.fullImage = fullImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentifierId(String identifierId) {
        this.identifierId = identifierId;
    }

    /**
     * The label is visible through getLabel only when the type is not one of the three keyword
     * types and travelDescription is null.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setPharmacyDrugId(String pharmacyDrugId) {
        this.pharmacyDrugId = pharmacyDrugId;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public void setRefinementId(String refinementId) {
        this.refinementId = refinementId;
    }

    public void setSearchProperties(SearchProperties properties) {
        this.mSearchProperties = properties;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWarehouseAddress(String warehouseAddress) {
        this.warehouseAddress = warehouseAddress;
    }
}
