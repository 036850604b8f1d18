/*
 * Holds one service offered at a warehouse, filled by parse from a JSON object: its code, name,
 * phone, an id for pharmacies, and a set of weekly hour entries. The time zone given to the
 * constructor is passed to every HourEntry that parse builds, so each entry reads its times in
 * that zone. getHours creates an empty HourSet when none exists, so callers and hasHours never get
 * null.
 */
package com.eldalix.app.android.warehouses;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldalix.app.android.Constants;
import com.eldalix.app.android.util.parser.FastJsonUtils;
import com.eldalix.app.android.warehouses.hours.HourEntry;
import com.eldalix.app.android.warehouses.hours.HourSet;

import java.util.TimeZone;

public class WarehouseService {
    /**
     * JSON field names read by parse; NAME fills the description, and PHARMACY_ID is read only
     * when the code is pharmacy.
     */
    static class Keys {
        static final String CODE        = "code";
        static final String NAME        = "name";
        static final String PHONE       = "phone";
        static final String HOURS       = "hours";
        static final String PHARMACY_ID = "id";
    }

    /**
     * The {@link TimeZone} of the warehouse
     */
    private TimeZone timeZone;
    /**
     * The service key, eg "pharmacy" or "gas"
     */
    String            key;
    /**
     * The service description
     */
    String            description;
    /**
     * A phone number for this service
     */
    String            phone;
    /**
     * The pharmacy ID if this service is a pharmacy with one; null otherwise
     */
    String            pharmacyId;
    /**
     * The service's hours, if any
     */
    private HourSet   hours;

    public WarehouseService(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public void parse(JSONObject json) {
        // The code field is required, because key is dereferenced by the pharmacy check below.
        key = json.getString(Keys.CODE);
        setPhone(json.getString(Keys.PHONE));
        setDescription(json.getString(Keys.NAME));
        // Check if this is a pharmacy with an id
        if (key.equals("pharmacy")) {
            setPharmacyId(json.getString(Keys.PHARMACY_ID));
        }

        JSONArray hoursJson = json.getJSONArray(Keys.HOURS);
        // The hour set is replaced on every call, so parsing twice does not merge entries, and a
        // missing hours array leaves it empty rather than null.
        hours = new HourSet();
        if (hoursJson != null) {
            FastJsonUtils.iterateThroughJSONArray(hoursJson, new FastJsonUtils.FastJSONArrayDelegate() {
                @Override
                public void execute(JSONObject json, int index) {
                    // Each entry gets the service's time zone so that its times are read in that
                    // zone.
                    HourEntry entry = new HourEntry(timeZone);
                    entry.parseJson(json);
                    hours.addEntry(entry);
                }
            });
        }
    }

    public String getId() {
        // Joins key and description, for example key gas and description Gas Station give (gas,Gas
        // Station); a null field appears as the text null.
        return "("+key+","+description+")";
    }

    @Override
    public String toString() {
        return String.format(
            Constants.getFormatLocale(),
            "%s: %s",
            getClass().getSimpleName(),
            key
        );
    }

    public String getKey() {return key;}

    public String getDescription() {return description;}

    void setDescription(String description) {this.description = description;}

    public String getPhone() {return phone;}

    void setPhone(String phone) {this.phone = phone;}

    public String getPharmacyId() {return pharmacyId;}

    public void setPharmacyId(String pharmacyId) {this.pharmacyId = pharmacyId;}

    /**
     * Creates the set on first access, so a service built without parse still reports empty hours
     * instead of null.
     */
    public HourSet getHours() {
        if (hours == null) {
            hours = new HourSet();
        }
        return hours;
    }

    void setHours(HourSet hours) {this.hours = hours;}

    public boolean hasHours() {return !getHours().isEmpty();}

}
