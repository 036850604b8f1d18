/*
 * Holds the translation keys for warehouse and gas station labels, such as location details titles
 * and opening-soon messages, as lowercase strings without separators.
 */
package com.eldalix.app.translation.localizedstrings;

/*
 * Class to hold Warehouse related translated String Keys.
 * */
public class WarehouseStringKeys {
    public static final String LOCATION_DETAILS = "locationdetailstitle";
    public static final String LOCATION_DETAILS_BUTTON_TITLE = "seelocationdetailsbuttontitle";
    public static final String GAS_STATION_OPEN = "gasstationopen";
    public static final String GAS_STATION_ONLY = "gasstationonly";
    public static final String GAS_STATION_COMING_SOON = "gasstationcomingsoon";
    /**
     * The in-days and in-a-day messages use separate keys, one for each count form.
     */
    public static final String GASSTATION_OPEN_IN_DAYS = "gasstationopensindays";
    public static final String GASSTATION_OPEN_IN_A_DAY = "gasstationopensinaday";
    public static final String WAREHOUSE_COMING_SOON = "warehousecomingsoon";
    public static final String WAREHOUSE_OPEN_IN_DAYS = "warehouseopensindays";
    public static final String WAREHOUSE_OPEN_IN_A_DAY = "warehouseopensinaday";
}
