package com.eldalix.app.android.specialevents.detail;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.eldalix.app.android.R;
import com.eldalix.app.android.notification.PushNotificationManager;
import com.eldalix.app.android.settings.PrettyPleaseActivity;
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow;
import com.eldalix.app.android.utils.DateUtils;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.raizlabs.android.coreutils.logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This is a helper manager class
 */

public class SpecialEventNotificationManager
{

	private static final String TAG = SpecialEventNotificationManager.class.getSimpleName();
	private static SpecialEventNotificationManager instance;
	//	hour to represent the off hours before the event that the notification is supposed to be delivered
	public static final Integer OFF_HOURS = 9;
	private boolean isSystemPermissionOn;

	/**
	 * Creates the shared instance on first use; every later call returns that same object.
	 */
	public static SpecialEventNotificationManager getInstance()
	{
		if (instance == null)
		{
			instance = new SpecialEventNotificationManager();
		}

		return instance;
	}

	/**
	 * Roadshows are stored as their Gson strings, so adding, removing and duplicate checks compare
	 * whole serialized objects: a roadshow with any changed field counts as a new entry. When
	 * system notifications are off, context is cast to Activity, so it must be one.
	 */
	public void updateEventNotificationList(Roadshow roadshow, boolean enable, Context context)
	{
		//		serialize the roadshow object
		String gsonRspString = roadshow.toGsonString();

		isSystemPermissionOn = PushNotificationManager.getInstance().isSystemNotificationOn();

		ArrayList<String> listNotifications = GeneralPreferences.getInstance().getArrayListNotificationEvents();

		if (listNotifications != null && listNotifications.size() > 0)
		{
			//			user clicks on
			if (enable)
			{
				//				add roadshow to the list
				if (!listNotifications.contains(gsonRspString))
				{
					// Appending keeps the stored order, which sets each event's position and so
					// its alarm request code.
					listNotifications.add(listNotifications.size(), gsonRspString);
				}
			} else
			{
				//				remove roadshow from the list
				if (listNotifications.contains(gsonRspString))
				{
					listNotifications.remove(gsonRspString);
				}
			}
		} else
		{
			//			it is the first event
			if (enable)
			{
				// Disabling when nothing is stored leaves the list null or empty, and that is what
				// gets saved.
				listNotifications = new ArrayList<String>();
				listNotifications.add(gsonRspString);
			}
		}

		//		save to local
		GeneralPreferences.getInstance().setListNotificationEvent(listNotifications);

		// A null or empty list schedules nothing and does not prompt for the system setting.
		if (listNotifications != null && listNotifications.size() > 0)
		{
			//			schedule the notifications
			if (isSystemPermissionOn)
			{
				setUpEventAlarm(context, listNotifications);
			} else
			{
				PrettyPleaseActivity.showSystemSetting((Activity) context, null);
			}
		} else
		{
			//			clear the alarm of the last removed event
			cancelEventAlarm(context, 0);
		}
	}

	/**
	 * Reschedules every stored roadshow whose alarm time is still ahead; the receiver also calls
	 * this at boot. A null list only logs.
	 */
	public void setUpEventAlarm(Context context, List<String> listRspString)
	{
		if (listRspString == null)
		{
			Logger.d(TAG, "no events notifications");
			return;
		}

		isSystemPermissionOn = PushNotificationManager.getInstance().isSystemNotificationOn();
		if (isSystemPermissionOn)
		{
			if (listRspString.size() > 0)
			{
				// Old alarms are cleared first because positions shift when entries are removed.
				// Without this, a removed event's alarm could still fire under its old request
				// code.
				cancelEventAlarm(context, listRspString.size());
			}

			// Counts only scheduled alarms, so request codes run without gaps from the base and
			// stay inside the range cancelEventAlarm clears.
			int i = 0;
			for (String sRsp : listRspString)
			{
				Roadshow showvo = strToRoadShow(sRsp);

				if (showvo != null)
				{
					Calendar calendar = DateUtils.createBookCalendar(showvo.getStartDate());

					Calendar calendarOffHour = DateUtils.offsetCalendarHours(calendar, OFF_HOURS);

					long diff = calendarOffHour.getTimeInMillis() - System.currentTimeMillis();

					// An event whose alarm time, the start calendar shifted by OFF_HOURS, has
					// already passed gets no alarm and uses no request code.
					if (diff > 0)
					{
						Logger.d(TAG, "start to set up alarm for this event");
						setAlarmForRoadshow(context, showvo, i);
						i++;
					}
				}
			}
		}
	}

	/**
	 * Sets the alarm for a given roadshow
	 *
	 * @param context application context
	 * @param showvo  Roadshow object containing the data to setup the alarm
	 * @param index   index of the alert schedule
	 */
	private void setAlarmForRoadshow(Context context, Roadshow showvo, int index)
	{
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		//		set the caption to display to the user
		String caption = context.getString(R.string.SpecialEvents_Detail_Subtitle, showvo.getHelperWarehouseName(), DateUtils.eventDateRangeCaption(showvo.getStartDate(), showvo.getEndDate()));

		//		build the intent to send to the receiver that needs to be fired
		Intent notificationIntent = SpecialEventNotificationReceiver.getEventNotificationIntent(context, showvo);
		// Example: a base of 100 and index 2 give request code 102. FLAG_UPDATE_CURRENT replaces
		// the extras of an existing PendingIntent with that code.
		notificationIntent.putExtra(SpecialEventNotificationReceiver.EVENT_NOTIFICATION_RECEIVER_TITLE_KEY, showvo.getTitle());
		notificationIntent.putExtra(SpecialEventNotificationReceiver.EVENT_NOTIFICATION_RECEIVER_MESSAGE_KEY, caption);
		//		generate a unique request code for each roadshow since the request code must be unique for each pending intent
		int requestCode = context.getResources().getInteger(R.integer.PendingIntent_EventNotification_Start) + index;
		//		generate a pending intent in case of requests need to be canceled
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		//		set the exact time of the notification fire based on the off hours
		Calendar calendar = DateUtils.createBookCalendar(showvo.getStartDate());

		Calendar calendarOffHour = DateUtils.offsetCalendarHours(calendar, OFF_HOURS);

		Logger.d(TAG, "Scheduling event notification");
		// RTC does not wake the device, so a due alarm is delivered at the next wake. Alarms are
		// lost on reboot; the receiver reschedules them on BOOT_COMPLETED.
		alarmManager.set(AlarmManager.RTC, calendarOffHour.getTimeInMillis(), pendingIntent);
	}

	/**
	 * Cancels all alarm
	 *
	 * @param context application context
	 * @param index   the index of alert schedule
	 */
	private void cancelEventAlarm(Context context, int index)
	{
		// Alarms match on the intent's target and request code, not its extras, so a bare intent
		// cancels them. The loop is inclusive: index 3 clears base+0 through base+3.
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		//		build the intent matching the scheduled alarms
		Intent notificationIntent = new Intent(context, SpecialEventNotificationReceiver.class);

		for (int i = 0; i <= index; i++)
		{
			//		generate a unique request code for each roadshow since the request code must be unique for each pending intent
			int requestCode = context.getResources().getInteger(R.integer.PendingIntent_EventNotification_Start) + i;
			//		retrieve a pending intent in order to cancel
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			//		delete the alarm
			alarmManager.cancel(pendingIntent);
		}
	}

	/**
	 * Returns null when the string is not valid JSON for Roadshow; setUpEventAlarm skips such
	 * entries.
	 */
	private Roadshow strToRoadShow(String strRes)
	{
		Roadshow rsp = null;
		try
		{
			Gson gson = new Gson();
			rsp = gson.fromJson(strRes, Roadshow.class);
		} catch (JsonParseException e)
		{
			Logger.d(TAG, "Gson parsing error", e);
		}
		return rsp;
	}
}
