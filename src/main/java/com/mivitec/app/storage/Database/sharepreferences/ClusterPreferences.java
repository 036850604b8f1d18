/*
 * Keeps a home location, the start of a vacation and of a weekend, and an init flag in one private
 * preferences file, using one editor made in the constructor for every write. Coordinates and the
 * vacation start are saved as text and parsed back when read. The weekend start comes back as the
 * stored string. A missing key reads as 0, false or null.
 */
package com.mivitec.app.storage.Database.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class ClusterPreferences {

    /**
     * Created once and reused, so each store or reset method adds its puts to this editor and then
     * commits it.
     */
    private SharedPreferences.Editor e;
    private SharedPreferences sharedPref;
    private static final String SHARED = "cluster_Preferences";
    private static final String HOME_LAT = "home_lat";
    private static final String HOME_LONG = "home_long";
    private static final String VACATION_START_DATE = "vacation_start";
    private static final String APP_INIT = "init";
    private static final String WEEKEND_START_DATE = "weekend_start";

    public ClusterPreferences(Context ctx){
        sharedPref = ctx.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
        e = sharedPref.edit();
    }

    public void storeHomeLocation(double lat, double longit){
        // Appending "" turns the double into text: 48.1 is saved as "48.1" and getHomeLatitude
        // parses it back to 48.1.
        e.putString(HOME_LAT, lat + "");
        e.putString(HOME_LONG, longit + "");
        e.commit();
    }

    public void storeStartVacationDate(String date){
        e.putString(VACATION_START_DATE, date + "");
        e.commit();
    }

    public void storeInIt(boolean init){
        e.putBoolean(APP_INIT, init);
        // apply writes to disk in the background, while the other writers here use commit, which
        // writes before returning.
        e.apply();
    }

    public boolean getAppInt(){
        return sharedPref.getBoolean(APP_INIT, false);
    }

    public void resetHomeLocation(){
        // A null value for putString removes the key, so both getters below return 0 afterwards,
        // the same as a location that was never stored.
        e.putString(HOME_LAT, null);
        e.putString(HOME_LONG, null);
        e.commit();
    }

    public void storeStartWeekendDate(String date){
        e.putString(WEEKEND_START_DATE, date + "");
        e.commit();
    }

    public void resetStartWeekendDate(){
        e.putString(WEEKEND_START_DATE, null);
        e.commit();
    }

    public String getStartWeekendDate(){
        return sharedPref.getString(WEEKEND_START_DATE, null);
    }

    /**
     * The stored text is read with Long.parseLong, so callers of storeStartVacationDate must pass
     * a whole number in string form; with no key this returns 0.
     */
    public long getStartVacationDate(){
        String date = sharedPref.getString(VACATION_START_DATE, null);
        if (date != null){
            return Long.parseLong(date);
        }else{
            return 0;
        }
    }

    public void resetStartVacationDate(){
        e.putString(VACATION_START_DATE, null);
        e.commit();
    }

    /**
     * A stored latitude of 0 and a missing one both return 0, so the caller cannot tell them
     * apart.
     */
    public double getHomeLatitude(){
        String lat = sharedPref.getString(HOME_LAT, null);
        if (lat != null){
            return Double.parseDouble(lat);
        }else{
            return 0;
        }
    }

    public double getHomeLongitude(){
        String longit = sharedPref.getString(HOME_LONG, null);
        if (longit != null){
            return Double.parseDouble(longit);
        }else{
            return 0;
        }
    }
}
