/*
 * Holds one warehouse: its address, phone, time zone, weekly hours, services and holiday hours,
 * plus a few country and service checks built on top of them. Filling it from JSON is split
 * between Warehouse$ParseDefinition, which sets the package-private fields, and parse, which
 * builds the time-zone-dependent collections. It is also a map ClusterItem positioned at the
 * address coordinates. Equality and hashing use only the warehouse number.
 */
package com.eldalix.app.android.warehouses;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldalix.app.android.Constants;
import com.eldalix.app.android.util.parser.FastJsonUtils;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.warehouses.hours.HolidayHours;
import com.eldalix.app.android.warehouses.hours.HolidayHoursSet;
import com.eldalix.app.android.warehouses.hours.HourEntry;
import com.eldalix.app.android.warehouses.hours.HourSet;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.raizlabs.android.parser.ParseListener;
import com.raizlabs.android.parser.Parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Warehouse implements ClusterItem, ParseListener, Serializable {
    /**
     * Matched as a substring of each hour entry's description after that description is
     * lowercased.
     */
    private static final String UK_BUSINESS = "business";
    //<editor-fold desc="Keys">
    static class Keys {

        /**
         * JSON key names read by parse and by Warehouse$ParseDefinition.
         */
        static final String NUMBER = "warehouseId";
        static final String REGION_CODE = "regionCode";
        static final String NAME = "name";
        static final String ADDRESS = "address";
        static final String PHONE = "phone";
        static final String TIMEZONE = "timeZone";
        static final String HOURS = "hours";
        static final String SERVICES = "services";
        static final String OPENING_DATE = "openingDate";
        static final String HOLIDAYS = "holidays";

    }

    //</editor-fold>

    int number;

    /**
     * These fields are package-private so that Warehouse$ParseDefinition, in the same package, can
     * assign them directly.
     */
    String regionCode;

    String name;

    /**
     * Most address getters, getLocation, getPosition and toString dereference this field without a
     * null check. Only getAppRegion and setCountry handle it being null.
     */
    WarehouseAddress mWarehouseAddress;

    String phone;

    TimeZone timeZone;

    /**
     * Not read from JSON; it is set only through setGasPriceInfo.
     */
    @Nullable private String gasPriceInfo;

    /**
     * This field and mLocation are transient, so after Java deserialization they are null and get
     * rebuilt lazily from the address. getLocation caches into this field and getPosition caches
     * into mLocation.
     */
    @Nullable private transient LatLng location;

    private transient LatLng mLocation;

    String openingDate;

    private HourSet mHours;

    private ArrayList<WarehouseService> mServices;

    private HolidayHoursSet mHolidayHours;

//<editor-fold desc="Getters and Setters">

    @Override
    public void parse(final Object json, final Parser parser) {
        // The NUMBER value is converted with toString and then parsed. If the key is missing, the
        // "" default reaches Integer.parseInt, which throws NumberFormatException.
        this.number = Integer.parseInt(parser.getValue(json, Keys.NUMBER, "", false).toString());

        // timeZone is set before the three loops below because every hour entry, service and
        // holiday entry is built with it. A missing key gives "", which TimeZone.getTimeZone
        // resolves to GMT.
        this.timeZone = TimeZone.getTimeZone((String) parser.getValue(json, Keys.TIMEZONE, "", false));
        // A new HourSet is created each time, so calling parse again replaces the earlier hours
        // instead of adding to them.
        mHours = new HourSet();
        FastJsonUtils.iterateThroughJSONArray(
                (JSONArray) parser.getValue(json, Keys.HOURS, null, false),
                new FastJsonUtils.FastJSONArrayDelegate() {
                    @Override
                    public void execute(final JSONObject json, final int index) {
                        final HourEntry entry = new HourEntry(timeZone);
                        entry.parseJson(json);
                        mHours.addEntry(entry);
                    }
                });

        mServices = new ArrayList<>();
        FastJsonUtils.iterateThroughJSONArray(
                (JSONArray) parser.getValue(json, Keys.SERVICES, null, false),
                new FastJsonUtils.FastJSONArrayDelegate() {
                    @Override
                    public void execute(final JSONObject json, final int index) {
                        WarehouseService service = new WarehouseService(timeZone);
                        service.parse(json);
                        mServices.add(service);
                    }
                });

        // The holiday set is always replaced. Only a non-null holidays array is iterated, and its
        // entries are gathered first and then added to the set in a single addHours call.
        mHolidayHours = new HolidayHoursSet();
        final JSONArray jsonArray = (JSONArray) parser.getValue(json, Keys.HOLIDAYS, null, false);
        if (jsonArray != null) {
            final List<HolidayHours> holidayHoursList = new ArrayList<>();
            FastJsonUtils.iterateThroughJSONArray(
                    jsonArray,
                    new FastJsonUtils.FastJSONArrayDelegate() {
                        @Override
                        public void execute(final JSONObject json, final int index) {
                            final HolidayHours hours = new HolidayHours(timeZone);
                            hours.parseJson(json);
                            holidayHoursList.add(hours);
                        }
                    });
            mHolidayHours.addHours(holidayHoursList);
        }

    }

    public int getNumber() {
        return number;
    }

    public void setNumber(final int number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getRegionCode() {
        return regionCode;
    }

    /**
     * The point is built once from the address and cached, so later changes to the address do not
     * move it. This throws if there is no address.
     */
    public LatLng getLocation() {
        if (location == null) {
            location = new LatLng(mWarehouseAddress.getLatitude(),
                    mWarehouseAddress.getLongitude());
        }
        return location;
    }

    public String getAddressLine1() {
        return mWarehouseAddress.getLine1();
    }

    public String getAddressLine2() {
        return mWarehouseAddress.getLine2();
    }

    public String getCity() {
        return mWarehouseAddress.getCity();
    }

    public String getTerritory() {
        return mWarehouseAddress.getTerritory();
    }

    public String getCountry() { return mWarehouseAddress.getCountryName(); }

    @Nullable
    public String getGasPriceInfo() {
        return gasPriceInfo;
    }

    public void setGasPriceInfo(@Nullable final String gasPriceInfo) {
        this.gasPriceInfo = gasPriceInfo;
    }

    /**
     * Returns "PR" if the warehouse territory is PR, or the CountryName otherwise.
     *
     * @return String representing the app region. Or null if there is no warehouse data available.
     */
    @Nullable
    public String getAppRegion() {
        // For example, territory "pr" returns "PR", and territory "ON" with country "CA" returns
        // "CA". An empty territory falls through to the country name.
        if (mWarehouseAddress == null) {
            return null;
        }
        if (!StringExt.isNullOrEmpty(mWarehouseAddress.getTerritory())
                && mWarehouseAddress.getTerritory().equalsIgnoreCase("PR")) {
            return "PR";
        } else {
            return mWarehouseAddress.getCountryName();
        }
    }

    public void setCountry(final String country) {
        // Creates an empty address so that the country can be recorded even on a warehouse that
        // was never parsed.
        if (mWarehouseAddress == null) {
            mWarehouseAddress = new WarehouseAddress();
        }
        mWarehouseAddress.setCountryName(country);
    }

    public String getPostalCode() {
        return mWarehouseAddress.getPostalCode();
    }

    public String getPhone() {
        return phone;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    //</editor-fold>

    public HourSet getHours() {
        // Created lazily, so callers never receive null, even for a warehouse built without parse.
        if (mHours == null) {
            mHours = new HourSet();
        }
        return mHours;
    }

    public ArrayList<WarehouseService> getServices() {
        if (mServices == null) {
            mServices = new ArrayList<>();
        }
        return mServices;
    }

    public boolean hasDiesel() {
        // Reads the field directly and does not create the list, so an unparsed warehouse returns
        // false. The comparison is an exact, case-sensitive match on "diesel".
        if (mServices != null && mServices.size() > 0) {
            for (WarehouseService service : mServices) {
                if (service.getKey().equals("diesel")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasUKTradeHour() {
        if (mHours == null || mHours.isEmpty()) {
            return false;
        }
        // Iterates over the cloned entries from getClonedEntries. For example, the description
        // "Business Centre" lowercases to contain "business" and returns true.
        for (HourEntry mHour : mHours.getClonedEntries()) {
            if (mHour.getDescription().toLowerCase().contains(UK_BUSINESS)) {
                return true;
            }
        }
        return false;
    }

    public boolean isUKWarehouse() {
        // Compares the country value with Locale.UK.getCountry(), which is "GB", so a stored value
        // of "UK" does not match. isUSWarehouse compares against "US" in the same way.
        return !StringExt.isNullOrEmpty(getCountry()) && (getCountry().equals(Locale.UK.getCountry()));
    }

    public boolean isUSWarehouse() {
        return !StringExt.isNullOrEmpty(getCountry()) && (getCountry().equals(Locale.US.getCountry()));
    }

    public boolean isCAWarehouse() {
        // Calling equals on the constant "CA" makes a null country return false without a separate
        // empty check.
        return Locale.CANADA.getCountry().equals(getCountry());
    }

    public HolidayHoursSet getHolidayHours() {
        if (mHolidayHours == null) {
            mHolidayHours = new HolidayHoursSet();
        }
        return mHolidayHours;
    }

    @Override
    public LatLng getPosition() {
        // This is the position used for clustering, cached separately from getLocation and with
        // the same requirement that an address exists.
        if (mLocation == null) {
            mLocation = new LatLng(
                    mWarehouseAddress.getLatitude(),
                    mWarehouseAddress.getLongitude()
            );
        }
        return mLocation;
    }

    @Override
    public String getTitle() {
        // The cluster interface is satisfied with no title, snippet or z-index; all three return
        // null.
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public Float getZIndex() {
        return null;
    }

    /**
     * Package-private setters that replace the lists outright, bypassing parse.
     */
    void setServices(final ArrayList<WarehouseService> mServices) {
        this.mServices = mServices;
    }

    void setHolidayHours(final HolidayHoursSet mHolidayHours) {
        this.mHolidayHours = mHolidayHours;
    }

    public String getId() {
        // The decimal form of the number, for example 123 gives "123".
        return number + "";
    }

    @Override
    public String toString() {
        // Needs a non-null address and time zone, because getLocation and getTimeZone().toString()
        // are dereferenced. Holiday hours and gas price info are not included in the output.
        String warehouse = Warehouse.class.getSimpleName() + ": {\n";

        warehouse += String.format(Constants.getFormatLocale(), "\tName: %s\n", name);
        warehouse += String.format(Constants.getFormatLocale(), "\tNumber: %s\n", Integer.toString(number));
        warehouse += String.format(Constants.getFormatLocale(), "\tLocation: %s\n", getLocation().toString());

        warehouse += String.format(Constants.getFormatLocale(), "\tAddressLine1: %s\n", mWarehouseAddress.getLine1());
        warehouse += String.format(Constants.getFormatLocale(), "\tAddressLine2: %s\n", mWarehouseAddress.getLine2());
        warehouse += String.format(Constants.getFormatLocale(), "\tCity: %s\n", mWarehouseAddress.getCity());
        warehouse += String.format(Constants.getFormatLocale(), "\tTerritory: %s\n", mWarehouseAddress.getTerritory());
        warehouse += String.format(Constants.getFormatLocale(), "\tCountry: %s\n", mWarehouseAddress.getCountryName());
        warehouse += String.format(Constants.getFormatLocale(), "\tPostalCode: %s\n", mWarehouseAddress.getPostalCode());

        warehouse += String.format(Constants.getFormatLocale(), "\tPhone: %s\n", phone);
        warehouse += String.format(Constants.getFormatLocale(), "\tTimeZone: %s\n", getTimeZone().toString());
        warehouse += String.format(Constants.getFormatLocale(), "\tHours: %s\n", getHours().toString());

        warehouse += String.format(Constants.getFormatLocale(), "\tServices: %s\n", getServices().toString());

        return warehouse;
    }

    @Override
    public boolean equals(Object o) {
        // Any two Warehouse objects with the same number are equal whatever their other fields
        // hold. hashCode returns that same number, which keeps the two methods consistent.
        if (o instanceof Warehouse)
            return ((Warehouse) o).getNumber() == this.getNumber();
        return false;
    }

    @Override
    public int hashCode() {
        return number;
    }
}
