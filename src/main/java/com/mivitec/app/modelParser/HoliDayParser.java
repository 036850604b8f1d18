package com.mivitec.app.modelParser;

import android.content.Context;

import com.mivitec.app.models.holidayLayout.HolidayModel;
import com.mivitec.app.utility.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds HolidayModel objects from the bundled holiday.json asset: {"holidays": [{"name",
 * "from", "to", "isRecurring"}]}, the dates as "yyyy-MM-ddT..." strings.
 */
public class HoliDayParser {
    Context context;

    public HoliDayParser(Context context) {
        this.context = context;
    }

    /** Never throws; an error ends parsing and the holidays before it are returned. */
    public ArrayList<HolidayModel> parseHolidayModel() {
        ArrayList<HolidayModel> holidayModels = new ArrayList<>();
        try {
            String jsonString = new Utility(context).loadJSONFromAsset("holiday.json");
            if (jsonString == null) return holidayModels;
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("holidays");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HolidayModel holidayModel = new HolidayModel();
                holidayModel.setName(jsonObject.getString("name"));
                holidayModel.setFrom(jsonObject.getString("from"));
                holidayModel.setTo(jsonObject.getString("to"));
                holidayModel.setRecurring(jsonObject.optBoolean("isRecurring", false));
                holidayModels.add(holidayModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holidayModels;
    }
}
