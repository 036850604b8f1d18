package com.eldalix.app.android.warehouses.hours;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eldalix.app.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/** The business hours list: a business entry's row drops the word "business" from its label. */
@RunWith(RobolectricTestRunner.class)
public class HourSetViewTest {

    @Test
    public void aBusinessEntryTitledOnlyBusinessLoadsWithAnEmptyLabel() {
        TimeZone zone = TimeZone.getTimeZone("Europe/London");
        HourEntry entry = new HourEntry(zone);
        entry.parseJson(JSON.parseObject("{\"open\":\"07:00\",\"close\":\"11:00\",\"weekDays\":[2],\"title\":\"Business\"}"));
        HourSet hours = new HourSet();
        hours.addEntry(entry);
        HourSetView view = new HourSetView(RuntimeEnvironment.getApplication());

        view.loadHours(hours, null, zone, true);

        assertEquals("", ((TextView) view.findViewById(R.id.view_hoursCell_label)).getText().toString());
    }
}
