/*
 * Holds one price string per fuel grade, filled by Gson from the JSON keys diesel, regular,
 * premium and clear; a key missing from the JSON leaves its field null, which the Nullable getters
 * pass on to callers.
 */
package com.eldalix.app.android.ui.warehouse.gas.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class GasPrice {

    @SerializedName("diesel")
    @Nullable
    private String diesel;

    @SerializedName("regular")
    @Nullable
    private String regular;

    @SerializedName("premium")
    @Nullable
    private String premium;

    @SerializedName("clear")
    @Nullable
    private String clear;

    @Nullable
    public String getClear() {
        return clear;
    }

    @Nullable
    public String getDiesel() {
        return diesel;
    }

    @Nullable
    public String getPremium() {
        return premium;
    }

    @Nullable
    public String getRegular() {
        return regular;
    }

    /**
     * Setters store the given string as is, with no parsing or format check.
     */
    public void setClear(String clear) {
        this.clear = clear;
    }

    public void setDiesel(String diesel) {
        this.diesel = diesel;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public void setRegular(String regular) {
        this.regular = regular;
    }
}
