/*
 * Keeps warehouse hour entries in insertion order and looks up the time range for a weekday.
 * Entries whose description contains "business" in any case form a separate UK business-hours
 * group. getHoursForDayOfWeekUK searches only that group, and getHoursForDayOfWeek searches only
 * the rest. Callers read through an unmodifiable view or a shallow copy, while addEntry,
 * addAllEntries and clear change the list.
 */
package com.eldalix.app.android.warehouses.hours;

import com.eldalix.app.android.util.time.TimeRange;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A set of warehouse hours
 */
public class HourSet  {
    private static final java.lang.String UK_BUSINESS = "business";
    private List<HourEntry> mEntries = new LinkedList<HourEntry>();
    
    /**
     * A read-only view of the entries, given to clients
     */
    private List<HourEntry> mPublicEntries = Collections.unmodifiableList(mEntries);
    
    public List<HourEntry> getEntries() {
        return mPublicEntries;
    }

    /**
     * LinkedList.clone copies the list but not the entries, so callers may reorder or filter the
     * copy while still sharing the HourEntry objects.
     */
    public List<HourEntry> getClonedEntries() {
    	return (List<HourEntry>) ((LinkedList<HourEntry>) mEntries).clone();
    }
    
    public void clear() {
        mEntries.clear();
    }

    public boolean isEmpty() {
        return mEntries == null || mEntries.size() == 0;
    }

    public TimeRange getHoursForDayOfWeek(int dayOfWeek) {
        // Find whichever entry contains this day and return that

        for(HourEntry curEntry : mEntries) {
            // The first matching entry in list order wins. getDescription is lowercased directly,
            // so every entry needs a title.
            if(!curEntry.getDescription().toLowerCase().contains(UK_BUSINESS) && curEntry.containsDayOfWeek(dayOfWeek)) {
                return curEntry.getTimeRange();
            }
        }

        return null;
    }

    public TimeRange getHoursForDayOfWeekUK(int dayOfWeek) {
        // Find whichever entry contains this day and return that

        for(HourEntry curEntry : mEntries) {
            if(curEntry.getDescription().toLowerCase().contains(UK_BUSINESS) && curEntry.containsDayOfWeek(dayOfWeek)) {
                return curEntry.getTimeRange();
            }
        }

        return null;
    }
    
    public void addEntry(HourEntry entry) {
        mEntries.add(entry);
    }
    
    public void addAllEntries(Collection<HourEntry> entries) {
        mEntries.addAll(entries);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(getClass().getSimpleName());

        sb.append(": { ");

        {
            boolean first = true;

            for (HourEntry next : mEntries) {
                if (!first) {
                    sb.append(", ");
                }

                sb.append(next.toString());
                first = false;
            }
        }

        sb.append(" }");

        return sb.toString();
    }
}
