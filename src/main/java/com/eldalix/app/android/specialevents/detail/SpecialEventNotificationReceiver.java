/*
 * Creates and handles the broadcasts behind special event reminders. getEventNotificationIntent
 * packs a roadshow, as its Gson string, into an intent aimed at this receiver. The notification
 * manager adds title and message extras to that intent and schedules it with AlarmManager. On
 * boot, onReceive reloads the saved roadshow strings from preferences and hands them back to the
 * manager for rescheduling. Any other broadcast posts a notification that opens the event detail
 * screen when tapped.
 */
package com.eldalix.app.android.specialevents.detail;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.StringExt;

import java.util.ArrayList;

public class SpecialEventNotificationReceiver extends BroadcastReceiver
{

	public static final String EVENT_NOTIFICATION_RECEIVER_MESSAGE_KEY = "EVENT_NOTIFICATION_RECEIVER_MESSAGE_KEY";
	public static final String EVENT_NOTIFICATION_RECEIVER_TITLE_KEY = "EVENT_NOTIFICATION_RECEIVER_TITLE_KEY";
	public static final String EXTRA_KEY_ROADSHOW = "stringRoadShow";

	public static Intent getEventNotificationIntent(Context context, Roadshow roadshow)
	{
		Intent intent = new Intent(context, SpecialEventNotificationReceiver.class);
		if (roadshow != null)
		{
			// Without a roadshow the extra is absent, so onReceive will post nothing for this
			// intent.
			intent.putExtra(EXTRA_KEY_ROADSHOW, roadshow.toGsonString());
		}
		return intent;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// AlarmManager alarms are cleared on reboot, so the saved list must be rescheduled here.
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
		{
			//			get the notification list
			ArrayList<String> listRSP = GeneralPreferences.getInstance().getArrayListNotificationEvents();
			//			reschedule the alarms
			SpecialEventNotificationManager.getInstance().setUpEventAlarm(context, listRSP);

		} else
		{
			String channelId = context.getString(R.string.push_notification_channel_id);
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			// Only broadcasts that carry a non-empty roadshow string post a notification; all
			// others are ignored.
			if (!StringExt.isNullOrEmpty(intent.getStringExtra(EXTRA_KEY_ROADSHOW)))
			{
				Intent destinationIntent = SpecialEventDetailActivity.getIntentFromString(context, intent.getStringExtra(EXTRA_KEY_ROADSHOW));
				TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

				// The parent stack lets Back from the detail screen lead into the app rather than
				// closing it.
				stackBuilder.addNextIntentWithParentStack(destinationIntent);
				PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
				String msg = intent.getStringExtra(EVENT_NOTIFICATION_RECEIVER_MESSAGE_KEY);

				NotificationCompat.Builder mBuilder =
						new NotificationCompat.Builder(context, channelId)
								.setSmallIcon(R.drawable.ic_notification)
								.setContentTitle(intent.getStringExtra(EVENT_NOTIFICATION_RECEIVER_TITLE_KEY))
								.setContentText(msg)
								.setContentIntent(pendingIntent)
								.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
								.setPriority(NotificationCompat.PRIORITY_HIGH)
								.setColor(context.getResources().getColor(R.color.Costco_Red, null))
								.setAutoCancel(true);

				// The ID comes from the current time, so reminders posted at different moments get
				// separate notifications instead of replacing one another.
				int mNotificationId = (int) System.currentTimeMillis() / 100;

				mNotificationManager.notify(mNotificationId, mBuilder.build());
			}
		}
	}
}
