/*
 * Holds one warehouse's name, id and roadshow list and works on that list: getCurrentRoadshows
 * keeps roadshows that have not ended before a one-day cutoff, and
 * updateHelperPropertiesToRoadshowList edits each roadshow in place. Both loop over roadshows, so
 * it must be set first.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.model;

import android.app.Activity;

import com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventDetailImageSize;
import com.eldalix.app.android.util.StringExt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SpecialEventObject {

    private String name;
    private String warehouseId;
    private List<Roadshow> roadshows;

    public List<Roadshow> getCurrentRoadshows() {
        List<Roadshow> currentRoadShows = new ArrayList<>();
        // The cutoff is now moved back one calendar day, time of day kept: at 10:00 on the 5th, a
        // roadshow ending 09:00 on the 4th is dropped and one ending 11:00 on the 4th is kept.
        Calendar yesterdayCal = Calendar.getInstance();
        yesterdayCal.add(Calendar.DATE, -1);
        Date yesterdayDate = yesterdayCal.getTime();

        for (Roadshow roadshow : roadshows) {
            if(roadshow.getEndDate().after(yesterdayDate)) {
                currentRoadShows.add(roadshow);
            }
        }

        return currentRoadShows;
    }

    // Getters

    public String getName() {
        return name;
    }

    public List<Roadshow> getRoadshows() {
        return roadshows;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    // Setters

    public void setName(String name) {
        this.name = name;
    }

    public void setRoadshows(List<Roadshow> roadshows) {
        this.roadshows = roadshows;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void updateHelperPropertiesToRoadshowList(Activity context) {

        SpecialEventDetailImageSize imageSize = new SpecialEventDetailImageSize(context);

        // Edits the shared Roadshow objects, so the list from getRoadshows sees the changes; each
        // call appends another query suffix to every non-empty image.
        for (Roadshow roadshow: roadshows) {
            roadshow.setHelperWarehouseName(this.name);

            // update size for image
            String roadShowImage = roadshow.getImage();
            if (!StringExt.isNullOrEmpty(roadShowImage)) {
                roadshow.setImage(roadShowImage + "?" + imageSize.getUrlParameter());
            }
        }
    }
}
