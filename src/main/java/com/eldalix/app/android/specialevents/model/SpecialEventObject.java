package com.eldalix.app.android.specialevents.model;

import android.app.Activity;

import com.eldalix.app.android.specialevents.detail.SpecialEventDetailImageSize;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * This object represents a response from the Costco Backend for the Special Events feature
 */

public class SpecialEventObject
{
	/**
	 * Costco warehouse ID
	 */
	private String warehouseId;

	/**
	 * warehouse name
	 */
	private String name;
	/**
	 * list of roadshows
	 */
	private List<Roadshow> roadshows;

	public String getWarehouseId()
	{
		return warehouseId;
	}

	public void setWarehouseId(String warehouseId)
	{
		this.warehouseId = warehouseId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public List<Roadshow> getRoadshows()
	{
		return roadshows;
	}

	public void setRoadshows(List<Roadshow> roadshows)
	{
		this.roadshows = roadshows;
	}

	/**
	 * Returns a list of current roadshows
	 *
	 * @return list of roadshows that are either active or exists in the future
	 */
	public List<Roadshow> getCurrentRoadshows()
	{
		// Keeps roadshows that end later than this moment one day ago, so one that ended within
		// the last 24 hours is still listed. roadshows and every end date must be non-null.
		List<Roadshow> listShow = new ArrayList<Roadshow>();

		Date compareDate;

		Calendar cal = Calendar.getInstance();
		// Example: at 10:00 now, an end date of today 00:00 is after yesterday 10:00, so that
		// roadshow is kept.
		cal.add(Calendar.DAY_OF_MONTH, -1);
		compareDate = cal.getTime();

		for (Roadshow showvo : this.roadshows)
		{
			if (showvo.getEndDate().after(compareDate))
			{
				listShow.add(showvo);
			}

		}
		return listShow;
	}

	/**
	 * Copies the warehouse name into each roadshow, where the notification caption reads it. Each
	 * call appends the size parameter to the image URL again, so run it once per loaded list.
	 */
	public void updateHelperPropertiesToRoadshowList(Activity activity)
	{
		SpecialEventDetailImageSize size = new SpecialEventDetailImageSize(activity);
		for (Roadshow showVo : this.roadshows)
		{
			showVo.setHelperWarehouseName(this.name);

			//			change image params per image size
			String imageUrl = showVo.getImage();
			if (!StringExt.isNullOrEmpty(imageUrl))
			{
				imageUrl = imageUrl + "?" + size.getUrlParameter();
				showVo.setImage(imageUrl);
			}
		}
	}
}
